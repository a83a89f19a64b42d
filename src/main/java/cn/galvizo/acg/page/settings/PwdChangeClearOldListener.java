/*
 * Clear-button action for the password page: onClickEffective empties oldPasswordView on the
 * PwdChangePage given to the constructor.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class PwdChangeClearOldListener extends EffectiveClickListener {
    final PwdChangePage page;
    PwdChangeClearOldListener(PwdChangePage pwdchangepage)
    {
        super();
        page = pwdchangepage;
    }

    public void onClickEffective(View view)
    {
        page.oldPasswordView.setText("");
    }
}
