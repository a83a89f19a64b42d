/*
 * Supplies the comment rows of a GroupPage from its comments list. With no comments it reports one
 * row and shows a placeholder view tagged "Empty"; otherwise each row is a comment view whose tag
 * holds a GroupCommentHolder. For each comment it sets the avatar drawable, the name label, the
 * time and content text, whether the action view shows, and the reply count. It also attaches
 * click listeners that act on the page.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.widget.CircleImageView;
import cn.galvizo.sky.fixcmojitv.EmojiconTextView;

class GroupCommentAdapter extends BaseAdapter
{
    final GroupPage page;

    GroupCommentAdapter(GroupPage page)
    {
        this.page = page;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }

    @Override
    public int getCount()
    {
        // Returning 1 for an empty list leaves room for the placeholder row that getView builds.
        if (this.page.comments.size() == 0)
            return 1;
        return this.page.comments.size();
    }

    public UserBase getComment(int position)
    {
        // A position past the end gives null instead of throwing.
        if (this.page.comments.size() > position)
            return (UserBase) this.page.comments.get(position);
        return null;
    }

    @Override
    public Object getItem(int position)
    {
        return getComment(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GroupCommentHolder holder;
        UserInfo userInfo;
        int userVIP;
        boolean follow;
        boolean create;

        AppLog.verbose("GroupPage->GroupNoticeAdapter->getView->position:" + position);
        View itemView = convertView;
        if (this.page.comments.size() > 0)
        {
            if (itemView == null)
                create = true;
            else
                try
                {
                    // The empty placeholder row cannot be reused for a comment
                    String str = (String) itemView.getTag();
                    // A recycled comment row carries its holder as tag, so the cast to String
                    // throws and the catch below reuses the view. Only a null view or one tagged
                    // "Empty" forces a new inflate.
                    if ((str != null) && (str.equals("Empty")))
                        create = true;
                    else
                        create = false;
                }
                catch (Exception e)
                {
                    create = false;
                }
        }
        else
        {
            // The placeholder is inflated fresh on each call and returned at once, so it never
            // gets a holder.
            itemView = View.inflate(this.page.getContext(), 2130903125, null);
            itemView.setTag("Empty");
            TextView tvNotify = (TextView) itemView.findViewById(2131427788);
            tvNotify.setText("暂无评论");
            return itemView;
        }
        if (create)
        {
            itemView = View.inflate(this.page.getContext(), 2130903061, null);
            // The "Normal" tag is replaced by the holder a few lines below, and the holder is what
            // later calls read back.
            itemView.setTag("Normal");
            CircleImageView GroupAvatar = (CircleImageView) itemView.findViewById(2131427414);
            TextView GroupOwner = (TextView) itemView.findViewById(2131427415);
            GroupOwner.setTextColor(this.page.textColor);
            TextView GroupTime = (TextView) itemView.findViewById(2131427416);
            GroupTime.setTextColor(this.page.textColor);
            EmojiconTextView noticeContent = (EmojiconTextView) itemView.findViewById(2131427417);
            noticeContent.setUseSystemDefault(false);
            noticeContent.setTextColor(this.page.contentColor);
            TextView noticeTime = (TextView) itemView.findViewById(2131427462);
            TextView tvPraiseCount = (TextView) itemView.findViewById(2131427463);
            View itemBottomBorder = itemView.findViewById(2131427345);
            itemBottomBorder.setBackgroundResource(this.page.getTheme().getDividerResId());
            holder = new GroupCommentHolder(this, GroupAvatar, GroupOwner, GroupTime, noticeContent, noticeTime, tvPraiseCount, itemBottomBorder);
            itemView.setTag(holder);
        }
        else
        {
            holder = (GroupCommentHolder) itemView.getTag();
        }
        // The holder is given its current position on every bind, because a reused holder may now
        // belong to a different row.
        holder.setPosition(position);
        UserBase comment = getComment(position);
        userInfo = AppConfig.getInstance().getSettings();
        AppLog.debug("sky", "img_user_head_" + comment.getVip());
        // getResIdByStr resolves a drawable from the prefix and the comment's VIP value. Only a
        // positive id is applied; otherwise the avatar view is left unchanged.
        userVIP = this.page.getResIdByStr("drawable", "img_user_head_", comment.getVip());
        if (userVIP > 0)
            holder.avatarView.setImageResource(userVIP);
        // getLevel is compared with the user id as text first, then with the group creator id. A
        // match gives "我" or "创建者", both colored via getZDPColor(1.0F); anyone else shows the
        // nickname.
        if (("" + comment.getLevel()).equals(userInfo.getUserId()))
        {
            holder.nameView.setText("我");
            holder.nameView.setTextColor(this.page.getZDPColor(1.0F));
        }
        else if (comment.getLevel() == this.page.groupInfo.getCreatorId())
        {
            holder.nameView.setText("创建者");
            holder.nameView.setTextColor(this.page.getZDPColor(1.0F));
        }
        else
        {
            holder.nameView.setText(comment.getNickname());
            holder.nameView.setTextColor(this.page.textColor);
        }
        // The time view shows getSignature and the content view shows getAvatarUrl.
        holder.timeView.setText(comment.getSignature());
        holder.contentView.setText(comment.getAvatarUrl());

        // The action is shown to the group owner and to the comment's author
        if (IntMapCache.getInstance().get(this.page.groupId) == 1)
        {
            holder.deleteView.setVisibility(0);
            follow = true;
        }
        else
        {
            // The user id string is parsed with parseIntSafe so it can be compared as a number
            // with getLevel.
            if (comment.getLevel() == FormatUtils.parseIntSafe(AppConfig.getInstance().getSettings().getUserId()))
            {
                holder.deleteView.setVisibility(0);
                follow = true;
            }
            else
            {
                holder.deleteView.setVisibility(View.INVISIBLE);
                follow = false;
            }
        }
        // The click listener is attached only when the action view was made visible.
        if (follow)
            holder.deleteView.setOnClickListener(new GroupCommentLikeListener(this));
        // The reply label shows getPraiseCount, so 3 gives "回复 (3)". Every bind attaches a fresh
        // reply listener.
        holder.replyView.setText("回复 (" + comment.getPraiseCount() + ")");
        holder.replyView.setOnClickListener(new GroupCommentReplyListener(this));
        return itemView;
    }
}
