/*
 * Declares one callback that receives a new scroll offset as an int.
 */
package cn.galvizo.sky.libs.widget;

public interface ScrollListener{
	public void onScrollChanged(int offset);
}
