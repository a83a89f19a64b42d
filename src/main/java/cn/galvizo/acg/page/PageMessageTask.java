/*
 * Runnable that shows the tip text given at construction as a toast in the page's context.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.input.ToastUtil;

class PageMessageTask implements Runnable {
  /** 父labpage */
  final PageImpl pageImpl;
  /** 消息内容 */
  private final String tipText;

  PageMessageTask(PageImpl pageImpl, String tipText) {
    this.pageImpl = pageImpl;
    this.tipText = tipText;
  }

  @Override
  public void run() {
    ToastUtil.show(pageImpl.getContext(), tipText);
  }
}
