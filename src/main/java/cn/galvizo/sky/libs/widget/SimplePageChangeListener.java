/*
 * PageChangeCallback with empty bodies, so subclasses override only the methods they need.
 */
package cn.galvizo.sky.libs.widget;

public class SimplePageChangeListener implements PageChangeCallback {
	public void onPageScrolled(int positon, float scrolled, int offset){};
	public void onPageScrollStateChanged(int state){};
}
