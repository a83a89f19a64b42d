/*
 * Opens the page for a tapped left-menu entry: the row's title from the owning page's menuTitles
 * goes into the bundle as "from_item", LeftHome is started through the page's module with code
 * 50001, and then the slide-out and fade animations are set for that transition.
 */
package cn.galvizo.acg.page.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.R;

/**
 * 打开菜单项对应的页面：LeftHome按from_item选页
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final LeftMenuHome page;

    MenuItemClickListener(LeftMenuHome leftMenuHome) {
        this.page = leftMenuHome;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle arg = new Bundle();
        arg.putString("from_item", page.menuTitles[position]);
        page.getModule().startModule(arg, LeftHome.class, 50001);
        page.getModule().overridePendingTransition(R.anim.menu_left_right_out, android.R.anim.fade_out);
    }
}
