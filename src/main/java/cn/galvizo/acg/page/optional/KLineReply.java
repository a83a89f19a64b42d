/*
 * Builds the K-line request for a goods id and chart type, and parses the answer into a
 * KLineHeroResult. toCandle converts one returned bar into chart units for KLinePage.
 */
package cn.galvizo.acg.page.optional;

import com.a.a.er;

import java.io.ByteArrayInputStream;

import cn.galvizo.acg.goods.proto.GoodsUpdateQuery;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResult;
import cn.galvizo.acg.page.equipment.klinehero.KLineItem;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;

/**
 * K线请求与应答（协议20400）：GoodsUpdateQuery(证券, 周期) -> KLineHeroResult。
 * 图表类型100/101/102（日/周/月）对应周期1/2/3，5/15/30/60为分钟周期
 */
public class KLineReply extends ProtobufRequestEntity {

	public static final int PROTO_KLINE = 20400;

	private KLineHeroResult result = null;

	public KLineReply(int goodsId, int chartType) {
		super(new EmptyRequest((short) 1));
		// LastUpdateMarketTime is 0 on every request.
		setMessage(GoodsUpdateQuery.newBuilder().setGoodsId(goodsId).setReqPeriod(toPeriod(chartType)).setLastUpdateMarketTime(0).build());
	}

	public static int toPeriod(int chartType) {
		// Example: chart type 101 gives 101 - 99 = 2, while minute type 15 passes through as 15.
		return chartType >= 100 ? chartType - 99 : chartType;
	}

	@Override
	public boolean handleBody(byte[] body, int offset, int length) {
		try {
			// result stays null until a body parses. When parsing throws er, false is returned and
			// result is left as it was.
			result = KLineHeroResult.parseFrom(new ByteArrayInputStream(body, offset, length));
			return true;
		} catch (er e) {
			return false;
		}
	}

	public KLineHeroResult getResult() {
		return result;
	}

	/** 一根K线：价格为千分之一元，value为收盘价 */
	public static ChartCandleItem toCandle(KLineItem line) {
		// Example: an open of 12345 becomes 12.345f.
		ChartCandleItem item = new ChartCandleItem();
		item.open = line.getOpen() / 1000f;
		item.high = line.getHigh() / 1000f;
		item.low = line.getLow() / 1000f;
		item.close = item.value = line.getPrice() / 1000f;
		return item;
	}
}
