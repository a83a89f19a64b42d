/*
 * Holds the text views of one reply row, so the adapter looks them up only when the row is
 * inflated. The holder is stored in the row's tag. bindPosition writes the current position into
 * the tags of the two clickable views, and the two reply click listeners read it back.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.TextView;

class ReplyViewHolder {
	
	public ReplyViewHolder(GroupCommentReplyAdapter adapter, TextView nameView,
			TextView replyLabel, TextView replyNameView, TextView contentView,
			TextView extraView) {
		this.adapter = adapter;
		this.nameView = nameView;
		this.replyLabel = replyLabel;
		this.replyNameView = replyNameView;
		this.contentView = contentView;
		this.extraView = extraView;
	}

	final GroupCommentReplyAdapter adapter;
	
	private TextView nameView = null;
	
	private TextView replyLabel = null;
	
	private TextView replyNameView = null;
	
	private TextView contentView = null;
	
	private TextView extraView = null;

	public TextView getNameView(){
		return nameView;
	}
	
	public TextView getReplyLabel(){
		return replyLabel;
	}
	
	public TextView getReplyNameView(){
		return replyNameView;
	}
	
	public TextView getContentView(){
		return contentView;
	}
	
	public void bindPosition(int position)
	{
		// Only the name and reply-name views get the position. Those are the two views that the
		// adapter gives click listeners.
		nameView.setTag(position);
		replyNameView.setTag(position);
	}
	
}
