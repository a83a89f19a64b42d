/*
 * Applies the load balancer's reply to SecurityHome. On data it builds the server URL from the
 * returned host and number, stores ServerUrls.prodUrl under AppConfig.lastServerKey and sets state
 * 1. On error it falls back to the saved URL or a default and sets state -1.
 */
package cn.galvizo.acg;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.socket.ResponseListener;

class LoadBalancerListener implements ResponseListener {
	final SecurityHome home;

	LoadBalancerListener(SecurityHome securityHome) {
		this.home = securityHome;
	}

	@Override
	public void onError(int errorCode) {
		AppLog.log("sky", "LB Error:" + errorCode);
		this.home.setServerUrl(this.home.getPrefs().getString(AppConfig.lastServerKey, "http://203.0.113.10:8080/?PROTOID="));
		this.home.loadBalanceState = -1;
	}

	@Override
	public void onData(String result, int cost) {
		this.home.setServerUrl(String.format("http://%s:%d/?PROTOID=", new Object[] { result, Integer.valueOf(cost) }));
		AppLog.log("sky", "LB OK:->host:" + ServerUrls.prodUrl);
		this.home.getPrefs().putString(AppConfig.lastServerKey, ServerUrls.prodUrl);
		this.home.loadBalanceState = 1;
	}
}
