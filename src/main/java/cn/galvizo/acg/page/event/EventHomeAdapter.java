/*
 * Binds each event row to its Map entry on top of SimpleAdapter's default text binding. It adds a
 * bitmap, a star rating, an HTML caption, the subscribe button's colour and enabled state, and a
 * marker icon. Star view ids, text colours and the theme's highlight colour come from the owning
 * EventHome, and the button state comes from the global AppConfig.pageIndex.
 */
package cn.galvizo.acg.page.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;

import java.util.List;
import java.util.Map;

class EventHomeAdapter extends SimpleAdapter {
    final EventHome home;

    @Override // android.widget.SimpleAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        Map data = (Map) getItem(position);
        ImageView iv = (ImageView) v.findViewById(R.id.itemImg);
        Bitmap bm = (Bitmap) data.get("item_img");
        // A null bitmap clears the image, so a recycled row does not keep the previous row's
        // picture.
        if (bm != null) {
            iv.setImageBitmap(bm);
        } else {
            iv.setImageDrawable(null);
        }
        // The value must be present, since unboxing a missing Integer throws. Each star view is
        // set selected or cleared so recycled rows lose old ratings; with stars = 2, the views at
        // tabIds[0] and tabIds[1] are selected and the rest cleared.
        int stars = ((Integer) data.get("item_stars")).intValue();
        for (int i = 0; i < this.home.tabIds.length; i++) {
            ImageView iv2 = (ImageView) v.findViewById(this.home.tabIds[i]);
            if (i < stars) {
                iv2.setSelected(true);
            } else {
                iv2.setSelected(false);
            }
        }
        TextView tv = (TextView) v.findViewById(R.id.itemCompress);
        // A fixed bold prefix in the theme's highlight colour is followed by the item_compress
        // value; a missing value is formatted as the text "null".
        tv.setText(Html.fromHtml(String.format("<b><font color=\"%s\">最新点评：</font></b>%s", this.home.getTheme().getHighlightColor(), data.get("item_compress"))));
        tv.setTextColor(this.home.secondaryTextColor);
        TextView subCount = (TextView) v.findViewById(R.id.subButton);
        subCount.setTextColor(this.home.tertiaryTextColor);
        // The button is disabled only while the global page index is 1.
        if (AppConfig.pageIndex == 1) {
            subCount.setEnabled(false);
        } else {
            subCount.setEnabled(true);
        }
        ImageView eh = (ImageView) v.findViewById(R.id.isSub);
        String subStr = (String) data.get("item_time");
        // The marker is VISIBLE (0) only for that exact text; anything else, null included, makes
        // it INVISIBLE (4), which keeps its layout space.
        if (subStr == null || !subStr.equals("已关注1天")) {
            eh.setVisibility(4);
        } else {
            eh.setVisibility(0);
        }
        return v;
    }

    /**
     * The list, layout and from/to mappings go unchanged to SimpleAdapter; eventhome supplies the
     * styling used in getView.
     */
    public EventHomeAdapter(EventHome eventhome, Context context, List<? extends Map<String, ?>> list, int resource, String[] from, int[] to) {
        super(context, list, resource, from, to);
        this.home = eventhome;
    }
}
