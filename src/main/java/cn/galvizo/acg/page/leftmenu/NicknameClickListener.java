/*
 * Forwards nickname taps to LeftMenuHome.handleClick, which picks its action from the id of the
 * tapped view.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class NicknameClickListener extends EffectiveClickListener{
    final LeftMenuHome page;

    NicknameClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onClickEffective(View v) {
        page.handleClick(v);
    }
}
