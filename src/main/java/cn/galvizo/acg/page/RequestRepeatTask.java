/*
 * Polls the page: each run requests data, then reposts itself on mTaskHandler after getInterval()
 * seconds. It cancels the task when the interval is not positive or auto refresh is off.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.data.AppConfig;

class RequestRepeatTask implements Runnable {
	final PageImpl page;

	RequestRepeatTask(PageImpl pageImpl) { this.page = pageImpl; }

	@Override
	public void run() {
		this.page.requestData();
		int interval = this.page.getInterval();
		if ((interval <= 0) || (!AppConfig.isAutoRefresh)) {
			this.page.cancelRequestTask();
			return;
		}
		// Seconds become milliseconds, so an interval of 5 waits 5000 ms.
		this.page.mTaskHandler.postDelayed(this, interval * 1000);
	}
}
