/*
 * Runnable that asks the main page to check for an app update.
 */
package cn.galvizo.acg.page;

/** 初始化任务 */
class MainPageInitTask implements Runnable {

  MainPageInitTask(MainPage mainPage) {
    this.mainPage = mainPage;
  }

  /** 外部类 */
  final MainPage mainPage;

  @Override
  public void run() {
    mainPage.checkAppUpdate();
  }
}
