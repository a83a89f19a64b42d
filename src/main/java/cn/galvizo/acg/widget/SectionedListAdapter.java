/*
 * Flattens sections into one list in which each section gives a header row followed by its items,
 * and maps flat positions back to a section and an index by walking the sections in order.
 * Subclasses supply the counts, children, ids and the two kinds of view. This class derives the
 * total count, items, ids, view types and enablement from them. Every lookup is a linear scan that
 * calls getSectionCount and getItemCount again each time.
 */
package cn.galvizo.acg.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表：每组先是一行组头，再是组内各行。列表位置与（组，组内位置）互相换算
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    /**
     * View type values must stay below getViewTypeCount, which is 2, for ListView recycling to
     * work.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract Object getChild(int section, int position);

    public abstract long getChildId(int section, int position);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    /**
     * 列表位置所在的组；超出范围为-1
     */
    public int getSection(int flatPosition) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section spans its header plus its items. With item counts 2 and 3, section 0
            // covers flat positions 0 to 2 and section 1 covers 3 to 6, so flat position 4 is in
            // section 1.
            int end = start + 1 + getItemCount(s);
            // The flatPosition >= start test only fails for negative positions, which give -1.
            if (flatPosition < end) return flatPosition >= start ? s : -1;
            start = end;
        }
        return -1;
    }

    /**
     * 列表位置在组内的位置；组头为-1
     */
    public int getPositionInSection(int flatPosition) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int end = start + 1 + getItemCount(s);
            // A header row gives -1 because flatPosition equals start. In the example above, flat
            // position 4 gives 4 - 3 - 1 = 0. Negative flat positions also give a negative result.
            if (flatPosition < end) return flatPosition - start - 1;
            start = end;
        }
        return -1;
    }

    @Override
    public int getCount() {
        // Every section adds a header row even when it has no items, so an empty section still
        // shows its header.
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCount(s);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        // Header rows and positions out of range have no item and return null.
        return section < 0 || inSection < 0 ? null : getChild(section, inSection);
    }

    @Override
    public long getItemId(int position) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        return section < 0 || inSection < 0 ? -1 : getChildId(section, inSection);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and positions past the end both get the header type.
        return getPositionInSection(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled header rows are not selectable and do not report clicks through ListView.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        // Each row costs two scans over the sections, one for the section and one for the
        // in-section index.
        return inSection < 0 ? getSectionHeaderView(section, convertView, parent)
            : getItemView(section, inSection, convertView, parent);
    }
}
