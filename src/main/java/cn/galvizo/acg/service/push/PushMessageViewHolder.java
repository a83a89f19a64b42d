/*
 * Caches a message row's four text views and divider, so the adapter looks them up once per
 * inflated row.
 */
package cn.galvizo.acg.service.push;

import android.view.View;
import android.widget.TextView;

class PushMessageViewHolder {

    public TextView title;
    public TextView subtitle;
    public TextView time;
    public TextView status;

    public View divider;

    final PushMessageAdapter adapter;
    PushMessageViewHolder(PushMessageAdapter adp){
        adapter=adp;
    }
}
