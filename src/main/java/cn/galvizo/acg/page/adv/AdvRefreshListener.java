/*
 * Lets a caller hand the implementer a new ad URL to load.
 */
package cn.galvizo.acg.page.adv;

/**
 * 加载广告请求的接口
 */
public interface AdvRefreshListener {
	public void refreshAdv(String url);
}
