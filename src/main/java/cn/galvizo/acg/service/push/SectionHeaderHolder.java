/*
 * Holds the title and subtitle views of a section header, kept as the header view's tag for reuse.
 */
package cn.galvizo.acg.service.push;

import android.widget.TextView;

class SectionHeaderHolder {
    final PushMessagePage page;
    public TextView titleView;
    public TextView subtitleView;

    SectionHeaderHolder(PushMessagePage page, TextView title, TextView subTitle) {
        this.page = page;
        titleView = title;
        subtitleView = subTitle;
    }
}
