/*
 * Callback for a link long press, given the config's text.
 */
package cn.galvizo.acg.linktext;

/**
 * 链接长按监听
 */
public interface LinkLongClickListener {
    void onLinkLongClick(String clickText);
}
