/*
 * Runnable that sets the owner's push icon to a fixed image resource when run, and does nothing
 * while pushIcon is null.
 */
package cn.galvizo.acg.page.market;

class MarketHomeImageRunnable implements Runnable{
	
	final MarketHome owner;
	
	private final int imageRes;
	MarketHomeImageRunnable(MarketHome owner, int imageRes){
		this.owner = owner;
		this.imageRes = imageRes;
	}
	
	@Override
	public void run() {
		if(owner.pushIcon!=null){
			owner.pushIcon.setImageResource(imageRes);
		}
	}

}
