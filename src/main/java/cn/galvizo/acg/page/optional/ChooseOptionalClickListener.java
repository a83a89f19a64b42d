/*
 * Handles the confirm click on ChooseOptionalPage. While a group row is being edited, the click
 * commits the rename. Otherwise it returns the selected type in a bundle and closes the page.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.Map;

class ChooseOptionalClickListener extends EffectiveClickListener {
   final ChooseOptionalPage page;

   ChooseOptionalClickListener(ChooseOptionalPage page) {
      this.page = page;
   }

   @Override
   public void onClickEffective(View v) {
      if(this.page.editingIndex >= 0) {
         // editingIndex is an adapter position, and subtracting the first visible position gives
         // the child index. For example, editing row 7 while row 5 is first on screen reads child
         // 2.
         String newTitle = ((ChooseOptionalHolder)this.page.groupListView.getChildAt(this.page.editingIndex - this.page.groupListView.getFirstVisiblePosition()).getTag()).getEditText().getText().toString();
         if(this.page.isGroupNameValid(newTitle)) {
            String oldTitle = (String)((Map)this.page.groupItems.get(this.page.editingIndex)).get("item_title");
            // An unchanged name only ends editing. A name that fails isGroupNameValid leaves
            // editing active.
            if(!oldTitle.equals(newTitle)) {
               this.page.renameGroup(oldTitle, newTitle, -1);
            } else {
               this.page.clearSelection();
            }
         }
      } else {
         Bundle bundle = new Bundle();
         bundle.putString("type", this.page.selectedType);
         this.page.setResult(1, bundle);
         this.page.finish();
      }

   }
}
