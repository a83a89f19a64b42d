/*
 * Callback that receives the new title text when a quote page's title changes.
 */
package cn.galvizo.acg.page.optional;

public interface OnQuoteChangeListener {
   void accept(String title);
}
