/*
 * Bundles the name and price text views and the icon image view of one search result row with the
 * adapter that built it. The views are set only in the constructor and read through getters.
 */
package cn.galvizo.acg.page;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    private TextView nameView;
    private TextView priceView;
    private ImageView iconView;
    final SearchAdapter adapter;

    public ItemViewHolder(SearchAdapter searchAdapter, TextView nameView, TextView priceView, ImageView iconView) {
        this.adapter = searchAdapter;
        this.nameView = nameView;
        this.priceView = priceView;
        this.iconView = iconView;
    }

    public TextView getNameView() {
        return this.nameView;
    }

    public TextView getPriceView() {
        return this.priceView;
    }

    public ImageView getIconView() {
        return this.iconView;
    }
}
