/*
 * Shows a ViewPager filling the page. Its adapter and page-change listener both read this page's
 * package-visible fields, and a selection listener, when set, hears each newly selected page.
 */
package cn.galvizo.sky.libs.page;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuidePage extends Page {

    private ViewPager pager = null;
    GuidePageAdapter adapter = null;
    List pages = new ArrayList();

    OnItemSelectedListener listener = null;

    protected void initPage() {

        this.pager = new ViewPager(this.getActivity());
        this.pager.setOnPageChangeListener(new GuidePageChangeListener(this));

        this.adapter = new GuidePageAdapter(this);
        this.pager.setAdapter(adapter);
        this.setContentView(this.pager);
    }

    /**
     * Refreshes only after initPage has created the adapter; before that it does nothing.
     */
    protected void initData() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public boolean isAdded2Stack() {
        return this.isAdded();
    }
}
