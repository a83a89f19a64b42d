/*
 * Shows one group's header: its name, a follow button and a three-tab area filled from the
 * group-detail reply. setPageData sends the detail request (11100) and follow sends 11204. Both
 * replies arrive in updateFromInfo, which either relabels the follow button or replaces stockList
 * and tradeList and then selects tab 0 again. The holdings tab sorts stockList in place by
 * sortField through reloadList, and the industry tab reads the same list together with cash. The
 * listener objects created here call back into this page, so initPage must have built the views
 * before setPageData or any reply uses them.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.data.Pair;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.bar.PageBarListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 组合头部：名称与关注；分页 0 持仓/调仓列表，1 行业仓位，2 说明；持仓第五列点按切换并按该列排序
 */
public class GroupHeaderPage extends PageImpl {

	/** 组合详情、关注 */
	static final short CMD_GROUP_DETAIL = 11100, CMD_FOLLOW = 11204;

	/**
	 * Two-page pager inside the holdings tab; setListMode switches it between page 0 and page 1
	 * and then re-sorts the list.
	 */
	ViewPager pager;
	/**
	 * Holdings from the last detail reply; every successful detail reply clears and refills it,
	 * and reloadList reorders it in place.
	 */
	List<GroupStockGoods> stockList = new ArrayList<GroupStockGoods>();
	List<TradeOperation> tradeList = new ArrayList<TradeOperation>();
	int textColor, accentColor;
	/**
	 * sortField picks the column reloadList compares: 0 return, 1 date, 2 detail, and any other
	 * value change percent.
	 */
	int sortField = 0, sortOrder = 0;
	/** 11100 应答的现金，行业仓位的总值由它起算 */
	float cash;
	/**
	 * -1 means nothing is selected; both are set back to -1 just before tab 0 or sub-tab 0 is
	 * chosen again, so the stored index cannot equal the new selection.
	 */
	int subTabIndex = -1, tabIndex = -1;
	TextView subTabView, emptyInfo, nameView;
	ViewGroup contentContainer;
	View followButton, headerView;
	Handler widthHandler = new GroupHeaderWidthHandler(this);
	ListView listView;
	GroupHeaderAdapter adapter;
	GroupCommentInfo info;

