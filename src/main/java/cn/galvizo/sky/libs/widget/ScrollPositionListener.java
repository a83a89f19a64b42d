/*
 * Declares one callback that receives two int positions, front and back.
 */
package cn.galvizo.sky.libs.widget;

public interface ScrollPositionListener {
	public void onPositionChanged(int front, int back);
}
