/*
 * Declares one no-argument callback, onClose, for close notifications.
 */
package cn.galvizo.sky.libs.widget;

public interface ClosedCallback {
	void onClose();
}
