/*
 * Reacts to keyboard changes signalled by message 991. It reads the static GroupPage.keyboardState
 * and the keyboard's own state to set the root margin and the reply button visibility.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.acg.input.AppLog;

class GroupKeyboardHandler extends Handler {
	
	public GroupKeyboardHandler(GroupPage page, LinearLayout root) {
		this.page = page;
		this.rootLayout = root;
	}

	final GroupPage page;
	
	private final LinearLayout rootLayout;
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 991:
			AppLog.log("sky", "keyboard state change:" + GroupPage.keyboardState);
			// While the keyboard is up (state 1), the bottom margin becomes scrollHeight + 8,
			// which pushes the root layout above the keyboard.
			if(GroupPage.keyboardState == 1)
			{
				page.layoutParams.setMargins(0, 0, 0, page.scrollHeight + 8);
				rootLayout.setLayoutParams(page.layoutParams);
				AppLog.log("sky", "root.scrollTo(0, mScrollHeight);" + page.scrollHeight);
				page.keyboard.onKeyboardUp();
			}
			else
			{
				page.layoutParams.setMargins(0, 0, 0, 0);
				rootLayout.setLayoutParams(page.layoutParams);
				// When the keyboard goes down, the input is hidden unless the keyboard object
				// itself still reports state 1.
				if (page.keyboard.getState() != 1 )
				{
					page.hideInput();
				}
				AppLog.log("sky", "root.scrollTo(0, root.scrollTo(0, 0);");
			}
			// A keyboard state of -1 is treated as closed, so the reply button is hidden. Any
			// other state shows it.
			if( page.keyboard.getState() == -1 )
			{
				page.keyboard.onKeyboardDown();
				page.replyButton.setVisibility(View.GONE);
			}else{
				page.replyButton.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

}
