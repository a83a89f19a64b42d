/*
 * Requests K-line data for goodsId and the period in type. It fills a candle series and a matching
 * volume series and draws them in two stacked charts. setGoodsId and setType must be called before
 * requestData, and replies for another goods are ignored. Both panels are built by
 * MinuteLandscapePage.panel with equal left reserve text, so their plot areas line up.
 */
package cn.galvizo.acg.page.landscapequote;

import android.widget.LinearLayout;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResult;
import cn.galvizo.acg.page.equipment.klinehero.KLineItem;
import cn.galvizo.acg.page.optional.KLinePage;
import cn.galvizo.acg.page.optional.KLineReply;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;
import cn.galvizo.sky.libs.chart.element.TextAxis;
import cn.galvizo.sky.libs.chart.element.ValueAxis;

/**
 * 横屏K线图：QuoteLandscapePage.currentType周期的最近VISIBLE_COUNT根蜡烛（两侧标出最高、最低价）
 * 与成交量柱（涨红跌绿），数据同竖屏K线（协议20400）
 */
public class KLineLandscapePage extends PageImpl {

	/** 图中显示的根数 */
	public static final int VISIBLE_COUNT = 60;

	public OhlcSeries series = new OhlcSeries();
	public OhlcSeries volumeSeries = new OhlcSeries();
	TextAxis priceAxis = new TextAxis();
	ValueAxis rightAxis = new ValueAxis();
	TextAxis unitAxis = new TextAxis();
	String unitLabel = "成交量";
	int goodsId = 0;
	/**
	 * This is the period id sent with the request. The default of 100 matches the day entry in
	 * QuoteLandscapePage.typeIds.
	 */
	int type = 100;
	public ChartView chartView;
	public ChartView volumeView;

	@Override
	protected void initPage() {
		chartView = new ChartView(getContext());
		volumeView = new ChartView(getContext());
		series.setPainter(new KLineColorSetter(this));
		series.setBarWidth(ColorUtil.dipToPx(getContext(), 5));
		volumeSeries.setPainter(new VolumeColorSetter(this, volumeSeries));
		volumeSeries.setBarWidth(ColorUtil.dipToPx(getContext(), 5));
		chartView.addLayer(MinuteLandscapePage.panel(this, priceAxis, series, rightAxis, "00000.00"));
		unitAxis.setFormatter(new KLineLabelFormatter(this));
		unitAxis.setShowLastLabel(false);
		// An invisible right axis is passed, so the volume panel goes through the same panel
		// layout as the price panel above it.
		ValueAxis spacer = new ValueAxis();
		spacer.setVisible(false);
		volumeView.addLayer(MinuteLandscapePage.panel(this, unitAxis, volumeSeries, spacer, "00000.00"));
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// Zero heights with weights 3 and 1 split the vertical space 3:1 between the price chart
		// and the volume chart.
		layout.addView(chartView, new LinearLayout.LayoutParams(-1, 0, 3));
		layout.addView(volumeView, new LinearLayout.LayoutParams(-1, 0, 1));
		setContentView(layout);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	void setType(int type) {
		this.type = type;
	}

	@Override
	public void requestData() {
		requestQuote(new KLineReply(goodsId, type), KLineReply.PROTO_KLINE);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		KLineHeroResult result = entity instanceof KLineReply ? ((KLineReply) entity).getResult() : null;
		if (result == null || result.getGoodsId() != goodsId) {
			return;
		}
		// Both series are reinitialised before the loop refills them from this reply.
		series.onInit();
		volumeSeries.onInit();
		for (int i = 0; i < result.getKLinesCount(); i++) {
			KLineItem line = result.getKLines(i);
			ChartCandleItem item = KLineReply.toCandle(line);
			series.addItem(item);
			// 成交量柱从0到成交量，value的正负为该根K线的涨跌
			ChartCandleItem bar = new ChartCandleItem();
			bar.high = bar.close = line.getVolume();
			// When compareValues(open, close) is negative the value is the negated volume;
			// otherwise it is the volume itself. For example, a volume of 500 gives -500 or 500.
			bar.value = ColorUtil.compareValues(item.open, item.close) < 0 ? -bar.close : bar.close;
			volumeSeries.addItem(bar);
		}
		// Both series are scaled over the same VISIBLE_COUNT window, so candles and volume bars
		// stay aligned. Only the price series passes the two axes.
		KLinePage.scale(series, VISIBLE_COUNT, priceAxis, rightAxis);
		KLinePage.scale(volumeSeries, VISIBLE_COUNT);
		// postInvalidate only queues a redraw, so it can be called from any thread.
		chartView.postInvalidate();
		volumeView.postInvalidate();
	}
}
