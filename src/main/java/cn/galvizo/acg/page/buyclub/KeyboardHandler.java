/*
 * Main-thread handler that reacts to keyboard state messages from GroupCommentReplyPage. It reads
 * the page's static keyboardState, resizes the root layout's bottom margin, and hides or shows the
 * edit bar according to the edit box state. It shares rootParams, scrollHeight, editBox and
 * editBar with the page.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import cn.galvizo.acg.R;
import cn.galvizo.acg.input.AppLog;

class KeyboardHandler extends Handler {
	private final LinearLayout root;
	final GroupCommentReplyPage page;

			KeyboardHandler(GroupCommentReplyPage p, LinearLayout root) {
				page = p;

				this.root = root;
			}

			@Override
			public void handleMessage(Message msg) {

				// Only message 991 is handled; any other what value is ignored.
				switch (msg.what) {

				// keyboard state changed
				case 991:

					AppLog.i("sky", "keyboard state change:"
							+ GroupCommentReplyPage.keyboardState);

					// 1: keyboard shown
					if (GroupCommentReplyPage.keyboardState == 1) {

						// The bottom margin lifts the root above the keyboard, e.g. scrollHeight
						// 300 gives a 308 margin.
						page.rootParams.setMargins(0, 0, 0, page.scrollHeight + 8);

						root.setLayoutParams(page.rootParams);

						AppLog.i("sky", "root.scrollTo(0, mScrollHeight);"
								+ page.scrollHeight);

						page.editBox.onKeyboardUp();
					} else {

						page.rootParams.setMargins(0, 0, 0, 0);
						root.setLayoutParams(page.rootParams);
						
						// When the keyboard closes, input is hidden unless the edit box is in
						// state 1.
						if(page.editBox.getState()!=1)
						{
							page.hideInput();
						}
						

						AppLog.i("sky", "root.scrollTo(0, root.scrollTo(0, 0);");
					}
					// Runs for both keyboard states: edit box state -1 hides the edit bar, and any
					// other state shows it in color ch18.
					if (page.editBox.getState() == -1)
					{
						page.editBox.onKeyboardDown();
						page.editBar.setVisibility(View.GONE);
					}

					else {
						page.editBar.setBackgroundColor(page.RColor(R.color.ch18));
						page.editBar.setVisibility(View.VISIBLE);
					}
					break;

				}
			}
}
