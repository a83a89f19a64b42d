/*
 * Sends taps on the theme row to handleClick to flip the theme; unlike the other menu listeners it
 * is a plain View.OnClickListener.
 */
package cn.galvizo.acg.page.leftmenu;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
    final LeftMenuHome page;

    ThemeClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onClick(View v) {
        page.handleClick(v);
    }
}
