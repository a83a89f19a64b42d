/*
 * Turns a plain list click into a click by section and item for a SectionedListAdapter, first
 * unwrapping any header wrapper that ListView put around it.
 */
package cn.galvizo.acg.widget;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

/**
 * 分组列表的点击：列表位置换算成（组，组内位置）后回调，点组头不回调
 */
public abstract class SectionItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // Header rows come before the adapter's own rows, so the raw position is shifted down
            // by their count before the wrapped adapter is asked. With 2 headers, list position 5
            // becomes adapter position 3.
            position -= ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Clicks in lists whose adapter is not sectioned are dropped without a callback.
        if (!(adapter instanceof SectionedListAdapter)) return;
        SectionedListAdapter sectioned = (SectionedListAdapter) adapter;
        int section = sectioned.getSection(position);
        int inSection = sectioned.getPositionInSection(position);
        // A negative in-section position marks a section header row. A negative section marks a
        // position past every section, such as a footer. Neither case reaches the subclass.
        if (section >= 0 && inSection >= 0) onItemClick(parent, view, section, inSection, id);
    }

    public abstract void onItemClick(AdapterView parent, View view, int section, int position, long id);
}
