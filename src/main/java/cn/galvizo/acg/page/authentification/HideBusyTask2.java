/*
 * Runnable that, when run, hides the busy-content layout of the page it reaches through the given
 * BusyHandler.
 */
package cn.galvizo.acg.page.authentification;

class HideBusyTask2
  implements Runnable
{
  final BusyHandler busyHandler;

  HideBusyTask2(BusyHandler paramBusyHandler)
  {
    this.busyHandler = paramBusyHandler;
  }

  public void run()
  {
    // 4 == View.INVISIBLE
    this.busyHandler.page.mLlBusyContent.setVisibility(4);
  }
}
