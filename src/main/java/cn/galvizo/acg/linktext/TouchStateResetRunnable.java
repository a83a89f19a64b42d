/*
 * Run 500 ms after a long click to clear LinkMovement's shared pressed flag.
 */
package cn.galvizo.acg.linktext;

/**
 * 长按后恢复
 */
class TouchStateResetRunnable implements Runnable {
    final LinkSpan span;

    TouchStateResetRunnable(LinkSpan span) {
        this.span = span;
    }

    @Override
    public void run() {
        LinkMovement.pressed = false;
    }
}
