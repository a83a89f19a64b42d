/*
 * Home page for groups: a three-page hot header pager, four sort tabs and a paged group list, all
 * fed by CMD_GROUP_LIST requests. A tab click must pass BuyClubHomeLoginChecker before
 * BuyClubHomeTabListener runs, and initData and onPageResume load by clicking the first tab.
 * updateFromInfo stores list rows under key 100 and hot rows under key 101 in BuyClubDataStore,
 * then refreshes the header pages and the list. loadMode, pageOffset and hasMoreData carry paging
 * state from one response to the next request.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.page.PageIntent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 买吧：热门组合、四个排序分页、组合列表（到底翻页，最多80条）
 */
public class BuyClubHome extends PageImpl {

	/** 组合列表（含热门） */
	static final short CMD_GROUP_LIST = 11000;

	/**
	 * Public and static so any code can ask for a reload on the next resume; either flag is
	 * enough.
	 */
	public static boolean isDirty = false;
	public static boolean needRefresh = false;
	static String avatarUrlFormat = "";
	static String defaultAvatarUrlFormat = "http://127.0.0.1/images/userpic/group/%d.png";

	int textColor, subTextColor;
	ListView listView;
	View footerView;
	/**
	 * loadMoreEnabled goes back to true whenever a list response arrives.
	 */
	boolean loadMoreEnabled = true, hasMoreData = true, sortDescending = true;
	/**
	 * pageOffset is the number of list rows the store holds, and so the offset for the next page.
	 */
	int loadMode = 0, orderType = 5, listType = 0, pageOffset = 0, selectedTabId = 0;
	BaseAdapter listAdapter;
	View indicatorView;
	/**
	 * Holds the header page objects so each can refreshItems when new hot data arrives.
	 */
	final List<BuyClubHotHeadPage> hotPages = new ArrayList<BuyClubHotHeadPage>();

	@Override
	protected void initPage() {
		setContentView(R.layout.buyclub_home);
		textColor = getTheme().getMainTextColor();
		subTextColor = getTheme().getSubTextColor();
		indicatorView = findViewById(R.id.buyclub_indicator);
		final List<View> heads = new ArrayList<View>();
		// The three header pages and their views are built once; the pager only attaches and
		// detaches them.
		for (int i = 0; i < 3; i++) {
			BuyClubHotHeadPage head = new BuyClubHotHeadPage();
			head.setPageIndex(i);
			head.setListener(new BuyClubHomeSelectionForwarder(this));
			heads.add(head.convertToView(this, LayoutInflater.from(getContext()), null, null));
			hotPages.add(head);
		}
		ViewPager hotPager = (ViewPager) findViewById(R.id.buyclub_hot_pager);
		hotPager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return heads.size();
			}

			public boolean isViewFromObject(View v, Object o) {
				return v == o;
			}

			// The view is prebuilt, so it is attached and returned as its own key, which matches
			// the identity test in isViewFromObject.
			public Object instantiateItem(ViewGroup c, int i) {
				c.addView(heads.get(i));
				return heads.get(i);
			}

