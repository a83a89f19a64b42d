/*
 * Holds a period radio group, a chart switcher and a text that shows data for the touched intraday
 * point. The switcher's child 0 is the intraday page and child 1 is the K-line page. receiveData
 * sets goodsId, the name and the static currentType before initPage runs. initPage embeds both
 * chart pages, gives them the goods id and checks the radio for currentType. refreshData keeps the
 * label, the data area and the request in step with the chart on screen.
 */
package cn.galvizo.acg.page.landscapequote;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cn.galvizo.acg.R;
import cn.galvizo.acg.page.PageImpl;

/**
 * 横屏行情：周期单选（分时、日、周、月、5/15/60分钟），图表区（0分时，1 K线），上方数据区按住图表时显示该点数据
 */
public class QuoteLandscapePage extends PageImpl {

	public static final String KEY_TIME = "key_time", KEY_PRICE = "key_price", KEY_CHANGE = "key_change",
			KEY_VOLUME = "key_volume", KEY_AVERAGE = "key_average";
	/**
	 * This field is static, so the last period carries over to later instances. typeIds maps each
	 * radio position to a period; for example, position 2 is 101 for radio_week.
	 */
	static int currentType = 1;
	/**
	 * typeIds and radioIds are parallel arrays and must keep the same length and order.
	 */
	int[] typeIds = { 1, 100, 101, 102, 5, 15, 60 };
	private final int[] radioIds = { R.id.radio_time, R.id.radio_day, R.id.radio_week, R.id.radio_month,
			R.id.radio_5m, R.id.radio_15m, R.id.radio_60m };

	ViewAnimator chartSwitcher;
	ViewAnimator contentSwitcher;
	int currentIndex = 0;
	public MinuteLandscapePage minutePage = new MinuteLandscapePage();
	public KLineLandscapePage dataView = new KLineLandscapePage();
	private TextView dataText;
	private int goodsId;
	private String goodsName = "";

	@Override
	protected void receiveData(Bundle args) {
		if (args != null) {
			goodsId = args.getInt("goodsid");
			goodsName = args.getString("goodsname", "");
			currentType = args.getInt("lineperiod", 1);
		}
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_quote_landscape);
		((TextView) findViewById(R.id.landscape_title)).setText(goodsName);
		findViewById(R.id.landscape_back).setOnClickListener(new QuoteBackClickListener(this));
		chartSwitcher = (ViewAnimator) findViewById(R.id.landscape_charts);
		contentSwitcher = (ViewAnimator) findViewById(R.id.landscape_content);
		dataText = (TextView) findViewById(R.id.landscape_data);
		chartSwitcher.addView(minutePage.convertToView(this, getActivity().getLayoutInflater(), null, null));
		chartSwitcher.addView(dataView.convertToView(this, getActivity().getLayoutInflater(), null, null));
		minutePage.callback = new QuoteDisplayHandler(this);
		minutePage.setGoodsId(goodsId);
		dataView.setGoodsId(goodsId);
		RadioGroup group = (RadioGroup) findViewById(R.id.landscape_period);
		group.setOnCheckedChangeListener(new QuoteTabCheckListener(this));
		// The listener is attached first, so checking a radio here notifies QuoteTabCheckListener.
		// A lineperiod that matches no type leaves every radio unchecked.
		for (int i = 0; i < typeIds.length; i++) {
			if (typeIds[i] == currentType) {
				group.check(radioIds[i]);
			}
		}
	}

	@Override
	protected void initData() {
	}

	/** 数据区的标签：1为分时（时间、价格、涨跌、成交量、均价），2为K线 */
	void updateIndex(int chartPos) {
		((TextView) findViewById(R.id.landscape_placeholder)).setText(chartPos == 1 ? "分时" : "K线");
	}

	void loadData(int chartPos, Bundle args) {
		// A missing key prints as "null" through string concatenation.
		dataText.setText(args.getString(KEY_TIME) + "  价格 " + args.getString(KEY_PRICE) + "  涨跌 " + args.getString(KEY_CHANGE)
				+ "  成交量 " + args.getString(KEY_VOLUME) + "  均价 " + args.getString(KEY_AVERAGE));
	}

	void refreshData(boolean silent) {
		// 数据区随图切换：K线页不留分时按住时的数据，标签为所显示的图
		currentIndex = chartSwitcher.getDisplayedChild() + 1;
		updateIndex(currentIndex);
		// contentSwitcher shows child 1, the touched-point data, only while the intraday chart is
		// displayed and being touched. Otherwise it shows child 0.
		contentSwitcher.setDisplayedChild(currentIndex == 1 && minutePage.touchActive ? 1 : 0);
		// Only the chart on screen sends a request.
		if (chartSwitcher.getDisplayedChild() == 0) {
			minutePage.requestData();
		} else {
			dataView.requestData();
		}
	}
}
