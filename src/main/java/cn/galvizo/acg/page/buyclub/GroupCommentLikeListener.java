/*
 * On click, reads the clicked view's tag as an Integer row index, stores it as the page's selected
 * comment index, and asks the page to delete that comment.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class GroupCommentLikeListener
        implements View.OnClickListener
{
    final GroupCommentAdapter adapter;

    GroupCommentLikeListener(GroupCommentAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        this.adapter.page.selectedCommentIndex = ((Integer) view.getTag()).intValue();
        this.adapter.page.deleteComment(this.adapter.page.selectedCommentIndex);
    }
}
