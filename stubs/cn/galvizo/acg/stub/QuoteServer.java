// Stand-in for the quote (data) server, which can't be had here: answers POST /?PROTOID=n with
// the app's own protobuf messages (quotes 20200, hot spots 20500, market time 20000, minute line
// 20300, K-lines 20400) and the JSON services wrapped in MsgData (InfoService), and serves the
// pages, pictures and files the app loads by URL (WebFiles). Everything is computed from the data
// set in data/.
package cn.galvizo.acg.stub;

import cn.galvizo.acg.goods.proto.GoodsUpdateQuery;
import cn.galvizo.acg.goods.proto.MarketTimeReplyBuilder;
import cn.galvizo.acg.goods.proto.QuotaRequest;
import cn.galvizo.acg.goods.proto.QuotaSnapshotBuilder;
import cn.galvizo.acg.goods.proto.QuoteListRequest;
import cn.galvizo.acg.goods.proto.QuoteResponseBuilder;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.QuoteRowBuilder;
import cn.galvizo.acg.goods.proto.TrendLineResponseBuilder;
import cn.galvizo.acg.goods.proto.TrendPointBuilder;
import cn.galvizo.acg.goods.proto.UpdateRequest;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResultBuilder;
import cn.galvizo.acg.page.equipment.klinehero.KLineItemBuilder;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataBuilder;

