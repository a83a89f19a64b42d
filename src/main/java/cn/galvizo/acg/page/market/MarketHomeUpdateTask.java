/*
 * Runnable whose only job is to call MarketHome.requestAdv when run.
 */
package cn.galvizo.acg.page.market;

class MarketHomeUpdateTask implements Runnable{
	
	final MarketHome owner;
	
	MarketHomeUpdateTask(MarketHome owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.requestAdv();
	}
	
}
