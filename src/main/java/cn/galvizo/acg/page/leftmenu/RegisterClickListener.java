/*
 * Forwards taps on the register text to handleClick, which opens LeftHome with the register title.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class RegisterClickListener extends EffectiveClickListener{
    final LeftMenuHome page;

    RegisterClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onClickEffective(View v) {
        page.handleClick(v);
    }
}
