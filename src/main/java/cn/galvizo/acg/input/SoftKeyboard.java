/*
 * Drives two in-app key pads in the activity, a number pad and a QWERTY letter pad, that type into
 * one EditText. The constructor looks up both pads and every key and registers itself as their
 * click listener, so onClick is the single dispatcher. Character keys insert at the cursor through
 * insertText, clear and backspace edit the text before the cursor, search is forwarded to the
 * KeyListener, and the switch keys swap pads or hand input to the system keyboard. showNumberPad
 * and showLetterPad keep at most one pad visible and store which one was shown last.
 */
package cn.galvizo.acg.input;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.storage.KeyValueStore;

/**
 * The activity must contain number_pad, letter_pad and every key id bound in bindKeys; a missing
 * view fails in the constructor with a null reference.
 */
public class SoftKeyboard implements View.OnClickListener {
	private Activity activity = null;
	private Context context = null;
	/**
	 * setEditText can swap the target, and each click edits whichever field is set at that moment.
	 */
	private EditText editText = null;
	
	private LinearLayout numberPad = null;
	private LinearLayout letterPad = null;
	
	private KeyListener keyListener = null;
	private KeyValueStore preferences = null;
	
	/**
	 * Length cap checked by insertText; nothing shown here changes it.
	 */
	private int maxLength = 99999;
	
	public void setKeyListener(KeyListener listener) {
		this.keyListener = listener;
	}
	
