/*
 * Declares onSizeChanged, which receives a new width and height in one call.
 */
package cn.galvizo.sky.libs.widget;

public interface DualIntListener {
		
	public void onSizeChanged(int width, int height);

}
