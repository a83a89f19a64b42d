/*
 * On click, uses the clicked view's Integer tag as an index into the page's comments and passes
 * that comment to replyComment with 1.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class GroupCommentReplyListener implements View.OnClickListener
{
    final GroupCommentAdapter adapter;

    GroupCommentReplyListener(GroupCommentAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        UserBase comment = (UserBase) this.adapter.page.comments.get(((Integer) view.getTag()).intValue());
        this.adapter.page.replyComment(comment, 1);
    }
}
