/*
 * Click handler that leaves the reply page; it acts through EffectiveClickListener's
 * onClickEffective hook.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import cn.galvizo.acg.view.EffectiveClickListener;

class ExitClickListener extends EffectiveClickListener {
	final GroupCommentReplyPage page;

	ExitClickListener(GroupCommentReplyPage p) {
		this.page = p;
	}

	@Override
	public void onClickEffective(View v) {

		// Input is hidden first, then the page is finished.
		page.hideInput();

		page.finish();	
	}

	
}
