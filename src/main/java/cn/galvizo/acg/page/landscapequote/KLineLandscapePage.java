package cn.galvizo.acg.page.landscapequote;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResult;
import cn.galvizo.acg.page.equipment.klinehero.KLineItem;
import cn.galvizo.acg.page.optional.KLineReply;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

/**
 * 横屏K线图：QuoteLandscapePage.currentType周期的蜡烛，数据同竖屏K线（协议20400）
 */
public class KLineLandscapePage extends PageImpl {

	OhlcSeries series = new OhlcSeries();
	String unitLabel = "";
	int goodsId = 0;
	int type = 100;
	ChartView chartView;

	@Override
	protected void initPage() {
		chartView = new ChartView(getContext());
		series.setPainter(new KLineColorSetter(this));
		chartView.addLayer(series);
		setContentView(chartView);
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
		series.clearItems();
		for (int i = 0; i < result.getKLinesCount(); i++) {
			KLineItem line = result.getKLines(i);
			ChartCandleItem item = KLineReply.toCandle(line);
			series.addItem(item);
		}
		chartView.postInvalidate();
	}
}
