/*
 * Receives the position of the item that was selected.
 */
package cn.galvizo.sky.libs.widget;

public interface ItemSelectListener {
	public void onItemSelected(int pos);
}
