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
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

/**
 * 行情页中的K线图：蜡烛与成交量柱，点击打开横屏图表。数据见KLineReply（协议号20400），价格以千分之一元计
 */
public class KLinePage extends PageImpl {

	OhlcSeries chartData = new OhlcSeries();
	OhlcSeries volumeData = new OhlcSeries();
	int goodsId = 0;
	String goodsName = "";
	int linePeriod = 100;
	DecimalFormat valueFormat = new DecimalFormat("0.00");
	ChartView chartView;
	ChartView volumeView;

	@Override
	protected void initPage() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		chartView = new ChartView(getContext());
		volumeView = new ChartView(getContext());
		layout.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.dipToPx(getContext(), 150)));
		layout.addView(volumeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.dipToPx(getContext(), 50)));
		chartData.setPainter(new KLinePriceColorer(this));
		volumeData.setPainter(new KLineVolumeColorer(this));
		chartView.addLayer(chartData);
		volumeView.addLayer(volumeData);
		chartView.setTickListener(new KLineTapListener(this));
		setContentView(layout);
	}

	@Override
	protected void initData() {
	}

	public void setKLineType(int type) {
		linePeriod = type;
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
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
		KLineHeroResult result = entity instanceof KLineReply ? ((KLineReply) entity).getResult() : null;
		if (result == null || result.getGoodsId() != goodsId) {
			return;
		}
		chartData.clearItems();
		volumeData.clearItems();
		for (int i = 0; i < result.getKLinesCount(); i++) {
			KLineItem line = result.getKLines(i);
			ChartCandleItem item = KLineReply.toCandle(line);
			chartData.addItem(item);
			ChartCandleItem bar = new ChartCandleItem();
			bar.high = bar.close = bar.value = line.getVolume();
			volumeData.addItem(bar);
		}
		chartView.postInvalidate();
		volumeView.postInvalidate();
	}
}
