/*
 * Row click handler made by PageItemAdapter for one position: it opens the quote for that row's
 * entry in the page's goodsList.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class AdapterItemClickListener extends EffectiveClickListener {
    final PageItemAdapter adapter;
    private final int position;

    AdapterItemClickListener(PageItemAdapter pageItemAdapter, int position) {
        this.adapter = pageItemAdapter;
        this.position = position;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.galvizo.acg.view.EffectiveClickListener#onClickEffective(android.view.View
     * )
     */
    @Override
    public void onClickEffective(View v) {
        // Only acts while the flag is 0, and sets it to -1 first so repeat clicks do nothing.
        if (this.adapter.page.mPageChangeFlag == 0) {
            this.adapter.page.mPageChangeFlag = -1;
            this.adapter.page.gotoQuote(this.adapter.page.goodsList, this.position);
        }
    }

}
