/*
 * Refreshes, with argument true, the static title bars of MainPage, IndependentModuleHome and
 * LeftHome, skipping each one that is still null.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.page.leftmenu.LeftHome;

class ThemeRefreshTask implements Runnable {
  /** 父labpage */
  final PageImpl pageImpl;

  ThemeRefreshTask(PageImpl pageImpl) {
    this.pageImpl = pageImpl;
  }

  @Override
  public void run() {
    if (MainPage.titleBar != null) {
      MainPage.titleBar.refresh(true);
    }
    if (IndependentModuleHome.titleBar != null) {
      IndependentModuleHome.titleBar.refresh(
          true);
    }
    if (LeftHome.titleBar != null) {
      LeftHome.titleBar.refresh(true);
    }
  }
}
