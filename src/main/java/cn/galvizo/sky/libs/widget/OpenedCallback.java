/*
 * Declares one no-argument callback, onOpen, for open notifications.
 */
package cn.galvizo.sky.libs.widget;

public interface OpenedCallback {
	void onOpen();
}
