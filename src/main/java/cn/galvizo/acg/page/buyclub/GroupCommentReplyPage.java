/*
 * Shows one comment as a list header with its replies below, then a delete/cancel bar and a
 * CommentInputBox, all built in code. Every request starts from body()'s token, groupId and
 * commentId: CMD_REPLIES loads the list, while CMD_ADD_REPLY and CMD_DEL_REPLY change it. After
 * any successful add or delete, updateFromInfo reloads the list, then rebuilds replies, stores the
 * count on the comment and notifies repliesLoaded. showReplyInput picks the target uid before
 * opening the box, and sendReply sends to it.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.fixcmojitv.EmojiconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论（列表头）与它的回复；点回复或名字回复对方，组合创建者长按可删除回复
 */
public class GroupCommentReplyPage extends PageImpl {

	/** 回复列表、发回复、删回复 */
	static final short CMD_REPLIES = 11300, CMD_ADD_REPLY = 11301, CMD_DEL_REPLY = 11302;

	static int keyboardState = 0;

	List<ReplyItem> replies = new ArrayList<ReplyItem>();
	UserInfo auth;
	/**
	 * Set by receiveData; initPage and body() read it, so receiveData has to run first.
	 */
	UserBase comment;
	int groupId, ownerId;
	/**
	 * replyState is 1 while the delete bar is showing; replyPosition is the reply it targets, -1
	 * when none.
	 */
	int replyState = 0, replyPosition = -1;
	/**
	 * The uid sendReply addresses; showReplyInput sets it each time it opens the box.
	 */
	int replyToUid = 0;
	int secondaryTextColor;
	int scrollHeight = 0;
	ViewGroup.MarginLayoutParams rootParams;
	CommentInputBox editBox;
	View editBar;
	TextView commentView;
	GroupCommentReplyAdapter adapter;
	/** 回复列表载入后，评论所在的组合页更新它的“回复 (n)” */
	OnDataLoadedListener repliesLoaded;

	@Override
	protected void receiveData(Bundle args) {
		comment = (UserBase) args.getSerializable("comment");
		groupId = args.getInt("groupId");
		ownerId = args.getInt("creator");
	}

	@Override
	protected void initPage() {
		auth = AppConfig.getInstance().getSettings();
		secondaryTextColor = getTheme().getSubTextColor();
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		rootParams = new ViewGroup.MarginLayoutParams(-1, -1);
		root.setLayoutParams(rootParams);
		root.setOnTouchListener(new GroupCommentTouchListener(this));
		Button exit = new Button(getContext());
		exit.setText("返回");
		exit.setOnClickListener(new ExitClickListener(this));
		root.addView(exit);
		ListView list = new ListView(getContext());
		commentView = new EmojiconTextView(getContext());
		commentView.setText(comment.getNickname() + ": " + comment.getAvatarUrl());
		commentView.setOnClickListener(new GroupCommentClickListener(this));
		// The comment is a header, so positions the list reports count it and are one above the
		// replies index.
		list.addHeaderView(commentView);
		adapter = new GroupCommentReplyAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new GroupCommentItemClickListener(this));
		list.setOnItemLongClickListener(new GroupCommentItemLongClickListener(this));
		// Height 0 with weight 1 lets the list fill the space between the back button and the
		// bottom bars.
		root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
		LinearLayout bar = new LinearLayout(getContext());
		Button delete = new Button(getContext());
		delete.setText("删除");
		delete.setOnClickListener(new ReplyClickListener(this));
		Button cancel = new Button(getContext());
		cancel.setText("取消");
		cancel.setOnClickListener(new CloseClickListener(this));
		bar.addView(delete);
		bar.addView(cancel);
		// Hidden until showReplyPanel shows it.
		bar.setVisibility(View.GONE);
		editBar = bar;
		root.addView(bar);
		editBox = new CommentInputBox(getContext(), new GroupCommentInputListener(this));
		root.addView(editBox);
		setContentView(root);
	}

	@Override
	protected void initData() {
		loadReplies();
	}

	private JSONObject body() {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("groupId", groupId);
		body.put("commentId", comment.getUid());
		return body;
	}

	void loadReplies() {
		requestInfo(body(), CMD_REPLIES);
	}

	/** mode 0 回复评论作者；mode 1 回复第index条回复的作者（which 2 为其回复的对象） */
	void showReplyInput(int mode, int index, int which) {
		// Without login only a tip is shown and the target is left unchanged.
		if (!auth.isLogin()) {
			showTip("登录后才可回复哦");
			return;
		}
		// Mode 0 or an out-of-range index falls back to the comment author, comment.getLevel().
		if (mode == 0 || index < 0 || index >= replies.size()) {
			replyToUid = comment.getLevel();
		} else {
			ReplyItem r = replies.get(index);
			// Level holds the reply's "uid" and floor its "to": for a reply by 7 to 3, which 2
			// gives 3, anything else gives 7.
			replyToUid = which == 2 ? r.getFloor() : r.getLevel();
		}
		editBox.open();
	}

	/** 组合创建者长按回复：显示删除面板 */
	void showReplyPanel(int index) {
		replyPosition = index;
		replyState = 1;
		editBar.setVisibility(View.VISIBLE);
	}

	/** 删除面板确认：删除第index条回复 */
	void replyTo(int index) {
		// An index past the end is ignored.
		if (index >= replies.size()) return;
		JSONObject body = body();
		body.put("id", replies.get(index).getUid());
		requestInfo(body, CMD_DEL_REPLY);
	}

	void closeReplyPanel() {
		replyPosition = -1;
		replyState = 0;
		editBar.setVisibility(View.GONE);
	}

	void sendReply(String text) {
		JSONObject body = body();
		body.put("to", replyToUid);
		// Icon codes are turned into text before sending; loaded reply text is passed through
		// restoreImageTags.
		body.put("text", TextIconUtil.convertIconCodesToText(text));
		requestInfo(body, CMD_ADD_REPLY);
	}

	void hideInput() {
		hideInputPanel();
		hideSoftInput();
	}

	void hideInputPanel() {
		// Closes the input box only when it is not already closed.
		if (editBox.getState() != -1) editBox.onKeyboardDown();
	}

	void hideSoftInput() {
		closeSoftKeyBoard();
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		JSONObject json = JSON.parseObject(((MsgDataRequest) request).getResponse().getData());
		if (json.getIntValue("result") != 0) {
			showTip(json.getString("message"));
			return;
		}
		// A successful add or delete reloads the whole list instead of editing it locally, so the
		// replies shown match the server.
		if (request.getCommand() != CMD_REPLIES) {
			loadReplies();
			return;
		}
		// Each list response fully replaces replies.
		replies.clear();
		JSONArray list = json.getJSONArray("list");
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			ReplyItem r = new ReplyItem();
			r.setUid(o.getIntValue("id"));
			r.setLevel(o.getIntValue("uid"));
			r.setNickname(o.getString("nick"));
			r.setFloor(o.getIntValue("to"));
			r.setContent(o.getString("toNick"));
			// Reply text, after restoreImageTags, goes into avatarUrl, and "toNick" goes into
			// content.
			r.setAvatarUrl(TextIconUtil.restoreImageTags(o.getString("text")));
			replies.add(r);
		}
		adapter.notifyDataSetChanged();
		// The reply count is stored on the comment through setPraiseCount.
		comment.setPraiseCount(replies.size());
		// repliesLoaded must be assigned before the first list response arrives, or this call
		// throws.
		repliesLoaded.onDataLoaded();
	}
}