import com.a.a.dx;
import com.a.a.er;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class QuoteServer implements HttpHandler {

    /** Protocol ids of the minute line (UpdateRequest → TrendLineResponse) and K-lines (GoodsUpdateQuery → KLineHeroResult). */
    public static final int MINUTE_LINE = 20300, K_LINES = 20400;

    final Market market;
    final InfoService info;
    final WebFiles web;
    private final HttpServer server;

    QuoteServer(Market market, InfoService info, int port) throws IOException {
        this.market = market;
        this.info = info;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.web = new WebFiles(this);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in quote server");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base address the app appends a protocol id to. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/?PROTOID=";
    }

    public String getBase() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            String id = WebFiles.param(query, "PROTOID");
            if (id == null) {
                web.serve(exchange, body);
                return;
            }
            byte[] reply;
            try {
                reply = answer(Integer.parseInt(id), body);
            } catch (er e) {
                send(exchange, 400, "text/plain", ("bad request: " + e.getMessage()).getBytes("UTF-8"));
                return;
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", ("unknown PROTOID " + id).getBytes("UTF-8"));
            } else {
                send(exchange, 200, "application/octet-stream", reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    byte[] answer(int id, byte[] body) throws er {
        dx reply;
        switch (id) {
        case 20200: reply = quotes(QuoteListRequest.parseFrom(body)); break;
        case 20500: reply = hotSpots(QuotaRequest.parseFrom(body)); break;
        case 20000: reply = marketTime(); break;
        case MINUTE_LINE: reply = minuteLine((UpdateRequest) UpdateRequest.PARSER.b(body)); break;
        case K_LINES: reply = kLines((GoodsUpdateQuery) GoodsUpdateQuery.PARSER.b(body)); break;
        default: {
            String json = info.answer(id, MsgData.parseFrom(body).getData());
            if (json == null) return null;
            reply = MsgDataBuilder.create().setData(json).build();
        }
        }
        return reply.N();
    }

    /** 20200: the goods listed, else the members of the group (or markets, class 3; all sectors, class 2 without group), sorted and paged. */
    synchronized dx quotes(QuoteListRequest request) {
        List<Market.Goods> list = new ArrayList<Market.Goods>();
        if (!request.getGoods().isEmpty()) {
            for (Object id : request.getGoods()) {
                Market.Goods g = market.goods.get(id);
                if (g != null) list.add(g);
            }
        } else if (request.getClassType() == 3) {
            for (Market.Goods g : market.stocks()) {
                if (Market.inMarkets(g.id, request.getGroupType())) list.add(g);
            }
        } else if (request.getClassType() == 2 && request.getGroupType() == 0) {
            list.addAll(market.sectors); // the sector ranking (RankBKPage)
        } else if (request.getGroupType() != 0) {
            Market.Goods group = market.goods.get(request.getGroupType());
            if (group != null) {
                for (int m : group.members) list.add(market.goods.get(m));
            }
        } else {
            list.addAll(market.stocks());
        }
        // the app's flag puts the larger values first when set (RankStockPage: 领涨 true, 领跌 false)
        list = market.sort(list, request.getSortField(), !request.getAscending());
        int begin = Math.min(request.getBegin(), list.size());
        int end = request.getSize() == 0 ? list.size() : Math.min(list.size(), begin + request.getSize());
        QuoteResponseBuilder reply = QuoteResponseBuilder.create().addAllFieldIds(request.getFields())
                .setDate(market.today()).setTime(market.clock);
        for (Market.Goods g : list.subList(begin, end)) {
            QuoteRowBuilder row = QuoteRowBuilder.create().setGoodsId(g.id);
            for (Object field : request.getFields()) row.addValues(market.field(g, (Integer) field));
            reply.addRows(row.build());
        }
        return reply.build();
    }

    /**
     * 20500: the strongest and weakest sectors (sortField rows; value 0 the change in 1/100 %) and
     * stocks (rowLimit rows; value 0 the change, value 1 the price in thousandths), from startIndex.
     */
    synchronized dx hotSpots(QuotaRequest request) {
        QuotaSnapshotBuilder reply = QuotaSnapshotBuilder.create()
                .setCurUpdateMarketDate(market.today()).setCurUpdateMarketTime(market.clock);
        reply.addAllStrongGroups(hotRows(market.sectors, false, request.getStartIndex(), request.getSortField(), false));
        reply.addAllWeakGroups(hotRows(market.sectors, true, request.getStartIndex(), request.getSortField(), false));
        reply.addAllStrongGoods(hotRows(market.stocks(), false, request.getStartIndex(), request.getRowLimit(), true));
        reply.addAllWeakGoods(hotRows(market.stocks(), true, request.getStartIndex(), request.getRowLimit(), true));
        return reply.build();
    }

    private List<QuoteRow> hotRows(List<Market.Goods> from, boolean ascending, int start, int count, boolean price) {
        List<Market.Goods> sorted = market.sort(from, -140, false);
        if (ascending) Collections.reverse(sorted); // the weak rows: the strong order turned round, ties too
        List<QuoteRow> rows = new ArrayList<QuoteRow>();
        for (int i = start; i < sorted.size() && i < start + count; i++) {
            Market.Goods g = sorted.get(i);
            QuoteRowBuilder row = QuoteRowBuilder.create().setGoodsId(g.id).addValues(market.field(g, -140));
            if (price) row.addValues(market.field(g, 4));
            rows.add(row.build());
        }
        return rows;
    }

    /** 20000: the market's date and clock, and the server's own. */
    dx marketTime() {
        Date now = new Date();
        return MarketTimeReplyBuilder.create().setCurMarketDate(market.today()).setCurMarketTime(market.clock)
                .setCurSysDate(Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now)))
                .setCurSysTime(Integer.parseInt(new SimpleDateFormat("HHmmss", Locale.CHINA).format(now))).build();
    }

    /**
     * 20300: today's minute points after lastRecvTime (hhmmss; 0 = all): time hhmmss, price and
     * average price (extra) in thousandths, volume in shares, amount in yuan; close is the
     * previous close. An unknown goods id gets an empty line.
     */
    synchronized dx minuteLine(UpdateRequest request) {
        TrendLineResponseBuilder reply = TrendLineResponseBuilder.create().setGoodsId(request.getGoodsId())
                .setMarketDate(market.today());
        Market.Goods g = market.goods.get(request.getGoodsId());
        if (g == null) return reply.setClose(0).build();
        reply.setClose(market.prevClose(g, 1) * 10);
        long[][] line = market.minuteLine(g);
        long volume = 0, amount = 0;
        for (int i = 0; i < market.points(); i++) {
            volume += line[1][i];
            amount += market.minuteAmount(g, i);
            int time = Market.pointTime(i);
            if (request.getLastRecvTime() != 0 && time <= request.getLastRecvTime()) continue;
            reply.addTrendLines(TrendPointBuilder.create().setTime(time).setPrice((int) line[0][i] * 10)
                    .setExtra((int) (volume == 0 || g.isGroup() ? line[0][i] * 10 : amount * 10 / volume))
                    .setVolume(line[1][i] * 100).setAmount(market.minuteAmount(g, i)).build());
        }
        return reply.build();
    }

    /**
     * 20400: the K-line bars of reqPeriod (0/1 day, 2 week, 3 month, 5/15/30/60 minutes) from the
     * bar holding lastUpdateMarketTime (0 = all); fisrtClose is the close before the first bar.
     */
    synchronized dx kLines(GoodsUpdateQuery request) {
        KLineHeroResultBuilder reply = KLineHeroResultBuilder.create().setGoodsId(request.getGoodsId());
        Market.Goods g = market.goods.get(request.getGoodsId());
        if (g == null) return reply.setFisrtClose(0).build();
        List<long[]> bars = market.kLines(g, request.getReqPeriod());
        int first = 0;
        while (first < bars.size() - 1 && bars.get(first)[0] < request.getLastUpdateMarketTime()) first++;
        long before = first > 0 ? bars.get(first - 1)[4] : request.getReqPeriod() >= 5 ? market.prevClose(g, 1) : bars.get(0)[1];
        reply.setFisrtClose((int) before * 10);
        for (long[] b : bars.subList(first, bars.size())) reply.addKlines(kLine(b));
        return reply.build();
    }

    static cn.galvizo.acg.page.equipment.klinehero.KLineItem kLine(long[] b) {
        return KLineItemBuilder.create().setDatetime((int) b[0]).setOpen((int) b[1] * 10).setHigh((int) b[2] * 10)
                .setLow((int) b[3] * 10).setPrice((int) b[4] * 10).setVolume(b[5] * 100).setAmount(b[6]).build();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
