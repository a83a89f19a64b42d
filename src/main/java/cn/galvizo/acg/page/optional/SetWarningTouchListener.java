/*
 * On touch down (action 0), hides the soft keyboard of the focused view with flag 2,
 * HIDE_NOT_ALWAYS. The touch is consumed only when the keyboard was hidden; otherwise it passes
 * on.
 */
package cn.galvizo.acg.page.optional;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SetWarningTouchListener implements View.OnTouchListener {
   final SetWarningPage page;

   SetWarningTouchListener(SetWarningPage page) {
      this.page = page;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return event.getAction()==0&&this.page.getActivity().getCurrentFocus()!=null&&this.page.getActivity().getCurrentFocus().getWindowToken()!=null?(((InputMethodManager)this.page.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.page.getActivity().getCurrentFocus().getWindowToken(), 2)):false;
   }
}
