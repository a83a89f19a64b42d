/*
 * Shows the page's clearOldView while the view it is attached to has focus, and hides it as
 * INVISIBLE when focus leaves, so its layout space is kept.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

class PwdChangeOldFocusListener implements android.view.View.OnFocusChangeListener {
    final PwdChangePage page;
    PwdChangeOldFocusListener(PwdChangePage pwdchangepage)
    {
        super();
        page = pwdchangepage;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
            page.clearOldView.setVisibility(0);
        else
            page.clearOldView.setVisibility(4);
    }
}
