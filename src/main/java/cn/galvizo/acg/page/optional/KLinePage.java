/*
 * Shows a candlestick chart with a volume chart under it for one security. requestData sends a
 * KLineReply for goodsId and linePeriod, and updateFromQuote rebuilds both series from the reply,
 * rescales them to the last VISIBLE_COUNT bars and redraws. The price view and the volume view
 * each hold one DualPanel built by panel, which pairs an axis with its series. setGoodsId must run
 * before requestData, since requests are skipped while goodsId is 0. initPage must run before any
 * reply arrives, because updateFromQuote draws into the views it creates.
 */
package cn.galvizo.acg.page.optional;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResult;
import cn.galvizo.acg.page.equipment.klinehero.KLineItem;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ChartElement;
import cn.galvizo.sky.libs.chart.element.DualPanel;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;
import cn.galvizo.sky.libs.chart.element.TextAxis;

/**
 * 行情页中的K线图：最近VISIBLE_COUNT根蜡烛与成交量柱，左侧为价格与成交量的刻度，点击打开横屏图表。
 * 数据见KLineReply（协议号20400），价格以千分之一元计
 */
public class KLinePage extends PageImpl {

	/** 图中显示的根数 */
	static final int VISIBLE_COUNT = 40;

	OhlcSeries chartData = new OhlcSeries();
	OhlcSeries volumeData = new OhlcSeries();
	TextAxis priceAxis = new TextAxis();
	TextAxis volumeAxis = new TextAxis();
	int goodsId = 0;
	String goodsName = "";
	/**
	 * Chart type that requestData passes to KLineReply, which turns it into a period with
	 * toPeriod; the default 100 becomes period 1.
	 */
	int linePeriod = 100;
	/**
	 * The "0.00" pattern given to the volume axis formatter.
	 */
	DecimalFormat valueFormat = new DecimalFormat("0.00");
	ChartView chartView;
	ChartView volumeView;

	@Override
	protected void initPage() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		chartView = new ChartView(getContext());
		volumeView = new ChartView(getContext());
		// The price view is 150dp tall and the volume view 50dp, stacked vertically at full width.
		layout.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.dipToPx(getContext(), 150)));
		layout.addView(volumeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.dipToPx(getContext(), 50)));
		chartData.setPainter(new KLinePriceColorer(this));
		volumeData.setPainter(new KLineVolumeColorer(this));
		// Both series use the same 4dp bar width, so each volume bar sits under its candle.
		chartData.setBarWidth(ColorUtil.dipToPx(getContext(), 4));
		volumeData.setBarWidth(ColorUtil.dipToPx(getContext(), 4));
		priceAxis.setFormatter(new KLineValueFormatter(this));
		volumeAxis.setFormatter(new KLineAmountFormatter(this, valueFormat));
		chartView.addLayer(panel(priceAxis, chartData));
		volumeView.addLayer(panel(volumeAxis, volumeData));
		chartView.setTickListener(new KLineTapListener(this));
		setContentView(layout);
	}

	/** 左为刻度（两图同宽，蜡烛与成交量柱上下对齐），右为序列 */
	private DualPanel panel(TextAxis axis, OhlcSeries series) {
		// Runs once per chart. The same reserve text gives both axes the same width, which keeps
		// the two series columns lined up.
		axis.setTextSize5(ColorUtil.dipToPx(getContext(), 10));
		axis.setColor2(0xff808080);
		axis.setReserveText("00000.00");
		axis.setPainter(new KLineNoopPaintColorer(this));
		DualPanel panel = new DualPanel();
		panel.setFirst(axis);
		panel.setSecond(series);
		panel.setBorderFlags(31);
		panel.setBorderColor(0xffc0c0c0);
		panel.setBorderWidth(1);
		return panel;
	}

	/** 显示最近count根，可见的蜡烛定纵轴：序列按自己的最低、最高画，刻度标出它们 */
	public static void scale(OhlcSeries series, int count, ChartElement... axes) {
		// The window is resized before getLinePoints is read, so the range handed on is read after
		// the window is set. range[1] goes to onScaleChanged and range[0] to onOffsetChanged, in
		// that order. When getLinePoints returns null the axes are left unchanged.
		series.resizeWindow(count, 1);
		float[] range = series.getLinePoints();
		for (int i = 0; range != null && i < axes.length; i++) {
			axes[i].onScaleChanged(range[1]);
			axes[i].onOffsetChanged(range[0]);
		}
	}

	@Override
	protected void initData() {
	}

	public void setKLineType(int type) {
		// The value is only stored; the next requestData uses it.
		linePeriod = type;
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
		// The name is taken only when the parent is a QuotePage whose goods is set; otherwise
		// goodsName keeps its previous value.
		if (getParent() instanceof QuotePage && ((QuotePage) getParent()).goods != null) {
			goodsName = ((QuotePage) getParent()).goods.getName();
		}
	}

	@Override
	public void requestData() {
		if (goodsId == 0) {
			return;
		}
		requestQuote(new KLineReply(goodsId, linePeriod), KLineReply.PROTO_KLINE);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		// A reply for another goods id is dropped, so a late answer for a previously shown
		// security does not overwrite the chart.
		KLineHeroResult result = entity instanceof KLineReply ? ((KLineReply) entity).getResult() : null;
		if (result == null || result.getGoodsId() != goodsId) {
			return;
		}
		// Both series are cleared first, so each reply replaces the bars instead of appending to
		// them.
		chartData.onInit();
		volumeData.onInit();
		for (int i = 0; i < result.getKLinesCount(); i++) {
			KLineItem line = result.getKLines(i);
			ChartCandleItem item = KLineReply.toCandle(line);
			chartData.addItem(item);
			ChartCandleItem bar = new ChartCandleItem();
			// A volume bar stores the volume in high, close and value; open and low keep their
			// default values.
			bar.high = bar.close = bar.value = line.getVolume();
			volumeData.addItem(bar);
		}
		// Example: with 120 bars in the reply, both series are windowed to the last 40 and each
		// axis receives the range of its own series.
		scale(chartData, VISIBLE_COUNT, priceAxis);
		scale(volumeData, VISIBLE_COUNT, volumeAxis);
		chartView.postInvalidate();
		volumeView.postInvalidate();
	}
}
