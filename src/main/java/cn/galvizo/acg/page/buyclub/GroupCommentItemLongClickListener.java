/*
 * Long presses on reply rows open the reply panel at pos - 1 only when the current user's id
 * equals the page owner's and replyState is 0. Row 0 and every other case change nothing, and the
 * press is reported as handled each time.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.input.FormatUtils;

class GroupCommentItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
	final GroupCommentReplyPage page;
	GroupCommentItemLongClickListener(GroupCommentReplyPage page)
    {
         this.page = page;
    }

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view, int pos, long arg3) {
		if(pos>0)
		{

		int uid = FormatUtils.parseIntSafe(page.auth.getUserId());
			if(page.ownerId == uid )
			  {
				  if(page.replyState==0)
					  page.showReplyPanel(pos-1);
			}
		}
		
		return true;
	}
	
}
