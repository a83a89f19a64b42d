/*
 * Clear-button action for the password page: onClickEffective empties newPasswordView on the
 * PwdChangePage given to the constructor.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class PwdChangeClearNewListener extends EffectiveClickListener {
    final PwdChangePage page;
    PwdChangeClearNewListener(PwdChangePage pwdchangepage)
    {
        super();
        page = pwdchangepage;
    }

    public void onClickEffective(View view)
    {
        page.newPasswordView.setText("");
    }
}
