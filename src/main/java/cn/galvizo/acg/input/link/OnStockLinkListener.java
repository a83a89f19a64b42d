/*
 * Callback receiving the code of a stock link tapped in text.
 */
package cn.galvizo.acg.input.link;

/**
 * 文字中股票代码链接被点击
 */
public interface OnStockLinkListener {

    void onStockLink(String code);
}
