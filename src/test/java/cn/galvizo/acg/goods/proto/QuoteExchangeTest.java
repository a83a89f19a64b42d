/*
 * Sends requests through the packet handler classes and feeds them reply bytes, checking both
 * directions of each exchange. What toHttpEntity puts in the body is parsed back with the request
 * type's parseFrom. handleResponse parses a built reply and exposes it through a getter. Malformed
 * bodies make handleResponse return false and leave the getter null, while a direct parseFrom call
 * is expected to throw and is caught as er. Unknown-field handling is checked through RankItem and
 * GoodsDetailResponse.
 */
package cn.galvizo.acg.goods.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.galvizo.acg.data.QueryFactory;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import com.a.a.er;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.util.EntityUtils;
import org.junit.Test;

/** The 20200 quote exchange and the binary handlers' error path. */
public class QuoteExchangeTest {

    /**
     * Builds a one-row QuoteResponse with field ids 4 and -140, so a row's value at index i
     * belongs to the field id at index i.
     */
    private static QuoteResponse reply(int goodsId, String... values) {
        return QuoteResponse.newBuilder().addAllFieldIds(Arrays.asList(4, -140))
                .addRows(QuoteRow.newBuilder().setGoodsId(goodsId).addAllValues(Arrays.asList(values)).build())
                .setTime(93005).setDate(20261214).build();
    }

    @Test
    public void quoteRequestIsSentAndItsReplyRead() throws Exception {
        // QuotePage's header request: goods ids third, field ids fourth, unsorted (-9999), as the page passes them.
        Request request = new Request(new EmptyRequest((short) 1));
        request.setMessage(QueryFactory.createQuoteRequest(4, 0, new ArrayList(Collections.singletonList(600000)),
                new ArrayList(Arrays.asList(4, -140)), -9999, true, 0, 0, 0, 0));
        // Parsing the request body as QuoteListRequest shows where each argument of
        // createQuoteRequest lands: the first becomes classType, the fifth sortField and the sixth
        // ascending.
        QuoteListRequest sent = QuoteListRequest.parseFrom(EntityUtils.toByteArray(request.toHttpEntity()));
        assertEquals(Arrays.asList(600000), sent.getGoods());
        assertEquals(Arrays.asList(4, -140), sent.getFields());
        assertEquals(-9999, sent.getSortField());
        assertTrue(sent.getAscending());
        assertEquals(4, sent.getClassType());

        // handleResponse returns true for a well-formed body and keeps the parsed reply for
        // getQuota.
        assertTrue(request.handleResponse(reply(600000, "10500", "-1.25").N()));
        QuoteResponse quote = request.getQuota();
        assertEquals(1, request.getCommand());
        // -140 sits at index 1 of the field ids, so row.getValue(1) gives its value, -1.25.
        assertEquals(1, quote.getFieldIds().indexOf(-140));
        QuoteRow row = (QuoteRow) quote.getRows().get(0);
        assertEquals(600000, row.getGoodsId());
        assertEquals("-1.25", row.getValue(1));
        assertEquals(93005, quote.getTime());
        assertEquals(20261214, quote.getDate());
    }

