/*
 * Holds one comment row's subviews so the adapter can bind a row without repeated lookups.
 * setPosition stores the row index in the delete and reply views' tags, so click handling can read
 * which row was tapped.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.acg.widget.CircleImageView;
import cn.galvizo.sky.fixcmojitv.EmojiconTextView;

/**
 * 评论行的子视图；删除与回复按钮的tag为行号
 */
class GroupCommentHolder {
	final GroupCommentAdapter adapter;
	CircleImageView avatarView;
	TextView nameView;
	TextView timeView;
	EmojiconTextView contentView;
	TextView deleteView;
	TextView replyView;
	View bottomBorder;

	GroupCommentHolder(GroupCommentAdapter adapter, CircleImageView avatar, TextView name, TextView time,
			EmojiconTextView content, TextView delete, TextView reply, View border) {
		this.adapter = adapter;
		avatarView = avatar;
		nameView = name;
		timeView = time;
		contentView = content;
		deleteView = delete;
		replyView = reply;
		bottomBorder = border;
	}

	void setPosition(int position) {
		// Must be called each time the holder is bound to a row, or the tags keep the previous
		// row's index.
		deleteView.setTag(Integer.valueOf(position));
		replyView.setTag(Integer.valueOf(position));
	}
}
