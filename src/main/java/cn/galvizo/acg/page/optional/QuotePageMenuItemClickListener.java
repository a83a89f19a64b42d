/*
 * Applies a choice from the last tab's popup list. The entry's type becomes the last tab's label,
 * and the static QuoteHome tabNames and tabTypes take the entries at the same position from
 * otherTabNames and otherTabTypes.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.sky.libs.bar.PageBarTextItem;

import java.util.Map;

class QuotePageMenuItemClickListener implements AdapterView.OnItemClickListener {
   final QuotePage page;

   QuotePageMenuItemClickListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      String type = (String)((Map)this.page.popupItems.get(position)).get("type");
      PageBarTextItem lastItem = (PageBarTextItem)this.page.mainToolBar.getBarMenu().getItem(QuoteHome.tabNames.length - 1);
      // Choosing the entry already shown changes nothing except closing the popup. The prefix test
      // works because the label is the type followed by ▽.
      if(!lastItem.getText().startsWith(type)) {
         lastItem.setText(type + "▽");
         // These arrays are static, so every reader of QuoteHome sees the new last tab.
         QuoteHome.tabNames[QuoteHome.tabNames.length - 1] = QuoteHome.otherTabNames[position];
         QuoteHome.tabTypes[QuoteHome.tabTypes.length - 1] = QuoteHome.otherTabTypes[position];
         this.page.mainToolBar.refreshMenu();
         this.page.selectTab(QuoteHome.tabNames.length - 1);
      }

      this.page.popupWindow.dismiss();
   }
}
