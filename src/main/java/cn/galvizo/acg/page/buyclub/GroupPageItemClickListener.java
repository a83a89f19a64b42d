/*
 * Opens a reply for the tapped user. Positions 0 and 1 both map to userList index 0, and higher
 * positions are shifted down by 2, so position 5 maps to index 3.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.AdapterView;

class GroupPageItemClickListener implements AdapterView.OnItemClickListener {

	public GroupPageItemClickListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int np = position;
		if (np >= 2)
			np = np - 2;
		else
			np = 0;
		// Positions past the end of userList are ignored.
		if (np < page.userList.size()) {
			UserBase user = page.userList.get(np);
			GroupPage.openReply(page, user, 0);
		}
	}

}
