/*
 * Shows the page's clearNewView while the view it is attached to has focus, and hides it as
 * INVISIBLE when focus leaves, so its layout space is kept.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

class PwdChangeNewFocusListener implements android.view.View.OnFocusChangeListener {
    final PwdChangePage page;
    PwdChangeNewFocusListener(PwdChangePage pwdchangepage)
    {
        super();
        page = pwdchangepage;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
            page.clearNewView.setVisibility(0);
        else
            page.clearNewView.setVisibility(4);
    }
}