			public void destroyItem(ViewGroup c, int i, Object o) {
				c.removeView((View) o);
			}
		});
		final BuyClubIndicatorListener indicator = new BuyClubIndicatorListener(this);
		// Only page selection is forwarded, to BuyClubIndicatorListener.
		hotPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int i) {
				indicator.onPageSelected(i);
			}
		});
		final BuyClubHomeLoginChecker checker = new BuyClubHomeLoginChecker(this);
		final BuyClubHomeTabListener tabListener = new BuyClubHomeTabListener(this);
		int[] tabIds = { 2131427556, 2131427557, 2131427558, 2131427559 };
		for (int i = 0; i < tabIds.length; i++) {
			final int index = i;
			findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// beforeTabSelect must return 0 for the tab change to go through; index is the
					// tab's place in tabIds, 0 to 3.
					if (checker.beforeTabSelect((TextView) v) == 0) tabListener.onTabSelected((TextView) v, index);
				}
			});
		}
		listView = (ListView) findViewById(R.id.buyclub_list);
		// Footer text for a page in progress; updateFromInfo removes it on every list response.
		footerView = new TextView(getContext());
		((TextView) footerView).setText("正在加载...");
		listAdapter = new BuyClubHomeListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new BuyClubHomeItemClickListener(this));
		listView.setOnScrollListener(new BuyClubHomeScrollListener(this));
	}

	@Override
	protected void initData() {
		// Clicking the first tab makes the first load go through the same checks as a user tap.
		findViewById(2131427556).performClick();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		if (isDirty || needRefresh) {
			// Both flags are cleared before reloading, so the next resume doesn't reload again;
			// selectedTabId is reset before the click.
			isDirty = needRefresh = false;
			selectedTabId = 0;
			findViewById(2131427556).performClick();
		}
	}

	/**
	 * All arguments are sent unchanged with the token; the reply arrives in updateFromInfo.
	 */
	void requestGroupList(int first, int listType, int orderType, boolean descending, int offset, int count) {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("first", first);
		body.put("listType", listType);
		body.put("orderType", orderType);
		body.put("desc", descending);
		body.put("offset", offset);
		body.put("count", count);
		requestInfo(body, CMD_GROUP_LIST);
	}

	/** 打开组合：type 100 列表，101 热门 */
	void openGroup(int type, int index) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("index", index);
		PageIntent intent = new PageIntent(this, GroupHome.class);
		intent.setArguments(args);
		startPage(intent);
	}

	/**
	 * Copies seven keys of one entry into a GroupCommentInfo; getIntValue gives 0 when "id" or
	 * "recommend" is missing.
	 */
	static GroupCommentInfo toInfo(JSONObject o) {
		GroupCommentInfo info = new GroupCommentInfo();
		info.setPageSize(o.getIntValue("id"));
		info.setRemark(o.getString("name"));
		info.setPriceLow(o.getString("total"));
		info.setPriceHigh(o.getString("day"));
		info.setTitle(o.getString("summary"));
		info.setContent(o.getString("fans"));
		info.setPageIndex(o.getIntValue("recommend"));
		return info;
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		// Responses to other commands are ignored.
		if (request.getCommand() != CMD_GROUP_LIST) return;
		JSONObject json = JSON.parseObject(((MsgDataRequest) request).getResponse().getData());
		// The footer removal and load-more reset come before the result check, so a failed page
		// can be requested again.
		listView.removeFooterView(footerView);
		loadMoreEnabled = true;
		if (json.getIntValue("result") != 0) {
			showTip(json.getString("message"));
			return;
		}
		BuyClubDataStore store = BuyClubDataStore.getInstance();
		// loadMode 0 replaces the list; any other mode appends, e.g. 20 stored plus 20 received
		// gives 40.
		if (loadMode == 0) store.clearItems(100);
		JSONArray list = json.getJSONArray("list");
		for (int i = 0; i < list.size(); i++) store.addItem(100, toInfo(list.getJSONObject(i)));
		JSONArray hot = json.getJSONArray("hot");
		// hot is optional; when present it replaces group 101 entirely and every header page
		// refreshes.
		if (hot != null) {
			store.clearItems(101);
			for (int i = 0; i < hot.size(); i++) store.addItem(101, toInfo(hot.getJSONObject(i)));
			for (BuyClubHotHeadPage head : hotPages) head.refreshItems();
		}
		// The previous prefix stays when the response has no "iconUrlPre".
		if (json.getString("iconUrlPre") != null) avatarUrlFormat = json.getString("iconUrlPre");
		pageOffset = store.getItemCount(100);
		// E.g. 40 stored and total 55 gives true; with 55 stored it gives false.
		hasMoreData = pageOffset < json.getIntValue("total");
		listAdapter.notifyDataSetChanged();
	}
}
