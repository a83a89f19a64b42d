package cn.galvizo.acg.page.optional;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.galvizo.acg.input.FormatUtils;

class SetWarningTextWatcher implements TextWatcher {
   final SetWarningPage page;

   SetWarningTextWatcher(SetWarningPage page) {
      this.page = page;
   }

   @Override
   public void afterTextChanged(Editable s) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   /**
    * Keeps statusHolder.price in step with every edit. Empty text stores 0.00 and disables the warning;
    * any other text stores the parsed value and enables it. Does nothing until statusHolder exists.
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      if(this.page.statusHolder != null) {
         String dataString = s.toString();
         if(TextUtils.isEmpty(dataString)) {
            dataString = "0.00";
         }

         this.page.statusHolder.price = FormatUtils.parseNumber(dataString);
         if(TextUtils.isEmpty(s)) {
            this.page.statusHolder.isPriceEnable = false;
         } else {
            this.page.statusHolder.isPriceEnable = true;
         }
      }

   }
}
