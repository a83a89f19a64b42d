/*
 * On tab selection, moves both the main page's toolbar and its page switcher to the same index,
 * passing false as the switcher's second argument.
 */
package cn.galvizo.acg.page;

import cn.galvizo.sky.libs.bar.OnItemSelectedListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

/** tabComponent选中事件 */
class MainTabSelectListener implements OnItemSelectedListener {
  /** 主页面 */
  final MainPage mainPage;

  MainTabSelectListener(MainPage mainPage) {
    this.mainPage = mainPage;
  }

  @Override
  public void onItemSelected(int newSelected, PageBarMenuEvent menu) {
    mainPage.toolBar.setCurrentItem(newSelected);
    mainPage.pageSwitcher.setCurrentItem(newSelected, false);
  }
}
