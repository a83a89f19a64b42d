/*
 * Binds the page's replies list into reply rows. Each row shows an author name, an optional "回复"
 * label with a target name, and a content line that starts with a gray line image. Rows are reused
 * through a ReplyViewHolder stored in the view tag. The holder tags the name views with the row
 * position, which lets ReplyContentClickListener and ReplyUserClickListener find which reply was
 * tapped.
 */
package cn.galvizo.acg.page.buyclub;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.FormatUtils;

class GroupCommentReplyAdapter extends BaseAdapter {
	
	public GroupCommentReplyAdapter(GroupCommentReplyPage page) {
		this.page = page;
	}

	final GroupCommentReplyPage page;
	
	@Override
	public int getCount() {
		return page.replies.size();
	}

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public ReplyItem getReply(int position) {
		return page.replies.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up only once per recycled row. The secondary-colour
		// settings are set here because they are the same for every row.
		if (convertView == null)
		{
			convertView = View.inflate(page.getContext(), R.layout.list_item_grouppage_reply, null);
			TextView nameView = (TextView) convertView.findViewById(R.id.grouppage_reply_name);
			TextView replyLabel = (TextView) convertView.findViewById(R.id.grouppage_reply_label);
			replyLabel.setTextColor(page.secondaryTextColor);
			
			TextView replyNameView = (TextView) convertView.findViewById(R.id.grouppage_reply_label_name);
			TextView contentView = (TextView) convertView.findViewById(R.id.grouppage_reply_content);
			contentView.setTextColor(page.secondaryTextColor);
			TextView extraView = (TextView) convertView.findViewById(R.id.grouppage_reply_extra);	
			extraView.setTextColor(page.secondaryTextColor);
			
			convertView.setTag(new ReplyViewHolder(this, nameView, replyLabel, replyNameView, contentView, extraView));
		}
		
		ReplyViewHolder rvh = (ReplyViewHolder) convertView.getTag();
		// This must run before the click listeners are attached, because both listeners read the
		// position back from the view tag.
		rvh.bindPosition(position);
		ReplyItem reply = (ReplyItem) getReply(position);
		// The signed-in user id is parsed once and compared against both the author and the
		// reply-target fields below.
		int uid = FormatUtils.parseIntSafe(page.auth.getUserId());
		
		String name;
		
		// The author label comes from getLevel(). If it matches the current user it shows "我", if
		// it matches ownerId it shows "创建者", and both use getZDPColor(1.0F). Any other value shows
		// the nickname in blue.
		if(reply.getLevel() == uid){
			name = "我";
			rvh.getNameView().setTextColor(page.getZDPColor(1.0F));
		}else if(reply.getLevel() == page.ownerId){
			name = "创建者";
			rvh.getNameView().setTextColor(page.getZDPColor(1.0F));
		}else{
			name = reply.getNickname();
			rvh.getNameView().setTextColor(page.RColor(R.color.text_blue));
		}
		String content = ": " + name;
		rvh.getNameView().setText(name);
		
		String replyName = "";
		// A getFloor() of 0 means there is no reply target, so replyName stays empty and the reply
		// views are hidden below.
		if(reply.getFloor() != 0){
			if(reply.getFloor() == uid){
				replyName = "我";
				rvh.getReplyNameView().setTextColor(page.getZDPColor(1.0F));
			}else if(reply.getFloor() == page.ownerId){
				replyName = "创建者";
				rvh.getReplyNameView().setTextColor(page.getZDPColor(1.0F));
			}else{
				replyName = reply.getContent();
				rvh.getReplyNameView().setTextColor(page.RColor(R.color.text_blue));
			}

		}
		
		// The reply label is hidden when there is no target or the target matches the author.
		// Otherwise it is appended, so content becomes ": 我 回复 创建者".
		if(replyName == null || replyName.equals("") || replyName.equals(name))
		{
			rvh.getReplyLabel().setVisibility(View.GONE);
			rvh.getReplyNameView().setVisibility(View.GONE);
		}
		else 
		{
			content += " 回复 ";
			content += replyName;
			rvh.getReplyLabel().setVisibility(View.VISIBLE);
			rvh.getReplyNameView().setVisibility(View.VISIBLE);
			rvh.getReplyNameView().setText(replyName);
		}
		
		rvh.getNameView().setOnClickListener(new ReplyContentClickListener(this));
		rvh.getReplyNameView().setOnClickListener(new ReplyUserClickListener(this));
		
		// The pixel width of the assembled content text at text_size sets how long the gray line
		// image is.
		Paint p = new Paint();
		p.setTextSize(page.getContext().getResources().getDimensionPixelSize(R.dimen.text_size));
		int width = (int) p.measureText(content);
		AppLog.info(content + "width:" + width);
		
		Drawable drawable = page.getContext().getResources().getDrawable(R.drawable.line_gray);
		// The line image is as wide as the header text and 5 pixels tall.
		drawable.setBounds(0, 0, width, 5);
		
		String contentString=reply.getAvatarUrl();
		// The "◆" at index 0 is only a placeholder that the ImageSpan covers from 0 to 1. The
		// getAvatarUrl() text follows it.
		SpannableStringBuilder  spanBuilder=new SpannableStringBuilder("◆"+contentString);       
		spanBuilder.setSpan(new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		rvh.getContentView().setText(spanBuilder);
				
		return convertView;
	}

}
