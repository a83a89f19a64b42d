/*
 * Receives page selection, scroll progress and scroll-state changes.
 */
package cn.galvizo.sky.libs.widget;

public interface PageChangeListener {

	void onPageSelected(int arg0);

	void onPageScrolled(int arg0, float arg1, int arg2);
	
	void onPageScrollStateChanged(int arg0);

}
