/*
 * Fields of one related-news row in EventInfo: its views, plus the sort class, key time, content
 * URL and read flag for that row. Only info is set in the constructor.
 */
package cn.galvizo.acg.page.event;

import android.view.View;
import android.widget.TextView;

/**
 * One related-news row of EventInfo; the view's tag is its index in the news list.
 */
class NewsItemHolder {
    final EventInfo info;
    View view;
    TextView titleView;
    TextView fromView;
    TextView timeView;
    View divider;
    String sortCls;
    String keyTime;
    String contentUrl;
    boolean read;

    NewsItemHolder(EventInfo info) {
        this.info = info;
    }
}
