/*
 * Receives special keys from the soft keyboard, such as search, as the key's view id plus "Enter".
 */
package cn.galvizo.acg.input;

public interface KeyListener {
	void onKey(int key, String key_id);
}
