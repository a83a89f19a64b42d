package cn.galvizo.acg.page.landscapequote;

import android.os.Bundle;

import java.text.DecimalFormat;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaSnapshotHandler;
import cn.galvizo.acg.goods.proto.TrendLineResponse;
import cn.galvizo.acg.goods.proto.TrendPoint;
import cn.galvizo.acg.goods.proto.UpdateRequest;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.optional.MinutePage;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.LineSeriesLayer;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

/**
 * 横屏分时图：价格线、均价线和成交量，按住时显示十字线与价格、涨跌幅提示，并把该分钟的数据交给callback
 */
public class MinuteLandscapePage extends PageImpl {

	LineSeriesLayer priceLine = new LineSeriesLayer();
	LineSeriesLayer averageLine = new LineSeriesLayer();
	OhlcSeries volumeSeries = new OhlcSeries();
	CrossLine verticalLine = new CrossLine(true);
	CrossLine horizontalLine = new CrossLine(false);
	TipBox priceTooltip = new TipBox(false);
	TipBox changeTooltip = new TipBox(true);
	TipLabel priceLabel = new TipLabel();
	TipLabel changeLabel = new TipLabel();
	boolean touchActive = false;
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	int defaultColor = 0xffc8ccd4;
	float prevClose = 0f;
	QuoteDisplayCallback callback = null;
	Bundle bundle = new Bundle();
	int goodsId = 0;
	ChartView chartView;

	static float calcChangeRatio(float diff, float base) {
		return diff / base;
	}

	@Override
	protected void initPage() {
		chartView = new ChartView(getContext());
		priceLine.setColor2(0xffffffff);
		averageLine.setColor2(0xffffff00);
		priceLine.setFilter(new MinuteTouchCallback(this));
		chartView.addLayer(priceLine);
		chartView.addLayer(averageLine);
		chartView.addLayer(verticalLine);
		chartView.addLayer(horizontalLine);
		chartView.addLayer(priceTooltip);
		chartView.addLayer(changeTooltip);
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
		QuotaSnapshotHandler request = new QuotaSnapshotHandler(new EmptyRequest((short) 1));
		request.setMessage(UpdateRequest.newBuilder().setGoodsId(goodsId).setLastUpdateMarketDate(0).setLastRecvTime(0).build());
		requestQuote(request, MinutePage.PROTO_TREND);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		TrendLineResponse response = entity instanceof QuotaSnapshotHandler ? ((QuotaSnapshotHandler) entity).getSnapshot() : null;
		if (response == null || response.getGoodsId() != goodsId) {
			return;
		}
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
			bar.value = point.getVolume();
			volumeSeries.addItem(bar);
		}
		chartView.postInvalidate();
	}
}
