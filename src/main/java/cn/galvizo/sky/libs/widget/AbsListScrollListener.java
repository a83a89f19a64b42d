package cn.galvizo.sky.libs.widget;

import android.widget.AbsListView;

/**
 *  封装了 
 *  public interface OnScrollListener
 * 
 * The ListView/GridView notifies the listener of scrolling events
 */
public interface AbsListScrollListener {

    /**
     * The user is starting to scroll by touching the screen. The
     * listener can override this method to intercept the scroll
     * assuming that the scroll will eventually lead to a call to
     * onScroll() to notify it that the user is done scrolling
     * @param view The view whose scroll state is being reported
     * @param scrollState changed to this new scroll state
     */
    public abstract void onScrollStateChanged(AbsListView view, int scrollState);

    /**
     * The user is scrolling using touch, and their finger has been moved  
     * 针对listview 是 onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount)，
     * 针对二级列表 是 onScroll(AbsListView view, int gpos, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)，
     * 在此封装为一个即可
     * onScrollStateChanged 为 touch_scroll 时才会调用，
     * 即系统scroll 正执行才会调用，不会的情况是 程序主动调用 list.setSelection  
     */
    public abstract void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount);
}
