/*
 * An edit field and a send button in one row, hidden until open(); state is -1 while closed and 0
 * once opened, and onKeyboardDown closes the box again. Send hands the trimmed text to the
 * listener, and the listener's type decides which callback runs.
 */
package cn.galvizo.acg.page.buyclub;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.galvizo.acg.input.InputCallback;
import cn.galvizo.acg.util.InputMessageListener;

/**
 * 评论/回复的输入栏：state -1 关闭，0 打开，1 保持打开；发送时把文字交给InputCallback或InputMessageListener
 */
class CommentInputBox extends LinearLayout implements View.OnClickListener {

	private final Object listener;
	final EditText editText;
	final Button sendButton;
	private int state = -1;

	CommentInputBox(Context context, Object listener) {
		super(context);
		this.listener = listener;
		editText = new EditText(context);
		sendButton = new Button(context);
		sendButton.setText("发送");
		sendButton.setOnClickListener(this);
		// Zero width with weight 1 makes the field take all the width left beside the button.
		addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(sendButton);
		setVisibility(View.GONE);
	}

	int getState() {
		return state;
	}

	void open() {
		state = 0;
		setVisibility(View.VISIBLE);
		editText.requestFocus();
	}

	void onKeyboardUp() {
		// Moves a closed box to state 0 only; visibility is left as it is.
		if (state == -1) state = 0;
	}

	void onKeyboardDown() {
		state = -1;
		setVisibility(View.GONE);
	}

	public void onClick(View v) {
		String text = editText.getText().toString().trim();
		// Empty or whitespace-only text is ignored and left in the field.
		if (text.length() == 0) return;
		// Cleared before the callback runs, so the callback sees an empty field.
		editText.setText("");
		// A listener that is not an InputCallback must be an InputMessageListener, or the cast
		// throws.
		if (listener instanceof InputCallback) {
			((InputCallback) listener).onInput(text);
		} else {
			((InputMessageListener) listener).onInputMessage(text);
		}
	}
}
