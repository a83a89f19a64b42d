package cn.galvizo.acg.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a reference to the keyboard but never reads it.
 */
class NumberPadTouchListener implements View.OnTouchListener {
	final SoftKeyboard keyboard;
	
	NumberPadTouchListener(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	// Consumes all touches so they don't reach the views beneath the pad.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
