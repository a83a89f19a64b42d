/*
 * Hosts a LoopPageSwitcher of quote pages for the goods list passed in the arguments: one page per
 * goods, or a single page when the list is missing or empty. initData picks the starting index and
 * goods. onGoodsChanged clears the title info and posts a delayed title update. The static tab
 * arrays describe the chart tabs and pair with each other by index.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;

/**
 * 个股行情：左右循环滑动的QuotePage，标题栏显示当前证券的名称、代码和交易时间
 */
public class QuoteHome extends PageImpl {

	/** 图表标签：最后一项为“其它”，其类型为所选的其它类型 */
	public static String[] tabTitles = { "分时", "日K", "周K", "月K", "其它" };
	/**
	 * The same array object as tabTitles, so a change made through either name shows in both.
	 */
	public static String[] tabNames = tabTitles;
	/** 1为分时，100/101/102为日/周/月K，5/15/30/60为分钟K */
	public static int[] tabTypes = { 1, 100, 101, 102, 5 };
	/**
	 * otherTitles[i] labels otherTypes[i]; for example "15分钟" pairs with 15.
	 */
	public static String[] otherTitles = { "5分钟", "15分钟", "30分钟", "60分钟" };
	public static String[] otherTabNames = otherTitles;
	public static int[] otherTypes = { 5, 15, 30, 60 };
	public static int[] otherTabTypes = otherTypes;
	public static String[] infoTitles = { "新闻", "公告", "研报", "诊股" };
	/** 页面停稳后更新标题、行情页首次刷新的延时 */
	public static long delayMillis = 400L;

	List goodsList = null;
	/**
	 * Keeps the whole argument bundle.
	 */
	Object pageParam = null;
	String titleInfo = null;
	TextView titleInfoView, nameView, codeView;
	Goods currentGoods = null;
	int loadedIndex = -1;
	int selectedIndex = 0;
	LoopPageSwitcher switcher;

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			goodsList = args.getParcelableArrayList(KEY_GOODS_LIST);
			selectedIndex = args.getInt(KEY_GOODS_INDEX, 0);
			pageParam = args;
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_quote_home);
		nameView = (TextView) findViewById(R.id.quote_home_name);
		codeView = (TextView) findViewById(R.id.quote_home_code);
		titleInfoView = (TextView) findViewById(R.id.quote_home_info);
		switcher = (LoopPageSwitcher) findViewById(R.id.quote_home_pager);
		switcher.setPageFactory(new QuoteHomePageFactory(this));
		switcher.setPageCount(goodsList == null || goodsList.isEmpty() ? 1 : goodsList.size());
		registViewWithPage(switcher);
		switcher.setOnPageChangeListener(new QuoteHomePageChangeListener(this));
	}

	@Override
	protected void initData() {
		// A missing list, an empty list or an index past the end resets the index to 0.
		if (goodsList == null || goodsList.isEmpty() || selectedIndex >= goodsList.size()) {
			selectedIndex = 0;
		}
		switcher.setCurrentItem(selectedIndex, false);
		// Without a list, a fixed goods with id 1 is shown.
		currentGoods = goodsList == null || goodsList.isEmpty() ? new Goods(1, "上证指数") : (Goods) goodsList.get(selectedIndex);
		loadedIndex = selectedIndex;
		onGoodsChanged();
	}

	void onGoodsChanged() {
		titleInfo = null;
		titleInfoView.setText("");
		// Posted on nameView, so the update runs delayMillis later. Every goods change posts
		// another update.
		nameView.postDelayed(new QuoteHomeDelayedUpdate(this), delayMillis);
	}
}
