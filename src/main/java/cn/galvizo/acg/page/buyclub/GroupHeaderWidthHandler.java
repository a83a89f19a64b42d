/*
 * Applies a measured width to the header view when it receives message 300101. The width is sent
 * in arg1 by GroupHeaderWidthLayoutListener.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class GroupHeaderWidthHandler extends Handler {
	
	public GroupHeaderWidthHandler(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;
	
	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		case 300101:
			// If the header view is missing, the message is dropped. Other message codes are
			// ignored.
			if (page.headerView != null){
				ViewGroup.LayoutParams vlp = (ViewGroup.LayoutParams) page.headerView.getLayoutParams();
				vlp.width = m.arg1;
				page.headerView.setLayoutParams(vlp);
			}
			break;

		default:
			break;
		}
	}

}
