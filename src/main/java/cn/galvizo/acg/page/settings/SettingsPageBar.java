/*
 * Base for settings pages: puts a back icon (item 0) on the left of the bar and the subclass title
 * (item 1) in the centre, and closes the page when the back item is picked.
 */
package cn.galvizo.acg.page.settings;

import cn.galvizo.acg.R;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;

/**
 * 设置子页面的标题栏：左侧返回(关闭本页)，中间标题
 */
abstract class SettingsPageBar extends PageImpl {

    abstract String getTitle();

    @Override
    public boolean onCreatePageBarMenu(int barIndex, PageBarMenu menu) {
        PageBarIconItem back = new PageBarIconItem(0, R.drawable.ic_back);
        back.setGravity(PageBarGravity.LEFT);
        menu.addItem(back);
        PageBarTextItem title = new PageBarTextItem(1, getTitle());
        title.setGravity(PageBarGravity.CENTER);
        menu.addItem(title);
        return true;
    }

    @Override
    public void onPageBarMenuItemSelected(int barIndex, PageBarMenuEvent event) {
        // The back item acts only while mPageChangeFlag is 0. Setting the flag to -1 first makes
        // repeated taps do nothing, and the keyboard is closed before the page finishes.
        if (event.getItemId() == 0 && mPageChangeFlag == 0) {
            mPageChangeFlag = -1;
            closeSoftKeyBoard();
            finish();
        }
    }
}
