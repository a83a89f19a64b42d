/*
 * Callback for a link tap, given the link config's text.
 */
package cn.galvizo.acg.linktext;

/**
 * 链接点击监听
 */
public interface LinkClickListener {
    void onLinkClick(String clickText);
}
