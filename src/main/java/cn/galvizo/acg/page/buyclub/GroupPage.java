/*
 * Shows one group: a GroupHeaderPage embedded as the list header, a comment/like row, and a paged
 * comment list with pull-to-refresh. setData must run before initData, because refresh returns at
 * once while pageInfo is null. Every request is built by body() with token and groupId, and every
 * reply lands in updateFromInfo. A comment reply replaces or extends userList depending on
 * loadMode, adding or deleting a comment reloads the first page, and a like updates the local
 * praised store and the count.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.widget.RefreshListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个组合：头部（GroupHeaderPage）与评论列表（下拉刷新、翻页、评论、删除、点赞、回复）
 */
public class GroupPage extends PageImpl {

	/** 评论列表、发评论、删评论、点赞 */
	static final short CMD_COMMENTS = 11200, CMD_ADD_COMMENT = 11201, CMD_DEL_COMMENT = 11202, CMD_LIKE = 11203;

	static int keyboardState = 0;

	/**
	 * Holds only the creator id from the latest comment reply; replyComment passes it on as
	 * creator.
	 */
	static class GroupInfo {
		int creatorId;

		int getCreatorId() {
			return creatorId;
		}
	}

	List<UserBase> userList = new ArrayList<UserBase>();
	/**
	 * comments is the same list object as userList, not a copy.
	 */
	List comments = userList;
	int pageIndex = 0;
	int groupId = 0;
	GroupInfo groupInfo = new GroupInfo();
	GroupCommentInfo pageInfo;
	GroupHeaderPage pageView;
	int textColor, contentColor;
	RefreshListView listView;
	View footerView;
	/**
	 * hasMore comes from the reply's more flag; loadMoreEnabled is set true again after every
	 * comment reply.
	 */
	boolean loadMoreEnabled = true, hasMore = true;
	/**
	 * 0 makes the next comment reply replace userList, any other value appends to it; loadPage
	 * always sets 0.
	 */
	int loadMode = 0;
	int selectedCommentIndex = -1;
	CommentInputBox keyboard;
	int scrollHeight = 0;
	ViewGroup.MarginLayoutParams layoutParams;
	View replyButton;
	TextView likeView;
	GroupCommentAdapter adapter;
	int likeCount = 0;

	public void setData(GroupCommentInfo info) {
		pageInfo = info;
		// getPageSize is used as the group id, as in GroupHeaderPage.setData.
		groupId = info.getPageSize();
	}

