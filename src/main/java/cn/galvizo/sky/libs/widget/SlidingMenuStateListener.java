/*
 * Declares callbacks for the menu being opened, closed or dragged.
 */
package cn.galvizo.sky.libs.widget;

public interface SlidingMenuStateListener {
	void onOpened(); 
	void onClosed();
	void onDragged();
}
