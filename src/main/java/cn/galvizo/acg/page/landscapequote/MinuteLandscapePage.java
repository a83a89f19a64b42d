/*
 * Builds the landscape intraday view from three stacked pieces: a price panel with price and
 * average lines, a fixed time row, and a volume panel. requestData sends a trend request for
 * goodsId. updateFromQuote rebuilds all series from the reply and centres the price range on the
 * previous close. It then derives the percent and volume axes from that range. The crosshair lines
 * and tip boxes sit on the price chart and start hidden. The price line's filter is a
 * MinuteTouchCallback over this page.
 */
package cn.galvizo.acg.page.landscapequote;

import android.os.Bundle;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaSnapshotHandler;
import cn.galvizo.acg.goods.proto.TrendLineResponse;
import cn.galvizo.acg.goods.proto.TrendPoint;
import cn.galvizo.acg.goods.proto.UpdateRequest;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.optional.MinutePage;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ChartElement;
import cn.galvizo.sky.libs.chart.element.ChartGroup;
import cn.galvizo.sky.libs.chart.element.GridPanelLayer;
import cn.galvizo.sky.libs.chart.element.LabelRow;
import cn.galvizo.sky.libs.chart.element.LineSeries;
import cn.galvizo.sky.libs.chart.element.LineSeriesLayer;
import cn.galvizo.sky.libs.chart.element.TextAxis;
import cn.galvizo.sky.libs.chart.element.ValueAxis;

/**
 * 横屏分时图：价格线、均价线（纵轴以昨收居中，左为价格、右为涨跌幅）、时间和成交量，
 * 按住时显示十字线与价格、涨跌幅提示，并把该分钟的数据交给callback
 */
public class MinuteLandscapePage extends PageImpl {

	public LineSeriesLayer priceLine = new LineSeriesLayer();
	public LineSeriesLayer averageLine = new LineSeriesLayer();
	public LineSeries volumeSeries = new LineSeries();
	ChartGroup lines = new ChartGroup();
	TextAxis priceAxis = new TextAxis();
	ValueAxis percentAxis = new ValueAxis();
	TextAxis volumeAxis = new TextAxis();
	LabelRow timeRow = new LabelRow();
	CrossLine verticalLine = new CrossLine(true);
	CrossLine horizontalLine = new CrossLine(false);
	TipBox priceTooltip = new TipBox(false);
	TipBox changeTooltip = new TipBox(true);
	TipLabel priceLabel = new TipLabel();
	TipLabel changeLabel = new TipLabel();
	/**
	 * QuoteLandscapePage.refreshData reads this to decide whether the touched-point data area
	 * stays shown.
	 */
	boolean touchActive = false;
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	int defaultColor = 0xffc8ccd4;
	/**
	 * Previous close in price units, which is the reply's close divided by 1000. It stays 0 until
	 * the first reply arrives.
	 */
	float prevClose = 0f;
	QuoteDisplayCallback callback = null;
	Bundle bundle = new Bundle();
	int goodsId = 0;
	public ChartView chartView;
	public ChartView volumeView;

	/**
	 * Returns a ratio, not a percent. For example, a diff of 0.5 on a base of 10 gives 0.05.
	 */
	static float calcChangeRatio(float diff, float base) {
		return diff / base;
	}

	@Override
	protected void initPage() {
		chartView = new ChartView(getContext());
		volumeView = new ChartView(getContext());
		ChartView timeView = new ChartView(getContext());
		priceLine.setColor2(0xff2060c0);
		averageLine.setColor2(0xffe09000);
		priceLine.setFilter(new MinuteTouchCallback(this));
		// Both lines and the volume series use MinutePage.MINUTES as their window, which keeps
		// price and volume on the same horizontal scale.
		priceLine.setVisibleCountAt(MinutePage.MINUTES, 0);
		averageLine.setVisibleCountAt(MinutePage.MINUTES, 0);
		volumeSeries.resizeWindow(MinutePage.MINUTES, 0);
		volumeSeries.setColor2(0xff808080);
		lines.addChild(priceLine);
		lines.addChild(averageLine);
		priceAxis.setFormatter(new MinuteLabelFormatter(this));
		priceAxis.setLabelCount(5);
		percentAxis.setFormatter(new MinuteAxisFormatter(this));
		percentAxis.setLabelCount(5);
		volumeAxis.setFormatter(new MinuteVolumeFormatter(this, decimalFormat));
		// The "-10.00%" reserve text sizes the right axis for a wide percent label. The volume
		// panel reuses it so both plot widths match.
		chartView.addLayer(panel(this, priceAxis, lines, percentAxis, "-10.00%"));
		ValueAxis spacer = new ValueAxis();
		spacer.setVisible(false);
		volumeView.addLayer(panel(this, volumeAxis, volumeSeries, spacer, "-10.00%"));
		timeRow.setTextSize4(ColorUtil.dipToPx(getContext(), 10));
		// The time row reserves the same left and right texts as the panels, so its labels sit
		// under the plot area.
		timeRow.setLeftText("00000.00");
		timeRow.setRightText("-10.00%");
		timeRow.addLabel("09:30");
		timeRow.addLabel("11:30/13:00");
		timeRow.addLabel("15:00");
		timeView.addLayer(timeRow);
		chartView.addLayer(verticalLine);
		chartView.addLayer(horizontalLine);
		chartView.addLayer(priceTooltip);
		chartView.addLayer(changeTooltip);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(chartView, new LinearLayout.LayoutParams(-1, 0, 3));
		// The time row gets a fixed 16dp height, and the two charts split the remaining space 3:1.
		layout.addView(timeView, new LinearLayout.LayoutParams(-1, ColorUtil.dipToPx(getContext(), 16)));
		layout.addView(volumeView, new LinearLayout.LayoutParams(-1, 0, 1));
		setContentView(layout);
	}