	@Override
	protected void initPage() {
		textColor = getTheme().getMainTextColor();
		contentColor = getTheme().getContentTextColor();
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
		root.setLayoutParams(layoutParams);
		root.setOnTouchListener(new GroupPageTouchListener(this));
		LinearLayout bar = new LinearLayout(getContext());
		Button close = new Button(getContext());
		close.setText("返回");
		close.setOnClickListener(new GroupPageCloseListener(this));
		Button top = new Button(getContext());
		top.setText("顶部");
		top.setOnClickListener(new GroupPageScrollTopListener(this));
		bar.addView(close);
		bar.addView(top);
		root.addView(bar);
		listView = new RefreshListView(getContext());
		listView.setRefreshHeaderLayout(R.layout.view_refresh_header);
		pageView = new GroupHeaderPage();
		LinearLayout header = new LinearLayout(getContext());
		header.setOrientation(LinearLayout.VERTICAL);
		// The header page is turned into a view with this page as its host and placed, together
		// with the action row, in one list header.
		header.addView(pageView.convertToView(this, LayoutInflater.from(getContext()), header, null));
		LinearLayout actions = new LinearLayout(getContext());
		header.addView(actions);
		replyButton = newButton(actions, "评论");
		replyButton.setOnClickListener(new GroupPageCommentListener(this));
		likeView = newButton(actions, "赞");
		likeView.setOnClickListener(new GroupPageLikeListener(this));
		// Added before setAdapter, which older ListView versions require; isSelectable false keeps
		// taps on the header from counting as item clicks.
		listView.addHeaderView(header, null, false);
		footerView = new TextView(getContext());
		((TextView) footerView).setText("正在加载...");
		adapter = new GroupCommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupPageItemClickListener(this));
		listView.setOnScrollListener(new GroupPageScrollListener(this));
		listView.setOnRefreshListener(new GroupPageRefreshListener(this));
		root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
		keyboard = new CommentInputBox(getContext(), new GroupInputListener(this));
		root.addView(keyboard);
		setContentView(root);
	}

	private TextView newButton(LinearLayout parent, String text) {
		Button b = new Button(getContext());
		b.setText(text);
		parent.addView(b);
		return b;
	}

	@Override
	protected void initData() {
		refresh();
	}

	/** 头部数据与评论第一页 */
	public void refresh() {
		// Does nothing until setData has supplied pageInfo.
		if (pageInfo == null) return;
		pageView.setPageData(pageInfo);
		pageIndex = 0;
		// Cursor 0 asks for the first page, five comments long.
		loadPage(this, 0, 5);
		// Shows likeCount and the locally stored praised state at once; the comment reply updates
		// the count later.
		showLikes();
	}

	public void refreshData() {
		adapter.notifyDataSetChanged();
	}

	public void onPageClose() {
		hideInput();
	}

	/**
	 * Always a fresh load: loadMode 0 makes the reply replace the list instead of appending.
	 */
	static void loadPage(GroupPage page, int cursor, int count) {
		page.loadMode = 0;
		page.loadComments(cursor, count);
	}

	/** cursor为已加载最后一条评论的id，0为第一页 */
	void loadComments(int cursorUid, int count) {
		JSONObject body = body();
		body.put("cursor", cursorUid);
		body.put("count", count);
		requestInfo(body, CMD_COMMENTS);
	}

	private JSONObject body() {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("groupId", groupId);
		return body;
	}

	void handleInput(String text) {
		JSONObject body = body();
		// Icon codes in typed text are converted to text before sending; received text goes
		// through TextIconUtil.restoreImageTags.
		body.put("text", TextIconUtil.convertIconCodesToText(text));
		requestInfo(body, CMD_ADD_COMMENT);
	}

	void hideInput() {
		// A keyboard state of -1 counts as already down, so onKeyboardDown is called only
		// otherwise; the soft keyboard is closed either way.
		if (keyboard != null && keyboard.getState() != -1) keyboard.onKeyboardDown();
		closeSoftKeyBoard();
	}

	void deleteComment(int index) {
		// An out-of-range index sends nothing; the id sent is the comment id, which is stored in
		// uid.
		if (index < 0 || index >= userList.size()) return;
		JSONObject body = body();
		body.put("id", userList.get(index).getUid());
		requestInfo(body, CMD_DEL_COMMENT);
	}

	void like() {
		// The check reads only the local store, so a group already liked on this device is not
		// sent again.
		if (PraisedGroupStore.getInstance(getContext()).isPraised(groupId)) {
			showTip("已经赞过了");
			return;
		}
		requestInfo(body(), CMD_LIKE);
	}

	private void showLikes() {
		// Gives labels such as "赞 12" or "已赞 13".
		likeView.setText((PraisedGroupStore.getInstance(getContext()).isPraised(groupId) ? "已赞 " : "赞 ") + likeCount);
	}

	/**
	 * mode is passed through unchanged; the reply page instance inside the intent gets a
	 * GroupPageRefreshCallback before startPage runs.
	 */
	void replyComment(UserBase comment, int mode) {
		Bundle args = new Bundle();
		args.putSerializable("comment", comment);
		args.putInt("groupId", groupId);
		args.putInt("creator", groupInfo.getCreatorId());
		args.putInt("mode", mode);
		PageIntent intent = new PageIntent(this, GroupCommentReplyPage.class);
		((GroupCommentReplyPage) intent.getPage()).repliesLoaded = new GroupPageRefreshCallback(this);
		intent.setArguments(args);
		startPage(intent);
	}

	static void openReply(GroupPage page, UserBase user, int mode) {
		page.replyComment(user, mode);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		String data = ((MsgDataRequest) request).getResponse().getData();
		JSONObject json = JSON.parseObject(data);
		if (json.getIntValue("result") != 0) {
			showTip(json.getString("message"));
			return;
		}
		short cmd = request.getCommand();
		if (cmd == CMD_COMMENTS) {
			// Each comment reply ends both a page load and a pull refresh: the footer is removed
			// and the refresh header completed.
			listView.removeFooterView(footerView);
			listView.onRefreshComplete();
			if (loadMode == 0) userList.clear();
			JSONArray list = json.getJSONArray("list");
			for (int i = 0; i < list.size(); i++) {
				JSONObject o = list.getJSONObject(i);
				UserBase c = new UserBase();
				// Comment fields are stored in UserBase fields: id in uid, uid in level, head in
				// vip, time in signature, text in avatarUrl and replies in praiseCount;
				// deleteComment reads the comment id back from uid.
				c.setUid(o.getIntValue("id"));
				c.setLevel(o.getIntValue("uid"));
				c.setNickname(o.getString("nick"));
				c.setVip(o.getIntValue("head"));
				c.setSignature(o.getString("time"));
				c.setAvatarUrl(TextIconUtil.restoreImageTags(o.getString("text")));
				c.setPraiseCount(o.getIntValue("replies"));
				userList.add(c);
			}
			groupInfo.creatorId = json.getIntValue("creator");
			// Marks groupId with 1 in IntMapCache when the creator id equals the logged-in user's
			// id parsed as a number.
			if (groupInfo.creatorId == FormatUtils.parseIntSafe(AppConfig.getInstance().getSettings().getUserId())) IntMapCache.getInstance().put(groupId, 1);
			likeCount = json.getIntValue("praise");
			hasMore = json.getBooleanValue("more");
			loadMoreEnabled = true;
			showLikes();
			refreshData();
		} else if (cmd == CMD_ADD_COMMENT || cmd == CMD_DEL_COMMENT) {
			// Reloads the first page with room for one more than is shown now: with 12 comments
			// loaded, 13 are requested; with 2, the minimum of 5.
			loadPage(this, 0, Math.max(5, userList.size() + 1));
		} else if (cmd == CMD_LIKE) {
			// The like is recorded and saved locally only after the server accepts it, and the
			// count is taken from the reply.
			PraisedGroupStore.getInstance(getContext()).addPraised(groupId);
			PraisedGroupStore.getInstance(getContext()).save();
			likeCount = json.getIntValue("praise");
			showLikes();
		}
	}
}
