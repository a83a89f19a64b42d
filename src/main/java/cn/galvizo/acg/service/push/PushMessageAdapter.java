/*
 * Feeds the push-message items to a list view, one row per entry. A row layout is inflated once
 * and reused through a holder kept in the view's tag. Each bind copies four text fields from a
 * PushMessageItem into the row. It also recolours the texts and divider from the page's theme at
 * that moment.
 */
package cn.galvizo.acg.service.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;

import java.util.List;

class PushMessageAdapter extends BaseAdapter {

    /**
     * The list is kept as passed, not copied. Row count and contents follow whatever that list
     * holds when the view asks.
     */
    public PushMessageAdapter(PushMessagePage page,Context context,List items){
        this.page=page;
        inflater=LayoutInflater.from(context);
        this.items=items;
    }
    final PushMessagePage page;
    private LayoutInflater inflater;
    private List items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushMessageViewHolder holder;
        // Child views are looked up only when a row is first created. Recycled rows get them back
        // from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(2130903146, null);
            holder = new PushMessageViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.pmi_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.pmi_subtitle);
            holder.time = (TextView) convertView.findViewById(R.id.pmi_time);
            holder.status = (TextView) convertView.findViewById(R.id.pmi_status);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (PushMessageViewHolder) convertView.getTag();
        }
        // Every entry must be a PushMessageItem by bind time, or this cast throws.
        PushMessageItem item=(PushMessageItem) items.get(position);
        holder.title.setText(item.timeText);
        holder.subtitle.setText(item.goodsName);
        holder.time.setText(item.typeLabel);
        holder.status.setText(item.message);
        // Colours are reapplied on every bind, not only at creation. A recycled row therefore
        // picks up the theme current when it is shown.
        holder.title.setTextColor(page.getTheme().getMainTextColor());
        holder.subtitle.setTextColor(page.getTheme().getContentTextColor());
        holder.time.setTextColor(page.getTheme().getMainTextColor());
        holder.status.setTextColor(page.getTheme().getSubTextColor());
        holder.divider.setBackgroundResource(page.getTheme().getDividerDrawable());
        return convertView;
    }

}
