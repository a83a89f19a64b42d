/*
 * Passes submitted input text to the group page to handle, then hides the input.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.InputCallback;

class GroupInputListener implements InputCallback {
	
	public GroupInputListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;

	@Override
	public void onInput(String msg) {
		AppLog.log("sky", "gotInputMsg:" + msg);
		// The message is handled before the input is hidden.
		page.handleInput(msg);

		page.hideInput();
	}
	
}
