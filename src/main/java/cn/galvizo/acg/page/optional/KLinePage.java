package cn.galvizo.acg.page.optional;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.List;

import cn.galvizo.acg.goods.proto.IndicatorConfig;
import cn.galvizo.acg.goods.proto.IndicatorConfigPacket;
import cn.galvizo.acg.goods.proto.IndicatorRequest;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

/**
 * 行情页中的K线图：蜡烛与成交量柱，点击打开横屏图表。数据为IndicatorRequest(周期) -> IndicatorConfig
 * （协议号20400）：key按每根K线的开、高、低、收、量依次排列，价格除以rate
 */
public class KLinePage extends PageImpl {

	/** K线数据的协议号 */
	public static final int PROTO_KLINE = 20400;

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
		IndicatorConfigPacket request = new IndicatorConfigPacket(new EmptyRequest((short) 1));
		request.setMessage(IndicatorRequest.newBuilder().setGoodsId(goodsId).setIndicatorId(0).setCycle(linePeriod).build());
		requestQuote(request, PROTO_KLINE);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		if (!(entity instanceof IndicatorConfigPacket)) {
			return;
		}
		IndicatorConfig config = ((IndicatorConfigPacket) entity).getConfig();
		if (config == null || config.getGoodsId() != goodsId || config.getCycle() != linePeriod) {
			return;
		}
		float rate = config.getRate() > 0 ? config.getRate() : 1;
		List keys = config.getKeyList();
		chartData.clearItems();
		volumeData.clearItems();
		for (int i = 0; i + 4 < keys.size(); i += 5) {
			ChartCandleItem item = new ChartCandleItem();
			item.open = ((Integer) keys.get(i)) / rate;
			item.high = ((Integer) keys.get(i + 1)) / rate;
			item.low = ((Integer) keys.get(i + 2)) / rate;
			item.close = ((Integer) keys.get(i + 3)) / rate;
			item.value = item.close;
			chartData.addItem(item);
			ChartCandleItem bar = new ChartCandleItem();
			bar.high = bar.close = bar.value = (Integer) keys.get(i + 4);
			volumeData.addItem(bar);
		}
		chartView.postInvalidate();
		volumeView.postInvalidate();
	}
}
