/*
 * Forwards avatar clicks to LeftMenuHome.handleClick, which opens the login page only when no user
 * is logged in.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class AvatarClickListener extends EffectiveClickListener{
    final LeftMenuHome page;

    AvatarClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onClickEffective(View v) {
        page.handleClick(v);
    }
}
