/*
 * Round-trips the builder-and-parser message types used for trends, K-lines, indicators, pages,
 * quotes and the K-line game, checking repeated, nested, packed, negative and 64-bit fields. Most
 * cases go through back, and a few use the static parseFrom on bytes or on a stream instead. The
 * last test goes through every message class, invokes its non-public b_ on the default instance,
 * and requires a result that is not null.
 */
package cn.galvizo.acg.goods.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResult;
import cn.galvizo.acg.proto.group.CountRequest;
import cn.galvizo.acg.proto.group.PageResponse;
import cn.galvizo.acg.proto.group.QuoteRequest;
import com.a.a.dx;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;

/** Every message family written by its builder and read back by its parser. */
public class MessageFamiliesTest {

    /**
     * Callers cast the returned Object to the message type they built and compare its getters with
     * what they set, so the wrong type coming back fails at the cast.
     */
    private static Object back(dx message) throws Exception {
        return message.e().b(message.N());
    }

    @Test
    public void repeatedAndNestedFamilies() throws Exception {
        // The volume is larger than the int range and the amount is Long.MAX_VALUE, so any
        // narrowing to 32 bits on the way through would change the values read back.
        TrendPoint point = TrendPoint.newBuilder().setTime(930).setPrice(10500).setExtra(1)
                .setVolume(5000000000L).setAmount(Long.MAX_VALUE).build();
        // The same point is added twice to check that repeated entries stay separate items, and
        // the extra list must come back in the order 3, 200.
        TrendLineResponse trend = (TrendLineResponse) back(TrendLineResponse.newBuilder().addTrendLines(point).addTrendLines(point)
                .setClose(10400).setGoodsId(600000).setMarketDate(20261214).addAllExtraList(Arrays.asList(3, 200)).build());
        assertEquals(2, trend.getTrendLinesCount());
        assertEquals(Long.MAX_VALUE, trend.getTrendLines(1).getAmount());
        assertEquals(Arrays.asList(3, 200), trend.getExtraList());

        // KLinesReply is never round-tripped on its own. It is nested inside IndicatorConfig, so
        // its time string and its item's negative datetime are checked after the outer message is
        // read back.
        KLinesReply lines = KLinesReply.newBuilder().setCurUpdateMarketTime("15:00").setTotalSize(1)
                .addKLines(KLineItem.newBuilder().setDatetime(-1).build()).build();
        IndicatorConfig config = (IndicatorConfig) back(IndicatorConfig.newBuilder().setGoodsId(1).setIndicatorId(2).setCycle(3)
                .addAllKey(Arrays.asList(5, 10, 20)).setRate(-7).addLines(lines).build());
        assertEquals(Arrays.asList(5, 10, 20), config.getKeyList());
        assertEquals(-7, config.getRate());
        assertEquals("15:00", config.getLines(0).getCurUpdateMarketTime());
        // getKLinesList is used untyped here, hence the cast to KLineItem.
        assertEquals(-1, ((KLineItem) config.getLines(0).getKLinesList().get(0)).getDatetime());

        // This KLineItem is the klinehero type, a different class from the goods.proto KLineItem
        // used above, which is why it is written with its full name.
        cn.galvizo.acg.page.equipment.klinehero.KLineItem bar = cn.galvizo.acg.page.equipment.klinehero.KLineItem.newBuilder()
                .setDatetime(20261214).setPrice(1).setOpen(2).setHigh(3).setLow(4).setVolume(1L << 40).setAmount(6).build();
        byte[] game = KLineHeroResult.newBuilder().addKlines(bar).setFisrtClose(99).setGoodsId(600000).build().N();
        // Reading through an InputStream covers the stream form of parseFrom as well as the
        // byte-array form.
        KLineHeroResult result = KLineHeroResult.parseFrom(new ByteArrayInputStream(game));
        assertEquals(99, result.getFisrtClose());
        // 1L << 40 only survives if volume is carried as 64 bits.
        assertEquals(1L << 40, result.getKLines(0).getVolume());

        // pageIds are written packed, with negative int32 values
        PageResponse page = PageResponse.parseFrom(PageResponse.newBuilder().setPageNo(2).addAllPageIds(Arrays.asList(-1, 300))
                .setPageSize(20).setTotalCount(41).setSortType(-1).setHasMore(true).setMessage("没有更多").setErrorCode(0).build().N());
        // -1 must come back as -1 from the packed list, next to an ordinary positive value.
        assertEquals(Arrays.asList(-1, 300), page.getPageIdList());
        assertTrue(page.getHasMore());
        assertEquals("没有更多", page.getMessage());
    }

