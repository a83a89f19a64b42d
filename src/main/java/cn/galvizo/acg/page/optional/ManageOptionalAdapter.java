/*
 * Binds each entry of page.goodsItems to a row with a name, a code text, a check mark and a
 * move-to-top button. Each entry is a map holding a Goods under "item_goods" and a Boolean under
 * "item_is_checked". Row views are recycled: a ManageOptionalViewHolder is made once per inflated
 * view and stored as its tag, and every bind rewrites all four views from the current item. Text
 * colors come from the page's nameColor and codeColor, and the check image comes from the page
 * theme.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.Goods;

import java.util.Map;

class ManageOptionalAdapter extends BaseAdapter {
    final ManageOptionalPage page;

    ManageOptionalAdapter(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return page.goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, so they change whenever goodsItems is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ll = null;

        if (convertView == null) {
            ll = View.inflate(page.getContext(), 2130903129, null);
            TextView itemName = (TextView) ll.findViewById(R.id.famous_item_name);
            TextView itemValue = (TextView) ll.findViewById(R.id.famous_item_value);
            ImageView itemCheck = (ImageView) ll.findViewById(R.id.famous_item_check);
            ImageView itemAction = (ImageView) ll.findViewById(R.id.item_action);

            ll.setTag(new ManageOptionalViewHolder(ManageOptionalAdapter.this, itemName, itemValue, itemCheck, itemAction));
        } else {
            ll = convertView;
        }

        ManageOptionalViewHolder holder = (ManageOptionalViewHolder)ll.getTag();
        Map<String, Object> item = (Map<String, Object>)getItem(position);
        Goods g = (Goods)item.get("item_goods");
        holder.getNameView().setText(g.getName());
        holder.getNameView().setTextColor(page.nameColor);
        holder.getValueView().setText(g.getIconUrl());
        holder.getValueView().setTextColor(page.codeColor);
        // Unboxing throws a NullPointerException if an item was put in the list without an
        // "item_is_checked" value.
        boolean isChecked = (Boolean)item.get("item_is_checked");
        holder.getCheckView().setImageResource(page.getTheme().getCheckResource());
        holder.getCheckView().setSelected(isChecked);
        // A fresh listener is attached on every bind so that it captures this row's current
        // position rather than the position from when the view was first inflated.
        holder.getActionView().setOnClickListener(new ManageOptionalTopClickListener(ManageOptionalAdapter.this, position));
        return ll;
    }
}