	/** 左右刻度夹着图（同竖屏K线，刻度在图旁），两图的刻度同宽，使上下两图按时间对齐；横屏K线也用 */
	static GridPanelLayer panel(PageImpl page, TextAxis left, ChartElement plot, ValueAxis right, String rightReserve) {
		// Every left axis reserves "00000.00", so left margins are equal across panels. Only the
		// right reserve text differs between callers.
		left.setTextSize5(ColorUtil.dipToPx(page.getContext(), 10));
		left.setReserveText("00000.00");
		right.setTextSize3(ColorUtil.dipToPx(page.getContext(), 10));
		right.setReserveText(rightReserve);
		GridPanelLayer panel = new GridPanelLayer();
		panel.setLeftAxis(left);
		panel.setPlotLayer(plot);
		panel.setRightAxis(right);
		return panel;
	}

	@Override
	protected void initData() {
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public void requestData() {
		QuotaSnapshotHandler request = new QuotaSnapshotHandler(new EmptyRequest((short) 1));
		request.setMessage(UpdateRequest.newBuilder().setGoodsId(goodsId).setLastUpdateMarketDate(0).setLastRecvTime(0).build());
		requestQuote(request, MinutePage.PROTO_TREND);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		TrendLineResponse response = entity instanceof QuotaSnapshotHandler ? ((QuotaSnapshotHandler) entity).getSnapshot() : null;
		// Replies that are not trend snapshots, or that are for another goods, are dropped before
		// any series is touched.
		if (response == null || response.getGoodsId() != goodsId) {
			return;
		}
		// Prices arrive as integers scaled by 1000. For example, 12345 becomes 12.345.
		prevClose = response.getClose() / 1000f;
		priceLine.clearValues();
		averageLine.clearValues();
		volumeSeries.clearItems();
		for (int i = 0; i < response.getTrendLinesCount(); i++) {
			TrendPoint point = response.getTrendLines(i);
			float price = point.getPrice() / 1000f;
			priceLine.addValue(price);
			averageLine.addValue(point.getExtra() / 1000f);
			ChartCandleItem bar = new ChartCandleItem();
			// Volume bars hold the raw, unscaled volume as their value, high and close.
			bar.value = bar.high = bar.close = point.getVolume();
			volumeSeries.addItem(bar);
		}
		// 纵轴以昨收居中，上下各到离昨收最远的价格
		float[] range = lines.getLinePoints();
		// range[0] is the lowest line value and range[1] the highest. For example, prevClose 10
		// with low 9.6 and high 10.3 gives a span of 0.4. Prices then run from 9.6 to 10.4, and
		// the percent axis runs from -0.04 to 0.04.
		float span = Math.max(Math.abs(range[1] - prevClose), Math.abs(range[0] - prevClose));
		ChartElement[] prices = { priceLine, averageLine, priceAxis };
		for (int i = 0; i < prices.length; i++) {
			// Scale is the top value and offset the bottom. Both lines and the price axis get the
			// same pair, so the labels match the drawn lines.
			prices[i].onScaleChanged(prevClose + span);
			prices[i].onOffsetChanged(prevClose - span);
		}
		// The same span, taken as a ratio of prevClose, makes the percent axis symmetric around 0.
		percentAxis.onScaleChanged(calcChangeRatio(span, prevClose));
		percentAxis.onOffsetChanged(calcChangeRatio(-span, prevClose));
		range = volumeSeries.getLinePoints();
		// The volume axis is updated only when the volume series returns a range. Otherwise it
		// keeps its previous scale.
		if (range != null) {
			volumeAxis.onScaleChanged(range[1]);
			volumeAxis.onOffsetChanged(range[0]);
		}
		chartView.postInvalidate();
		volumeView.postInvalidate();
	}
}
