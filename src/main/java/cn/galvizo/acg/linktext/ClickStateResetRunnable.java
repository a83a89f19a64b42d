/*
 * Run 500 ms after a link click to clear LinkMovement's shared pressed flag.
 */
package cn.galvizo.acg.linktext;

/**
 * 单击之后点击效果去除
 */
class ClickStateResetRunnable implements Runnable {
    final LinkSpan span;

    ClickStateResetRunnable(LinkSpan span) {
        this.span = span;
    }

    @Override
    public void run() {
        LinkMovement.pressed = false;
    }
}
