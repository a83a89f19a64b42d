/*
 * When run, an open state calls menu.b or menu.a depending on the secondary flag, and a closed
 * state calls menu.c, each with false.
 */
package cn.galvizo.sky.libs.sliding;

class RestoreRunnable implements Runnable {

	private final boolean open;
	private final boolean secondary;
	final SlidingHelper helper;

	RestoreRunnable(SlidingHelper element, boolean open,
			boolean secondary) {
		this.helper = element;
		this.open = open;
		this.secondary = secondary;
	}

	@Override
	public void run() {
		if (open) {
			if (secondary) {
				this.helper.menu.b(false);
			} else {
				this.helper.menu.a(false);
			}
		} else {
			this.helper.menu.c(false);
		}
	}

}
