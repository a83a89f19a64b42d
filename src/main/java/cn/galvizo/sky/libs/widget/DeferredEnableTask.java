/*
 * Runnable that calls setEnabled(true) on the target's owner, so enabling can be posted to run
 * later.
 */
package cn.galvizo.sky.libs.widget;

class DeferredEnableTask implements Runnable {
	final EnableTaskOwner target;
	DeferredEnableTask(EnableTaskOwner target){
		this.target = target;
	}
	@Override
	public void run() {
		target.owner.setEnabled(true);
	}

}
