/*
 * Handles clicks on every main tool bar tab except the last one, which opens a popup instead.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.sky.libs.bar.OnBarMenuClickListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;

class QuotePageMenuClickListener implements OnBarMenuClickListener {
   final QuotePage page;

   QuotePageMenuClickListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onMenuClick(int position, PageBarMenuEvent event) {
      // Leaving the last tab restores its default label, with ▽ appended, and the static tab name,
      // if a popup choice had replaced them. The clicked tab is then selected. Null label text
      // skips the restore but still selects the tab.
      if(position != QuoteHome.tabNames.length - 1) {
         PageBarTextItem lastItem = (PageBarTextItem)page.mainToolBar.getBarMenu().getItem(QuoteHome.tabNames.length - 1);
         String text = lastItem.getText();
         if(text != null && !text.startsWith("其它")) {
            QuoteHome.tabNames[QuoteHome.tabNames.length - 1] = "其它";
            lastItem.setText("其它▽");
            page.mainToolBar.refreshMenu();
         }

         page.selectTab(position);
      }

   }
}
