/*
 * Runnable that reloads the ZDLHPage data and then switches again to the current index, passing 0
 * as the second argument.
 */
package cn.galvizo.acg.page.equipment.strategy;

class PageRefreshTask implements Runnable {
    final ZDLHPage page;

    PageRefreshTask(ZDLHPage zDLHPage) {
        this.page = zDLHPage;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        this.page.loadData();
        this.page.switchPage(this.page.currentIndex, 0);
    }

}