	@Override
	protected void initPage() {
		textColor = getTheme().getMainTextColor();
		accentColor = getTheme().getSubTextColor();
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout top = new LinearLayout(getContext());
		nameView = new TextView(getContext());
		top.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1));
		followButton = new Button(getContext());
		((Button) followButton).setText("关注");
		followButton.setOnClickListener(new GroupHeaderFollowClickListener(this));
		top.addView(followButton);
		root.addView(top);
		LinearLayout tabs = new LinearLayout(getContext());
		final PageBarListener tabListener = new GroupHeaderTabSelectListener(this);
		// Tab clicks and the page's own tab selection go through this same listener.
		addTabs(tabs, new String[] { "持仓", "行业", "说明" }, tabListener);
		root.addView(tabs);
		// emptyInfo is not added to the layout here; it only receives the intro text from the
		// detail reply.
		emptyInfo = new TextView(getContext());
		contentContainer = new FrameLayout(getContext());
		root.addView(contentContainer);
		setContentView(root);
	}

	/**
	 * Adds one clickable TextView per name in order; a click reports its position with a null
	 * second argument, the same call this page makes when it selects a tab from code.
	 */
	private void addTabs(LinearLayout bar, String[] names, final PageBarListener listener) {
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(names[i]);
			tab.setPadding(20, 10, 20, 10);
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onPageBarSelected(index, null);
				}
			});
			bar.addView(tab);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
	}

	public void setPageData(GroupCommentInfo info) {
		this.info = info;
		nameView.setText(info.getRemark());
		// The group id, read from getPageSize, is kept as a string tag on the follow button, so 42
		// is stored as "42".
		followButton.setTag(String.valueOf(info.getPageSize()));
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("groupId", info.getPageSize());
		requestInfo(body, CMD_GROUP_DETAIL);
	}

	void follow(int groupId) {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("groupId", groupId);
		requestInfo(body, CMD_FOLLOW);
	}

	void refreshTab() {
		contentContainer.removeAllViews();
	}

	/**
	 * Builds the holdings tab: a sub-tab row (持仓, 调仓, then a 排序 label that changes sorting), a
	 * two-page pager and a list of fixed 600-pixel height backed by GroupHeaderAdapter.
	 */
	View buildFirstTab() {
		LinearLayout box = new LinearLayout(getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		LinearLayout subTabs = new LinearLayout(getContext());
		addTabs(subTabs, new String[] { "持仓", "调仓" }, new GroupHeaderSubTabListener(this));
		// Child 1 of the row is the 调仓 tab, because addTabs appends tabs in the order given.
		subTabView = (TextView) subTabs.getChildAt(1);
		headerView = new TextView(getContext());
		((TextView) headerView).setText("排序");
		headerView.setOnClickListener(new GroupHeaderSortClickListener(this));
		subTabs.addView(headerView);
		box.addView(subTabs);
		// Both pager pages are empty placeholder views; the rows themselves are shown by listView
		// below the pager.
		final View[] pages = { new View(getContext()), new View(getContext()) };
		pager = new ViewPager(getContext());
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 2;
			}

			public boolean isViewFromObject(View v, Object o) {
				return v == o;
			}

			public Object instantiateItem(ViewGroup c, int i) {
				c.addView(pages[i]);
				return pages[i];
			}

			public void destroyItem(ViewGroup c, int i, Object o) {
				c.removeView((View) o);
			}
		});
		box.addView(pager, new LinearLayout.LayoutParams(-1, 0));
		listView = new ListView(getContext());
		adapter = new GroupHeaderAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupHeaderItemClickListener(this));
		box.addView(listView, new LinearLayout.LayoutParams(-1, 600));
		return box;
	}

	/**
	 * Clears subTabIndex before selecting sub-tab 0 through a new listener, so the stored index
	 * cannot match the one being selected.
	 */
	void onFirstTabShown() {
		subTabIndex = -1;
		new GroupHeaderSubTabListener(this).onPageBarSelected(0, null);
	}

	/** 各行业仓位与现金，按比例从高到低 */
	View buildSecondTab() {
		LinearLayout box = new LinearLayout(getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		// With no holdings nothing is computed and an empty box is returned.
		if (stockList.size() > 0) {
			// calcPositionRatios writes each share into state: the holdings keep the served ratio
			String[] ratios = new String[stockList.size()];
			for (int i = 0; i < ratios.length; i++) ratios[i] = stockList.get(i).getState();
			// Passing a copy of the list means any reordering stays in the copy; the holding
			// objects are shared, which is why their ratio strings are saved and restored by index
			// around this call.
			List shares = GroupStockUtil.calcPositionRatios(new ArrayList(stockList), cash);
			for (int i = 0; i < ratios.length; i++) stockList.get(i).setState(ratios[i]);
			GroupHeaderAxisFormatter percent = new GroupHeaderAxisFormatter(this);
			for (Object o : shares) {
				Pair pair = (Pair) o;
				TextView row = new TextView(getContext());
				// Each share is multiplied by 10000 before formatting, so a share of 0.125 is
				// passed in as 1250.
				row.setText(pair.first + " " + percent.format((Float) pair.second * 10000));
				row.setTextColor(textColor);
				box.addView(row);
			}
		}
		return box;
	}

	void onSecondTabShown() {
	}

	/**
	 * mode is the pager page, 0 or 1; it switches without animation and then re-sorts and
	 * refreshes the list.
	 */
	void setListMode(int mode) {
		pager.setCurrentItem(mode, false);
		reloadList();
	}

	static void updateListView(GroupHeaderPage page, int size, boolean notify) {
		if (notify && page.adapter != null) page.adapter.notifyDataSetChanged();
	}

	static void scrollTo(GroupHeaderPage page, int x, int y) {
		if (page.listView != null) page.listView.setSelection(0);
	}

	/** 持仓按第五列（收益/日期/说明/涨跌幅）从高到低排列 */
	void reloadList() {
		// Sorting is in place and always descending, because every branch compares b with a.
		Collections.sort(stockList, new Comparator<GroupStockGoods>() {
			public int compare(GroupStockGoods a, GroupStockGoods b) {
				// Fields 1 and 2 compare plain strings, so dates and details order by character,
				// not by number.
				if (sortField == 1) return b.getRemark2().compareTo(a.getRemark2());
				if (sortField == 2) return b.getDetail().compareTo(a.getDetail());
				// Fields 0 and other values are numeric: the % sign is removed first, so with a =
				// "3%" and b = "12.5%", Float.compare(12.5, 3) is positive and b sorts ahead of a.
				String x = sortField == 0 ? a.getOpen() : a.getChangePercent();
				String y = sortField == 0 ? b.getOpen() : b.getChangePercent();
				return Float.compare(FormatUtils.parseFloatSafe(y.replace("%", "")), FormatUtils.parseFloatSafe(x.replace("%", "")));
			}
		});
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		// Both commands share this handler; a non-zero result only shows the server message and
		// leaves the lists and button as they were.
		JSONObject json = JSON.parseObject(((MsgDataRequest) request).getResponse().getData());
		if (json.getIntValue("result") != 0) {
			showTip(json.getString("message"));
			return;
		}
		// A follow reply carries no holdings, so it returns before the lists are cleared.
		if (request.getCommand() == CMD_FOLLOW) {
			((Button) followButton).setText("已关注");
			return;
		}
		stockList.clear();
		cash = json.getFloatValue("cash");
		JSONArray stocks = json.getJSONArray("stocks");
		for (int i = 0; i < stocks.size(); i++) {
			JSONObject o = stocks.getJSONObject(i);
			GroupStockGoods g = new GroupStockGoods(o.getIntValue("id"), o.getString("name"));
			g.setPrice(o.getString("price"));
			g.setPreClose(o.getString("preClose"));
			g.setChange(o.getString("change"));
			g.setChangePercent(o.getString("changePercent"));
			// Reply fields are stored under other names: ret goes into open, date into remark2 and
			// ratio into state, which is where reloadList and buildSecondTab read them.
			g.setOpen(o.getString("ret"));
			g.setRemark2(o.getString("date"));
			g.setDetail(o.getString("detail"));
			g.setIndustry(o.getString("industry"));
			g.setQuantity(o.getLongValue("hold"));
			g.setState(o.getString("ratio"));
			stockList.add(g);
		}
		tradeList.clear();
		JSONArray trades = json.getJSONArray("trades");
		for (int i = 0; i < trades.size(); i++) {
			JSONObject o = trades.getJSONObject(i);
			TradeOperation t = new TradeOperation();
			t.setGoodsId(o.getIntValue("id"));
			t.setName(o.getString("name"));
			t.setDate(o.getString("date"));
			t.setOperationIndex(o.getIntValue("op"));
			t.setFromPercent(o.getIntValue("from"));
			t.setToPercent(o.getIntValue("to"));
			t.setNote(o.getString("note"));
			tradeList.add(t);
		}
		// The follow flag can only set the label to 已关注; nothing here sets it back to 关注.
		if (json.getBooleanValue("follow")) ((Button) followButton).setText("已关注");
		emptyInfo.setText(json.getString("intro"));
		// Cleared before tab 0 is selected again, the same reset onFirstTabShown does for
		// sub-tabs.
		tabIndex = -1;
		new GroupHeaderTabSelectListener(this).onPageBarSelected(0, null);
	}
}
