/*
 * Forwards taps on the login text to LeftMenuHome.handleClick, which opens LeftHome for login.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class LoginClickListener extends EffectiveClickListener{
    final LeftMenuHome page;

    LoginClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onClickEffective(View v) {
        page.handleClick(v);
    }
}
