/*
 * Opens an info detail item when a clicked news view carries its index as a tag.
 */
package cn.galvizo.acg.page.event;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class EventInfoClickListener extends EffectiveClickListener {
    final EventInfo info;

    @Override // cn.galvizo.acg.view.EffectiveClickListener
    public void onClickEffective(View v) {
        // The tag must be an Integer index into info.newsItems, otherwise the cast fails.
        this.info.gotoInfo(this.info.newsItems, ((Integer) v.getTag()).intValue(), "key_infodetail_event");
    }

    EventInfoClickListener(EventInfo info) {
        super();
        this.info = info;
    }
}
