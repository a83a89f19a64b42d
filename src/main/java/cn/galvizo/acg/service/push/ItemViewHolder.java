/*
 * Holds the time, title and summary views of one message row, stored as the row view's tag so
 * recycled rows skip lookups.
 */
package cn.galvizo.acg.service.push;

import android.widget.TextView;

class ItemViewHolder {
    final PushMessagePage page;
    public TextView timeView;
    public TextView titleView;
    public TextView summaryView;

    ItemViewHolder(PushMessagePage page, TextView time, TextView title, TextView summary) {
        this.page = page;
        timeView = time;
        titleView = title;
        summaryView = summary;
    }
}
