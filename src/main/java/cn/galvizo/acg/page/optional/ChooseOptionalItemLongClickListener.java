/*
 * Handles long presses on the group list by putting one group row into edit mode, keeping the
 * page's editingIndex, the "item_is_selected" flags and the adapter in step. Before it switches
 * rows, it reads the text typed into the row being edited, through that row's
 * ChooseOptionalHolder. If the text is valid and differs from the old title, it renames the group.
 * Otherwise it only moves the edit mark to the pressed row.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.Map;

class ChooseOptionalItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final ChooseOptionalPage page;

    ChooseOptionalItemLongClickListener(ChooseOptionalPage page){
        this.page = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is never made editable. Every path returns true, which consumes the long
        // press so no item click follows it.
        if(position != (page.groupItems.size() - 1)){
            String name = (String) page.groupItems.get(position).get("item_title");
            // the "all" and "position" groups cannot be renamed
            if(name.equals("所有自选") || name.equals("持仓")){
                return true;
            }
            if(page.editingIndex >= 0){
                // Child views are indexed by visible slot, so the adapter position is shifted by
                // the first visible position. If the edited row is scrolled off screen there is no
                // child view, and the press is ignored.
                View ll = page.groupListView.getChildAt(page.editingIndex - page.groupListView.getFirstVisiblePosition());
                if (ll == null) {
                    return true;
                }
                ChooseOptionalHolder mChooseOptionalHolder = (ChooseOptionalHolder) ll.getTag();
                EditText et = mChooseOptionalHolder.getEditText();
                String newName = et.getText().toString();
                // An invalid name leaves the current edit in place and selects nothing new.
                if(page.isGroupNameValid(newName)) {
                    String oldName = (String) page.groupItems.get(page.editingIndex).get("item_title");
                    if (!oldName.equals(newName)) {
                        page.renameGroup(oldName, newName, position);
                    } else {
                        page.clearSelection();
                        page.groupItems.get(position).put("item_is_selected", true);
                        page.editingIndex = position;
                        page.groupAdapter.notifyDataSetChanged();
                    }
                }

            }else {
                page.groupItems.get(position).put("item_is_selected", true);
                page.editingIndex = position;
                page.groupAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }

}
