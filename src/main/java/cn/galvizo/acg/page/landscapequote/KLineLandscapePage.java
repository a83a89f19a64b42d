package cn.galvizo.acg.page.landscapequote;

import java.util.List;

import cn.galvizo.acg.goods.proto.IndicatorConfig;
import cn.galvizo.acg.goods.proto.IndicatorConfigPacket;
import cn.galvizo.acg.goods.proto.IndicatorRequest;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.optional.KLinePage;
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
		IndicatorConfigPacket request = new IndicatorConfigPacket(new EmptyRequest((short) 1));
		request.setMessage(IndicatorRequest.newBuilder().setGoodsId(goodsId).setIndicatorId(0).setCycle(type).build());
		requestQuote(request, KLinePage.PROTO_KLINE);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		IndicatorConfig config = entity instanceof IndicatorConfigPacket ? ((IndicatorConfigPacket) entity).getConfig() : null;
		if (config == null || config.getGoodsId() != goodsId || config.getCycle() != type) {
			return;
		}
		float rate = config.getRate() > 0 ? config.getRate() : 1;
		List keys = config.getKeyList();
		series.clearItems();
		for (int i = 0; i + 4 < keys.size(); i += 5) {
			ChartCandleItem item = new ChartCandleItem();
			item.open = ((Integer) keys.get(i)) / rate;
			item.high = ((Integer) keys.get(i + 1)) / rate;
			item.low = ((Integer) keys.get(i + 2)) / rate;
			item.close = item.value = ((Integer) keys.get(i + 3)) / rate;
			series.addItem(item);
		}
		chartView.postInvalidate();
	}
}
