/*
 * Declares callbacks for a page scroll state change and for scroll progress as position, fraction
 * and pixel offset.
 */
package cn.galvizo.sky.libs.widget;

public interface PageChangeCallback {
	void onPageScrollStateChanged(int state);
	void onPageScrolled(int positon, float scrolled, int offset);
}
