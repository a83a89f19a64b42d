/*
 * SimpleAdapter that recolors each row's title with the page's nameColor after the normal
 * SimpleAdapter binding. Because this runs on every getView call, a change to nameColor shows up
 * the next time rows are rebound.
 */
package cn.galvizo.acg.page.optional;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;

import java.util.List;
import java.util.Map;

class ManageOptionalSimpleAdapter extends SimpleAdapter {
    final ManageOptionalPage page;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view.findViewById(R.id.item_title);
        // Rows from a layout without R.id.item_title keep their default color instead of failing.
        if (tv != null) {
            tv.setTextColor(page.nameColor);
        }
        return view;
    }

    public ManageOptionalSimpleAdapter(ManageOptionalPage parent, Context context,
                                       List<? extends Map<String, ?>> data, int resource, String[] from,
                                       int[] to) {
        super(context, data, resource, from, to);
        page = parent;
    }

}
