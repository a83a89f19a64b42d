/*
 * Opens an EventPage when a row of the event home list is tapped, passing that row's title and
 * focus day as page arguments under the keys EventPage.receiveData reads.
 */
package cn.galvizo.acg.page.event;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.sky.libs.page.PageIntent;

import java.util.Map;

class EventHomeItemClickListener implements AdapterView.OnItemClickListener {
    EventHomeItemClickListener(EventHome home) {
        this.home = home;
    }

    final EventHome home;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageIntent intent = new PageIntent(this.home, EventPage.class);

        // Positions are shifted down by one before indexing items, so position 1 reads the first
        // item.
        int pos = position - 1;
        Map item = (Map) this.home.items.get(pos);
        String title = (String) item.get("item_title");
        String focusDay = (String) item.get("item_time");

        Bundle data = new Bundle();
        data.putString("key_title", title);
        data.putString("item_focus_day", focusDay);
        intent.setArguments(data);

        this.home.startPage(2131427809, intent);
    }
}
