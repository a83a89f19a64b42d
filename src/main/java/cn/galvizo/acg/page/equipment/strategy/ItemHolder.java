/*
 * Holds the views of one strategy row together with the ZDLHPage they belong to. The constructor
 * assigns every field, and the view passed in as richArticle becomes contentView.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 策略列表行的子视图
 */
class ItemHolder {
    final ZDLHPage page;
    View background;
    LinearLayout rootLayout;
    TextView nameView;
    TextView titleView;
    TextView codeView;
    TextView priceView;
    TextView contentView;

    ItemHolder(ZDLHPage page, View background, LinearLayout rootLayout, TextView name, TextView title, TextView code,
            TextView price, TextView richArticle) {
        this.page = page;
        this.background = background;
        this.rootLayout = rootLayout;
        this.nameView = name;
        this.titleView = title;
        this.codeView = code;
        this.priceView = price;
        this.contentView = richArticle;
    }
}