	/**
	 * onClick switches on each key's view id, so a key added to the layout does nothing until it
	 * is bound here and given a case there.
	 */
	private void bindKeys() {
		activity.findViewById(R.id.number_pad_600).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_1).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_2).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_3).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_backspace).setOnClickListener(this);
		
		activity.findViewById(R.id.number_pad_000).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_4).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_5).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_6).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_clear).setOnClickListener(this);
		
		activity.findViewById(R.id.number_pad_300).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_7).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_8).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_9).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_hide).setOnClickListener(this);
		
		activity.findViewById(R.id.number_pad_swithch_to_email).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_switch_to_letter).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_0).setOnClickListener(this);
		activity.findViewById(R.id.number_pad_search).setOnClickListener(this);
		
		activity.findViewById(R.id.letter_pad_1).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_2).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_3).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_4).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_5).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_6).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_7).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_8).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_9).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_10).setOnClickListener(this);

		activity.findViewById(R.id.letter_pad_11).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_12).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_13).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_14).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_15).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_16).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_17).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_18).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_19).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_clear).setOnClickListener(this);
		
		activity.findViewById(R.id.letter_pad_20).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_21).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_22).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_23).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_24).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_25).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_26).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_backspace).setOnClickListener(this);

		activity.findViewById(R.id.letter_pad_swithch_to_email).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_switch_to_number).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_hide).setOnClickListener(this);
		activity.findViewById(R.id.letter_pad_search).setOnClickListener(this);
	}
	
	public void setEditText(EditText editText) {
		this.editText = editText;
	}
	
	/**
	 * Only the length before inserting is checked, so a multi-character key can pass the cap: with
	 * a cap of 5 and 4 characters, "600" still goes in and gives 7. Text goes in at the selection
	 * start, and any selected range is kept rather than replaced.
	 */
	private void insertText(String text) {
		if (editText.getText().toString().length() < maxLength) {
			editText.getText().insert(editText.getSelectionStart(), text);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The text and cursor are read before the switch, so clear and backspace act on the cursor
		// as it was when the key was tapped.
		Editable editable = editText.getText();
        int start = editText.getSelectionStart();
		// Used only by the switch-to-email keys.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// Multi-digit keys insert their whole string in one step; for example, "600" with the
		// cursor at 2 in "12" gives "12600".
		case R.id.number_pad_600:
			insertText("600");
			break;
		case R.id.number_pad_000:
			insertText("000");
			break;
		case R.id.number_pad_300:
			insertText("300");
			break;

		case R.id.number_pad_1:
			insertText("1");
			break;
		case R.id.number_pad_2:
			insertText("2");
			break;
		case R.id.number_pad_3:
			insertText("3");
			break;
		case R.id.number_pad_4:
			insertText("4");
			break;
		case R.id.number_pad_5:
			insertText("5");
			break;
			
		case R.id.number_pad_6:
			insertText("6");
			break;
		case R.id.number_pad_7:
			insertText("7");
			break;
		case R.id.number_pad_8:
			insertText("8");
			break;
		case R.id.number_pad_9:
			insertText("9");
			break;
		case R.id.number_pad_0:
			insertText("0");
			break;

		// Search edits nothing; it only notifies the listener, if one is set, with this key's id.
		case R.id.number_pad_search:
			if (keyListener != null) {
				keyListener.onKey(R.id.number_pad_search, "Enter");
			}
			break;
			
		case R.id.number_pad_hide:
		case R.id.letter_pad_hide:
			hidePanels();
			break;
			
		case R.id.number_pad_clear:
		case R.id.letter_pad_clear:
			// Removes everything before the cursor and keeps what follows, so "12345" with the
			// cursor at 3 becomes "45". Nothing happens when the cursor is at 0.
			if (editable != null && editable.length() > 0 && start > 0)
                editable.delete(0, start);
			break;
		case R.id.number_pad_backspace:
		case R.id.letter_pad_backspace:
			// Deletes the one character before the cursor, so "123" with the cursor at 3 becomes
			// "12".
			if (editable != null && editable.length() > 0 && start > 0)
                editable.delete(start - 1, start);
			break;
		case R.id.number_pad_swithch_to_email:
		case R.id.letter_pad_swithch_to_email:
			// Both pads are hidden first, then the system soft keyboard is toggled so that input
			// continues there.
			hidePanels();
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// Switching goes through show*Pad, which also moves the cursor to the end and stores the
		// choice.
		case R.id.number_pad_switch_to_letter:
			showLetterPad();
			break;
		case R.id.letter_pad_switch_to_number:
			showNumberPad();
			break;

		// The letter keys are numbered row by row in QWERTY order: 1 to 10 are the top row, 11 to
		// 19 the middle row and 20 to 26 the bottom row.
		case R.id.letter_pad_1:
			insertText("q");
			break;
		case R.id.letter_pad_2:
			insertText("w");
			break;
		case R.id.letter_pad_3:
			insertText("e");
			break;
		case R.id.letter_pad_4:
			insertText("r");
			break;
		case R.id.letter_pad_5:
			insertText("t");
			break;
		case R.id.letter_pad_6:
			insertText("y");
			break;
		case R.id.letter_pad_7:
			insertText("u");
			break;
		case R.id.letter_pad_8:
			insertText("i");
			break;
		case R.id.letter_pad_9:
			insertText("o");
			break;
		case R.id.letter_pad_10:
			insertText("p");
			break;
					
		case R.id.letter_pad_11:
			insertText("a");
			break;
		case R.id.letter_pad_12:
			insertText("s");
			break;
		case R.id.letter_pad_13:
			insertText("d");
			break;
		case R.id.letter_pad_14:
			insertText("f");
			break;
		case R.id.letter_pad_15:
			insertText("g");
			break;
		case R.id.letter_pad_16:
			insertText("h");
			break;
		case R.id.letter_pad_17:
			insertText("j");
			break;
		case R.id.letter_pad_18:
			insertText("k");
			break;
		case R.id.letter_pad_19:
			insertText("l");
			break;
			
		case R.id.letter_pad_20:
			insertText("z");
			break;
		case R.id.letter_pad_21:
			insertText("x");
			break;
		case R.id.letter_pad_22:
			insertText("c");
			break;
		case R.id.letter_pad_23:
			insertText("v");
			break;
		case R.id.letter_pad_24:
			insertText("b");
			break;
		case R.id.letter_pad_25:
			insertText("n");
			break;
		case R.id.letter_pad_26:
			insertText("m");
			break;

		case R.id.letter_pad_search:
			if (keyListener != null) {
				keyListener.onKey(R.id.letter_pad_search, "Enter");
			}
			break;
		// Ids not listed above do nothing.
		default:
			break;
		}
	}
	
	/**
	 * Because hidePanels runs first, the number pad is never VISIBLE at the check. Each call
	 * therefore shows it and stores 0 as the last keyboard type, and leaves the letter pad hidden.
	 */
	public void showNumberPad() {
		hidePanels();
		
		int visible = numberPad.getVisibility();
		// Moves the cursor to the end, so keys typed after a pad opens append to the text.
		editText.setSelection(editText.getText().length());
		if (visible == View.GONE || visible == View.INVISIBLE) {
			numberPad.setVisibility(View.VISIBLE);
			getPreferences().putInt("key_last_keyboard_type", 0);
		}
	}
	
	/**
	 * Mirrors showNumberPad for the letter pad and stores 1.
	 */
	public void showLetterPad() {
		hidePanels();
		
		int visible = letterPad.getVisibility();
		editText.setSelection(editText.getText().length());
		if (visible == View.GONE || visible == View.INVISIBLE) {
			letterPad.setVisibility(View.VISIBLE);
			getPreferences().putInt("key_last_keyboard_type", 1);
		}
	}
	
	/**
	 * Only a VISIBLE pad is set to GONE; an INVISIBLE pad stays INVISIBLE.
	 */
	public void hidePanels() {
		if (numberPad.getVisibility() == View.VISIBLE)
			numberPad.setVisibility(View.GONE);
		if (letterPad.getVisibility() == View.VISIBLE)
			letterPad.setVisibility(View.GONE);
	}
	
	/**
	 * INVISIBLE counts as not showing; only VISIBLE does.
	 */
	public boolean isPanelShowing() {
		boolean showing = false;
		int visible1 = numberPad.getVisibility();
		int visible2 = letterPad.getVisibility();
		if (visible1 == View.VISIBLE || visible2 == View.VISIBLE)
			showing = true;
		return showing;
	}
	
	/**
	 * The activity is used for view lookups and the context for the input manager and the store.
	 * Keys are bound here, so the activity's layout must already be set.
	 */
	public SoftKeyboard(Activity activity, Context context, EditText editText) {
		this.activity = activity;
		this.context = context;
		this.editText = editText;
		
		numberPad = (LinearLayout)this.activity.findViewById(R.id.number_pad);
		letterPad = (LinearLayout)this.activity.findViewById(R.id.letter_pad);
		// The pad touch listeners consume every touch, so taps on a pad's background don't fall
		// through to the views underneath.
		numberPad.setOnTouchListener(new NumberPadTouchListener(this));
		letterPad.setOnTouchListener(new LetterPadTouchListener(this));
		
		bindKeys();
	}
	
	/**
	 * Created on first use and then reused; this is the same "acg_db_global" store that
	 * JPushManager opens.
	 */
	public KeyValueStore getPreferences() {
        if (preferences == null) {
        	preferences = new KeyValueStore(context, "acg_db_global");
        }
        return preferences;
    }
}