    @Test
    public void scalarAndStringFamilies() throws Exception {
        // Non-ASCII text checks that string fields keep multi-byte characters intact through the
        // round trip.
        ItemQuery query = (ItemQuery) back(ItemQuery.newBuilder().setType(1).setText("浦发").build());
        assertEquals("浦发", query.getText());
        PageRequest pageRequest = (PageRequest) back(PageRequest.newBuilder().setPageNo(3).setTitle("标题").build());
        assertEquals("标题", pageRequest.getTitle());
        UpdateRequest update = (UpdateRequest) back(UpdateRequest.newBuilder().setGoodsId(1).setLastUpdateMarketDate(2)
                .setLastRecvTime(3).setRequestMmp(true).build());
        assertTrue(update.getRequestMmp());
        assertEquals(3, update.getLastRecvTime());
        // CountRequest and QuoteRequest come from the proto.group package, and their negative
        // count, limit and offset check signed int handling.
        assertEquals(-5, ((CountRequest) back(CountRequest.newBuilder().setCount(-5).build())).getCount());
        QuoteRequest group = (QuoteRequest) back(QuoteRequest.newBuilder().setCount(1).setLimit(-2).setOffset(-3).build());
        assertEquals(-3, group.getOffset());
        SyncPosition sync = (SyncPosition) back(SyncPosition.newBuilder().setLastModDateVer(8).build());
        assertEquals(8, sync.getLastModDateVer());
        // recvPos was never set, and hasRecvPos stays false after the read, so parsing does not
        // make an unset optional field present.
        assertFalse(sync.hasRecvPos());
        assertEquals(9, ((GoodsUpdateQuery) back(GoodsUpdateQuery.newBuilder().setGoodsId(1).setReqPeriod(9)
                .setLastUpdateMarketTime(0).build())).getReqPeriod());
        assertEquals(6, ((IndicatorRequest) back(IndicatorRequest.newBuilder().setGoodsId(1).setIndicatorId(6).setCycle(0)
                .build())).getIndicatorId());
        // toBuilder copies every field
        assertEquals("浦发", query.toBuilder().setType(2).build().getText());
    }

    @Test
    public void descriptorHoldersInitialiseWithEmptyDescriptorData() throws Exception {
        // Covers the message classes of both proto packages plus the klinehero types. A new
        // message type is only checked if it is added to this array.
        for (Class c : new Class[] {GoodsUpdateQuery.class, IndicatorConfig.class, IndicatorRequest.class, ItemQuery.class,
                KLineItem.class, KLinesReply.class, MarketTimeReply.class, PageRequest.class, QuotaRequest.class,
                QuotaSnapshot.class, RankUpdate.class, RankItem.class, SyncPosition.class, TrendLineResponse.class,
                TrendPoint.class, UpdateRequest.class, QuoteListRequest.class, QuoteResponse.class, QuoteRow.class,
                cn.galvizo.acg.proto.MsgData.class, CountRequest.class, PageResponse.class, QuoteRequest.class,
                cn.galvizo.acg.proto.group.PageItem.class, KLineHeroResult.class,
                cn.galvizo.acg.page.equipment.klinehero.KLineItem.class}) {
            // getDeclaredMethod finds b_ even when it is not public, and setAccessible lets invoke
            // call it. A class that declares no b_ fails the test with NoSuchMethodException.
            Method table = c.getDeclaredMethod("b_");
            table.setAccessible(true);
            // The class name is the assertion message, so a failure names the type. b_ is called
            // on the instance returned by the public static getDefaultInstance.
            assertTrue(c.getName(), table.invoke(c.getMethod("getDefaultInstance").invoke(null)) != null);
        }
    }
}
