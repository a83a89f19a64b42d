/*
 * Callback that reports a selection as a list type plus an index within that list.
 */
package cn.galvizo.acg.page.buyclub;

public abstract interface IntPairCallback
{
    public abstract void onSelected(int listType, int index);
}
