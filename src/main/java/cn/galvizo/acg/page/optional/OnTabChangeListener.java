/*
 * One-method callback; tabType carries the newly selected chart type.
 */
package cn.galvizo.acg.page.optional;

/**
 * 行情页图表类型（分时、日K……）改变时通知宿主
 */
public interface OnTabChangeListener {
	void onTabChanged(int tabType);
}
