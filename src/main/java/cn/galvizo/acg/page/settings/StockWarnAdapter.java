/*
 * List adapter for StockWarnSettingPage. Each row shows a 1-based index, the goods name, the
 * goods' getIconUrl() value and the warning price, coloured from the page's current theme. The
 * items list is the page's own warnItems, so the page changes it in place and then calls
 * notifyDataSetChanged.
 */
package cn.galvizo.acg.page.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.WarnItem;

import java.util.List;

class StockWarnAdapter extends BaseAdapter {
    final StockWarnSettingPage page;
    private List items;
    public StockWarnAdapter(StockWarnSettingPage stockwarnsettingpage, List items)
    {
        super();
        page = stockwarnsettingpage;
        this.items = items;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        // Ids are plain positions, so a row's id shifts when a row above it is removed.
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        StockWarnItemHolder holder = null;
        // A row is inflated only when no recycled view is given. Its holder is stored as the
        // view's tag, so a recycled view skips the findViewById calls.
        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(0x7f030083, parent, false);
            holder = new StockWarnItemHolder(this);
            holder.indexView = (TextView)convertView.findViewById(0x7f0b02b5);
            holder.nameView = (TextView)convertView.findViewById(0x7f0b02b6);
            holder.codeView = (TextView)convertView.findViewById(0x7f0b02b7);
            holder.priceView = (TextView)convertView.findViewById(0x7f0b02b8);
            convertView.setTag(holder);
        } else
        {
            holder = (StockWarnItemHolder)convertView.getTag();
        }
        WarnItem wi = (WarnItem)items.get(position);
        Goods goods = wi.goods;
        // Display numbers are 1-based: position 0 shows "1".
        holder.indexView.setText((new StringBuilder()).append(position + 1).toString());
        holder.nameView.setText(goods.getName());
        holder.codeView.setText(goods.getIconUrl());
        holder.priceView.setText(wi.price);
		// Colours are set on every bind, so after a theme change notifyDataSetChanged repaints
		// recycled rows as well.
		holder.indexView.setTextColor(page.getTheme().getPrimaryColor());
		holder.nameView.setTextColor(page.getTheme().getPrimaryColor());
		holder.codeView.setTextColor(page.getTheme().getSecondaryColor());
		holder.priceView.setTextColor(page.getTheme().getSecondaryColor());
        return convertView;
    }
}