    @Test
    public void marketHotExchange() throws Exception {
        // KLinesPacketHandler sends a QuotaRequest and reads the reply as a QuotaSnapshot, which
        // getPacket2 returns.
        KLinesPacketHandler handler = new KLinesPacketHandler(new EmptyRequest((short) 0));
        handler.setMessage(QuotaRequest.newBuilder().setTimeframe(0).setStartIndex(0).setSortField(6).setRowLimit(16).build());
        QuotaRequest sent = QuotaRequest.parseFrom(EntityUtils.toByteArray(handler.toHttpEntity()));
        // Timeframe and start index are set to 0, yet the has checks stay true after the round
        // trip, so fields explicitly set to zero are still written.
        assertTrue(sent.hasTimeframe() && sent.hasStartIndex() && sent.hasSortField());
        assertEquals(16, sent.getRowLimit());

        // The same group and goods rows are reused across the strong and weak lists, and the
        // second weak goods entry checks that duplicates are kept.
        QuoteRow group = QuoteRow.newBuilder().setGoodsId(880001).addValues("125").build();
        QuoteRow goods = QuoteRow.newBuilder().setGoodsId(600000).addValues("-310").addValues("10500").build();
        byte[] body = QuotaSnapshot.newBuilder().addStrongGroups(group).addStrongGoods(goods).addWeakGroups(group)
                .addWeakGoods(goods).addWeakGoods(goods).setCurUpdateMarketTime(150000).setCurUpdateMarketDate(20261214).build().N();
        assertTrue(handler.handleResponse(body));
        QuotaSnapshot snapshot = handler.getPacket2();
        assertEquals("125", snapshot.getStrongGroups(0).getValue(0));
        assertEquals("10500", snapshot.getWeakGoods(1).getValue(1));
        assertEquals(2, snapshot.getWeakGoodsCount());
        assertEquals(20261214, snapshot.getCurUpdateMarketDate());
    }

    @Test
    public void badBodiesFailThroughTheHandlers() {
        byte[] whole = reply(1, "1", "2").N();
        QuotaResponse quote = new QuotaResponse(new EmptyRequest((short) 0));
        // Cutting three bytes off a valid reply leaves a truncated body: the handler must return
        // false rather than throw, and getQuota stays null.
        assertFalse(quote.handleResponse(Arrays.copyOf(whole, whole.length - 3)));
        assertNull(quote.getQuota());
        // a tag of field number 0
        assertFalse(quote.handleResponse(new byte[] {0x00, 0x01}));
        // a row without its required goods id
        byte[] noGoodsId = QuoteResponse.newBuilder().addRows(QuoteRow.newBuilder().addValues("1").build()).build().N();
        assertFalse(quote.handleResponse(noGoodsId));
        // MarketTimeReply requires all four fields
        MarketTimeHandler time = new MarketTimeHandler(new EmptyRequest((short) 0));
        // With only the date set, the missing required fields make handleResponse return false,
        // and the full reply on the next lines is accepted.
        assertFalse(time.handleResponse(MarketTimeReply.newBuilder().setCurMarketDate(20261214).build().N()));
        byte[] full = MarketTimeReply.newBuilder().setCurMarketDate(20261214).setCurMarketTime(93000)
                .setCurSysDate(20261214).setCurSysTime(93001).build().N();
        assertTrue(time.handleResponse(full));
        assertEquals(93001, time.getReply().getCurSysTime());
        try {
            // Unlike the handlers, parseFrom throws, so the rejection is caught here, and reaching
            // fail means the bad length was accepted.
            QuotaSnapshot.parseFrom(new byte[] {0x2a, 0x05, 0x08});
            fail("a length past the end must be rejected");
        } catch (er expected) {
        }
    }

    @Test
    public void unknownFieldsSurviveAReadAndWrite() throws Exception {
        // RankItem has no known fields: what the server sends is kept and written back.
        byte[] item = QuoteRow.newBuilder().setGoodsId(7).addValues("x").build().N();
        RankItem parsed = (RankItem) RankItem.PARSER.b(item);
        // The bytes come back unchanged even though RankItem knows none of their fields.
        assertArrayEquals(item, parsed.N());
        byte[] body = RankUpdate.newBuilder().addItems(parsed).setUpdateTime(1).setUpdateDate(2).setRankCount(3).build().N();
        GoodsDetailResponse detail = new GoodsDetailResponse(new EmptyRequest((short) 0));
        // The item kept this way then travels inside RankUpdate through GoodsDetailResponse and
        // still writes back the original bytes.
        assertTrue(detail.handleResponse(body));
        assertArrayEquals(item, ((RankItem) detail.getDetail().getItemsList().get(0)).N());
    }
}
