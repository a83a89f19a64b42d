/*
 * Submit handler for PwdChangePage. It checks both fields, then calls changePassword and closes
 * the soft keyboard; a failed check shows a tip and stops there.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

class PwdChangeSubmitListener implements android.view.View.OnClickListener {
    final PwdChangePage page;
    PwdChangeSubmitListener(PwdChangePage pwdchangepage)
    {
        super();
        page = pwdchangepage;
    }

    public void onClick(View view)
    {
        String oldStr = page.oldPasswordView.getText().toString();
        String newStr = page.newPasswordView.getText().toString();
        // Lengths from 3 to 12 inclusive pass, so "ab" (2 characters) and a 13-character entry
        // both fail. The old password is checked first, so each click shows at most one tip.
        if(oldStr == null || oldStr.length() < 3 || oldStr.length() > 12)
        {
            page.showTip("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u65E7\u5BC6\u7801(3-12\u4F4D)");
        } else
        {
            if(newStr == null || newStr.length() < 3 || newStr.length() > 12)
            {
                page.showTip("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u65B0\u5BC6\u7801(3-12\u4F4D)");
                return;
            }
            page.changePassword();
            page.closeSoftKeyBoard();
        }
    }
}
