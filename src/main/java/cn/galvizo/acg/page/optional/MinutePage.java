/*
 * Draws the intraday price line and average line for one security. requestData asks for the trend
 * under PROTO_TREND. updateFromQuote refills both LineSeriesLayer children of one ChartGroup,
 * gives them one shared range and redraws. setGoodsId must come first, since requests are skipped
 * while goodsId is 0.
 */
package cn.galvizo.acg.page.optional;

import android.view.ViewGroup;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaSnapshotHandler;
import cn.galvizo.acg.goods.proto.TrendLineResponse;
import cn.galvizo.acg.goods.proto.TrendPoint;
import cn.galvizo.acg.goods.proto.UpdateRequest;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartElement;
import cn.galvizo.sky.libs.chart.element.ChartGroup;
import cn.galvizo.sky.libs.chart.element.LineSeriesLayer;

/**
 * 行情页中的分时图：价格线与均价线，一个交易日（241分钟）占满图宽，纵轴为两线的最低到最高。
 * 数据为UpdateRequest -> TrendLineResponse（协议号20300），价格与均价（extra）以千分之一元计
 */
public class MinutePage extends PageImpl {

	/** 分时数据的协议号 */
	public static final int PROTO_TREND = 20300;
	/** 一个交易日的分钟数：9:30-11:30，13:01-15:00 */
	public static final int MINUTES = 241;

	int goodsId = 0;
	/**
	 * Set from the reply's close on every accepted update.
	 */
	float prevClose = 0f;
	ChartView chartView;
	LineSeriesLayer priceLine = new LineSeriesLayer();
	LineSeriesLayer averageLine = new LineSeriesLayer();
	ChartGroup lines = new ChartGroup();

	@Override
	protected void initPage() {
		chartView = new ChartView(getContext());
		chartView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.dipToPx(getContext(), 200)));
		priceLine.setColor2(0xff2060c0);
		averageLine.setColor2(0xffe09000);
		lines.addChild(priceLine);
		lines.addChild(averageLine);
		// Both lines belong to the one group, and the group's margins apply to both.
		lines.setMargins(0, 8, 0, 8);
		// Both lines get the same visible count of MINUTES starting at 0, so a given minute index
		// falls at the same x in each line.
		priceLine.setVisibleCountAt(MINUTES, 0);
		averageLine.setVisibleCountAt(MINUTES, 0);
		chartView.addLayer(lines);
		setContentView(chartView);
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
		if (goodsId == 0) {
			return;
		}
		QuotaSnapshotHandler request = new QuotaSnapshotHandler(new EmptyRequest((short) 1));
		// Both last-update fields are 0 on every request.
		request.setMessage(UpdateRequest.newBuilder().setGoodsId(goodsId).setLastUpdateMarketDate(0).setLastRecvTime(0).build());
		requestQuote(request, PROTO_TREND);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		if (!(entity instanceof QuotaSnapshotHandler)) {
			return;
		}
		TrendLineResponse response = ((QuotaSnapshotHandler) entity).getSnapshot();
		// An answer for another goods id is ignored, so a late reply after switching securities
		// leaves the chart alone.
		if (response == null || response.getGoodsId() != goodsId) {
			return;
		}
		prevClose = response.getClose() / 1000f;
		// Both lines are cleared together, so index i in one line always matches index i in the
		// other.
		priceLine.clearValues();
		averageLine.clearValues();
		for (int i = 0; i < response.getTrendLinesCount(); i++) {
			TrendPoint point = response.getTrendLines(i);
			// Example: a price of 10250 is drawn as 10.25.
			float price = point.getPrice() / 1000f;
			priceLine.addValue(price);
			averageLine.addValue(point.getExtra() / 1000f);
		}
		// 两线共用一个纵轴
		float[] range = lines.getLinePoints();
		// range is read from the group only after both lines are filled. range[1] goes to each
		// child as the scale and range[0] as the offset.
		for (int i = 0; i < lines.getChildren().size(); i++) {
			((ChartElement) lines.getChildren().get(i)).onScaleChanged(range[1]);
			((ChartElement) lines.getChildren().get(i)).onOffsetChanged(range[0]);
		}
		chartView.postInvalidate();
	}
}
