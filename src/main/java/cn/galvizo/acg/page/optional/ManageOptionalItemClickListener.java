/*
 * Flips the "item_is_checked" flag of the tapped goods row, redraws the list so its check mark
 * follows, and then lets the page refresh its checked-state display through updateCheckedState.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ManageOptionalItemClickListener implements AdapterView.OnItemClickListener {
    final ManageOptionalPage page;

    ManageOptionalItemClickListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Map<String, Object> item = page.goodsItems.get(position);
        boolean isChecked = (Boolean) item.get("item_is_checked");
        isChecked = !isChecked;
        // The flag is written back before the refresh because getView reads the check mark from
        // this map.
        item.put("item_is_checked", isChecked);

        page.goodsAdapter.notifyDataSetChanged();
        page.updateCheckedState();
    }

}
