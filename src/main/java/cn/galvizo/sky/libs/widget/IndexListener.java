/*
 * Declares one callback that receives a changed int index.
 */
package cn.galvizo.sky.libs.widget;

public interface IndexListener {
	public void onIndexChanged(int index);
}
