/*
 * A single callback, onDataLoaded, that takes no arguments and returns nothing.
 */
package cn.galvizo.acg.page.buyclub;

public abstract interface OnDataLoadedListener
{
    public abstract void onDataLoaded();
}
