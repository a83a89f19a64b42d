/*
 * Builds the swipe menu for each StockWarnSettingPage row. It adds a single delete item, so
 * StockWarnMenuItemClickListener receives it as index 0.
 */
package cn.galvizo.acg.page.settings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.galvizo.acg.widget.SwipeMenu;
import cn.galvizo.acg.widget.SwipeMenuCreator;
import cn.galvizo.acg.widget.SwipeMenuItem;

class StockWarnMenuCreator implements SwipeMenuCreator {
    final StockWarnSettingPage page;
    StockWarnMenuCreator(StockWarnSettingPage stockwarnsettingpage)
    {
        super();
        page = stockwarnsettingpage;
    }

    public void create(SwipeMenu menu)
    {
        SwipeMenuItem deleteItem = new SwipeMenuItem(page.getContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(233, 75, 53)));
        // The width is 90 dp converted by page.dpToPx; at a density of 2.0 that gives 180 px.
        deleteItem.setWidth(page.dpToPx(90));
        deleteItem.setTitle(page.getResources().getString(cn.galvizo.acg.R.string.delete));
        deleteItem.setTitleSize(16);
        deleteItem.setTitleColor(page.getResources().getColor(cn.galvizo.acg.R.color.color_main_bottom_text));
        menu.addMenuItem(deleteItem);
    }
}
