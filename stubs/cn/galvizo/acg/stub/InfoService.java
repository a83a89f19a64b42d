// Stand-in for the quote server's JSON services (wrapped in MsgData), which can't be had here:
// sign-in and tokens, the per-user watch list and warnings, events, news, narration, diagnosis and
// the advert switch, from data/info.json and the market data; changes are kept in memory.
package cn.galvizo.acg.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoService {

    /** Watch-list changes: add, delete and move stocks, add/delete/rename a group. Warning set. */
    static final int ADD_STOCKS = 4601, DELETE_STOCKS = 4602, MOVE_STOCK = 4603, GROUP = 4604, SET_WARN = 4801;

    final JSONObject data;
    final Market market;
    String base = "";
    final CommunityService community = new CommunityService();
    private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    /** Devices that signed in with the password, per user: they may sign in again without it. */
    private final Map<String, String> devices = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    InfoService(File file, Market market) throws IOException {
        this.data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        this.market = market;
    }

    synchronized String answer(int id, String text) {
        JSONObject q = text == null || text.equals("") ? new JSONObject() : JSON.parseObject(text);
        JSONObject user = tokens.get(q.getString("token"));
        switch (id) {
        case 3100: return signIn(q);
        case 3200: { // password change (PwdChangePage): o old, n new
            if (user == null) return needLogin();
            if (!user.getString("password").equals(q.getString("o"))) return error(1, "旧密码错误");
            user.put("password", q.getString("n"));
            return ok().fluentPut("message", "密码修改成功").toJSONString();
        }
        case 3400: return user == null ? needLogin() : ok().fluentPut("right", user.getString("right")).toJSONString();
        case 3700: return user == null ? needLogin() : ok().fluentPut("nick", user.getString("nick")).fluentPut("head_id", user.getIntValue("head_id")).toJSONString();
        case 4600: return user == null ? needLogin() : user.getJSONObject("optional").toJSONString();
        case ADD_STOCKS: case DELETE_STOCKS: case MOVE_STOCK: return user == null ? needLogin() : changeStocks(id, user, q);
        case GROUP: return user == null ? needLogin() : changeGroup(user, q);
        case 4900: {
            if (user == null) return needLogin();
            JSONObject quiz = user.getJSONObject("quiz").getJSONObject(q.getString("key"));
            return quiz == null ? error(1, "没有实名信息") : ok().fluentPut("value", quiz.toJSONString()).toJSONString();
        }
        case 4800: return user == null ? needLogin() : ok().fluentPut("value", user.getJSONObject("warn").toJSONString()).toJSONString();
        case SET_WARN: {
            if (user == null) return needLogin();
            JSONObject warn = user.getJSONObject("warn");
            String goodsId = q.getString("goodsid");
            if (!warn.containsKey(goodsId) && warn.size() >= 20) return error(2, "预警个股已达上限");
            JSONObject item = new JSONObject(new LinkedHashMap<String, Object>(q));
            item.remove("token");
            item.remove("goodsid");
            warn.put(goodsId, item);
            return ok().toJSONString();
        }
        case 1002: {
            if (user == null) return needLogin();
            return user.getJSONObject("warn").remove(q.getString("goodsid")) == null ? error(1, "没有该预警") : ok().toJSONString();
        }
        case 6000: return events();
        case 6100: return eventDetail(q);
        case 6200: return eventNews(q);
        case 6300: return stockNews(q);
        case 8200: return marketNews(q);
        case 8900: {
            String url = q.getString("url");
            String path = url == null ? "" : url.replaceAll("^[a-z]+://[^/]*/ad/([a-z]+).*$", "$1");
            String body = data.getJSONObject("ads").getString(path);
            return new JSONObject().fluentPut("body", body == null ? "0" : body).toJSONString();
        }
        case 10701: return diagnosis(q);
        case 13300: return narration(q);
        default: return community.answer(id, q, user);
        }
    }

    private static JSONObject ok() {
        return new JSONObject(new LinkedHashMap<String, Object>()).fluentPut("result", 0).fluentPut("message", "成功");
    }

    private static String error(int result, String message) {
        return new JSONObject().fluentPut("result", result).fluentPut("message", message).toJSONString();
    }

    private static String needLogin() {
        return error(8, "请先登录");
    }

    /** 3100: n user, u password; an empty password signs in only from a device that signed in with it. */
    private String signIn(JSONObject q) {
        String name = q.getString("n"), password = q.getString("u"), device = q.getString("h");
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (!user.getString("user").equals(name)) continue;
            boolean byPassword = password != null && !password.equals("");
            if (byPassword ? !password.equals(user.getString("password"))
                    : device == null || !device.equals(devices.get(name))) {
                return error(1, byPassword ? "密码错误" : "请重新登录");
            }
            if (byPassword && device != null) devices.put(name, device);
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            tokens.put(token, user);
            return ok().fluentPut("token", token).fluentPut("user", name).fluentPut("userid", user.getIntValue("userid"))
                    .fluentPut("nick", user.getString("nick")).fluentPut("level", user.getIntValue("level")).toJSONString();
        }
        return error(2, "用户不存在");
    }

    /** Registers a user (the register page); false when the name is taken. */
    synchronized boolean register(String name, String password) {
        for (Object o : data.getJSONArray("users")) {
            if (((JSONObject) o).getString("user").equals(name)) return false;
        }
        JSONObject user = new JSONObject().fluentPut("user", name).fluentPut("password", password)
                .fluentPut("userid", 10001 + data.getJSONArray("users").size()).fluentPut("nick", name).fluentPut("head_id", 1)
                .fluentPut("level", 1).fluentPut("right", "").fluentPut("quiz", new JSONObject())
                .fluentPut("optional", new JSONObject().fluentPut(".", "")).fluentPut("warn", new JSONObject());
        data.getJSONArray("users").add(user);
        return true;
    }

    synchronized boolean hasUser(String name) {
        for (Object o : data.getJSONArray("users")) {
            if (((JSONObject) o).getString("user").equals(name)) return true;
        }
        return false;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<String>();
        for (String s : list.split(";")) if (s.trim().length() > 0) out.add(s.trim());
        return out;
    }

    private static String idOf(String entry) {
        return entry.split("#")[0];
    }

    private static int indexOf(List<String> entries, String id) {
        for (int i = 0; i < entries.size(); i++) if (idOf(entries.get(i)).equals(id)) return i;
        return -1;
    }

    private static String join(List<String> entries) {
        StringBuilder b = new StringBuilder();
        for (String s : entries) b.append(b.length() == 0 ? "" : ";").append(s);
        return b.toString();
    }

    /** group ("." all), goods: "id;id" or an array; pos for a move (0 = top). Adding puts stocks last, in their order, as the app does. */
    private String changeStocks(int id, JSONObject user, JSONObject q) {
        JSONObject optional = user.getJSONObject("optional");
        String group = q.getString("group") == null ? "." : q.getString("group");
        if (!optional.containsKey(group)) return error(1, "分组不存在");
        Object goods = q.get("goods");
        List<String> ids = goods instanceof JSONArray ? new ArrayList<String>() : split(String.valueOf(goods));
        if (goods instanceof JSONArray) for (Object o : (JSONArray) goods) ids.add(String.valueOf(o));
        if (ids.isEmpty()) return error(1, "没有股票");
        java.util.Set<String> groups = new java.util.LinkedHashSet<String>();
        groups.add(group);
        if (id == ADD_STOCKS && !group.equals(".")) groups.add(".");
        if (id == DELETE_STOCKS && group.equals(".")) groups.addAll(optional.keySet());
        for (String name : groups) {
            List<String> entries = split(optional.getString(name));
            int end = entries.size();
            for (int i = ids.size() - 1; i >= 0; i--) {
                String stock = ids.get(i);
                int at = indexOf(entries, stock);
                if (id == ADD_STOCKS) {
                    if (market.goods.get(Integer.valueOf(idOf(stock))) == null) return error(3, "股票代码错误");
                    if (at < 0) entries.add(end, stock);
                    else if (name.equals(group)) entries.set(at, stock);
                } else if (at >= 0) {
                    String entry = entries.remove(at);
                    if (id == MOVE_STOCK) entries.add(Math.max(0, Math.min(entries.size(), q.getIntValue("pos"))), entry);
                } else if (name.equals(group)) {
                    return error(1, "股票不在分组中");
                }
            }
            if (name.equals("持仓") && entries.size() > 15) return error(4, "持仓最多15只股票");
            optional.put(name, join(entries));
        }
        return ok().toJSONString();
    }

    /** op 1 add, 2 delete, 3 rename (to newname); "." can't be changed. */
    private String changeGroup(JSONObject user, JSONObject q) {
        JSONObject optional = user.getJSONObject("optional");
        String name = q.getString("name"), newName = q.getString("newname");
        int op = q.getIntValue("op");
        if (name == null || name.equals("") || name.equals(".")) return error(1, "分组名错误");
        if (op == 1) {
            if (optional.containsKey(name)) return error(2, "分组已存在");
            optional.put(name, "");
        } else if (!optional.containsKey(name)) {
            return error(1, "分组不存在");
        } else if (op == 2) {
            optional.remove(name);
        } else if (op == 3) {
            if (newName == null || newName.equals("") || optional.containsKey(newName)) return error(2, "新分组名错误");
            JSONObject renamed = new JSONObject(new LinkedHashMap<String, Object>());
            for (Map.Entry<String, Object> e : optional.entrySet()) renamed.put(e.getKey().equals(name) ? newName : e.getKey(), e.getValue());
            user.put("optional", renamed);
        } else {
            return error(1, "操作错误");
        }
        return ok().toJSONString();
    }

    private JSONObject event(String title) {
        for (Object o : data.getJSONArray("events")) {
            if (((JSONObject) o).getString("title").equals(title)) return (JSONObject) o;
        }
        return null;
    }

    private String events() {
        JSONArray titles = new JSONArray();
        JSONObject ext = new JSONObject();
        for (Object o : data.getJSONArray("events")) {
            JSONObject e = (JSONObject) o;
            titles.add(e.getString("title"));
            ext.put(e.getString("title"), new JSONObject().fluentPut("c", e.getString("c")).fluentPut("time", e.getString("time"))
                    .fluentPut("rk", e.getIntValue("rk")).fluentPut("url_s", base + "/img/event/" + e.getIntValue("img") + ".png"));
        }
        return new JSONObject().fluentPut("cls", "重大事件").fluentPut("data", titles).fluentPut("ext", ext).toJSONString();
    }

    private String eventDetail(JSONObject q) {
        JSONObject e = event(q.getString("cls2"));
        if (e == null) return error(1, "没有该事件");
        StringBuilder names = new StringBuilder();
        for (String id : e.getString("bkids").split(",")) {
            names.append(names.length() == 0 ? "" : ",").append(market.goods.get(Integer.valueOf(id)).name);
        }
        JSONArray comment = e.getJSONArray("comment");
        int size = q.containsKey("size") ? q.getIntValue("size") : comment.size();
        return new JSONObject().fluentPut("cls1", q.getString("cls1")).fluentPut("cls2", e.getString("title"))
                .fluentPut("bkids", e.getString("bkids")).fluentPut("bks", names.toString()).fluentPut("stocks", e.getString("stocks"))
                .fluentPut("img_url", base + "/img/event/" + e.getIntValue("img") + "_l.png")
                .fluentPut("comment", new JSONArray(comment.subList(0, Math.min(size, comment.size())))).toJSONString();
    }

    /** A list entry; its content_url serves the body as JSON, or as XML (format "xml") for 市场直击 in the market news, which the app reads as XML. */
    private JSONObject newsItem(JSONObject n, String format) {
        return new JSONObject(new LinkedHashMap<String, Object>()).fluentPut("sortid", n.getIntValue("id")).fluentPut("title", n.getString("title"))
                .fluentPut("pt", n.getString("pt")).fluentPut("from", n.getString("from")).fluentPut("author", n.getString("author"))
                .fluentPut("sortcls", n.getString("cls")).fluentPut("stocks", n.getString("stocks"))
                .fluentPut("content_url", base + "/news/" + n.getIntValue("id") + "." + format);
    }

    /** News, newest (pt, then id) first, that pass the filter; with sortid: those after (direction 1) or before that item. */
    private List<JSONObject> news(JSONObject q, String cls, String stock, String event) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : data.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (cls != null && !cls.contains("|" + n.getString("cls") + "|")) continue;
            if (stock != null && !("," + n.getString("stocks") + ",").contains("," + stock + ",")) continue;
            if (event != null && !event.equals(n.getString("event"))) continue;
            out.add(n);
        }
        java.util.Collections.sort(out, new java.util.Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int c = b.getString("pt").compareTo(a.getString("pt"));
                return c != 0 ? c : b.getIntValue("id") - a.getIntValue("id");
            }
        });
        int cursor = q.getIntValue("sortid");
        for (int i = 0; cursor > 0 && i < out.size(); i++) {
            if (out.get(i).getIntValue("id") == cursor) {
                return q.getIntValue("direction") == 1 ? out.subList(i + 1, out.size()) : out.subList(0, i);
            }
        }
        return out;
    }

    private String eventNews(JSONObject q) {
        JSONArray list = new JSONArray();
        for (JSONObject n : news(q, null, null, q.getString("cls2"))) list.add(newsItem(n, "json"));
        return new JSONObject().fluentPut("news", list).toJSONString();
    }

    private String stockNews(JSONObject q) {
        String stock = goodsId(q.getString("stock"));
        List<JSONObject> found = news(q, "|" + q.getString("cls") + "|", stock, null);
        int size = q.containsKey("size") ? q.getIntValue("size") : 12;
        JSONArray list = new JSONArray();
        for (JSONObject n : found.subList(0, Math.min(size, found.size()))) list.add(newsItem(n, "json"));
        return new JSONObject().fluentPut("cls", q.getString("cls")).fluentPut("end", found.size() <= size ? 1 : 0)
                .fluentPut("news", list).toJSONString();
    }

    private String marketNews(JSONObject q) {
        StringBuilder cls = new StringBuilder("|");
        JSONArray wanted = q.getJSONArray("cls");
        if (wanted != null) for (Object o : wanted) cls.append(((JSONObject) o).getString("cls2")).append("|");
        List<JSONObject> all = news(new JSONObject(), cls.toString(), null, null);
        List<JSONObject> found = news(q, cls.toString(), null, null);
        int count = q.containsKey("count") ? q.getIntValue("count") : 15;
        JSONArray list = new JSONArray();
        for (JSONObject n : found.subList(0, Math.min(count, found.size()))) list.add(newsItem(n, "市场直击".equals(n.getString("cls")) ? "xml" : "json"));
        return new JSONObject().fluentPut("total", all.size()).fluentPut("news", list).toJSONString();
    }

    /** The news item of an id, whose body WebFiles serves. */
    synchronized JSONObject newsById(int id) {
        for (Object o : data.getJSONArray("news")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    /**
     * 10701: for each stock the two keys: a description (trend from the 5- and 20-day averages,
     * news count, valuation) and a 13-field score line whose field 9 is the title and field 12
     * the share of stocks it beats.
     */
    private String diagnosis(JSONObject q) {
        JSONArray info = new JSONArray();
        JSONArray asked = q.getJSONArray("info");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject item = asked.getJSONObject(i);
            String code = item.getString("goodsid");
            Market.Goods g = market.goods.get(Integer.valueOf(goodsId(code)));
            JSONArray rep = new JSONArray();
            JSONArray keys = item.getJSONArray("keys");
            for (int k = 0; g != null && keys != null && k < keys.size(); k++) {
                String key = keys.getString(k);
                String v = key.startsWith("sdstockscoreex") ? scoreLine(g) : key.startsWith("AiChaoGu_StockDes_All") ? describe(g) : null;
                if (v != null) rep.add(new JSONObject().fluentPut("k", key).fluentPut("v", v));
            }
            info.add(new JSONObject().fluentPut("goodsid", code).fluentPut("rep", rep));
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("info", info).toJSONString();
    }

    /** A goods id from an id ("1000001"), a code with market ("sz000001") or a bare stock code ("000001" is Shenzhen's). */
    static String goodsId(String code) {
        String c = code == null ? "" : code.trim().toLowerCase();
        if (c.startsWith("sh")) return String.valueOf(Integer.parseInt(c.substring(2)));
        if (c.startsWith("sz")) return String.valueOf(1000000 + Integer.parseInt(c.substring(2)));
        if (c.length() == 6 && c.charAt(0) != '6' && c.charAt(0) != '5' && c.charAt(0) != '9') return String.valueOf(1000000 + Integer.parseInt(c));
        return c.matches("\\d+") ? String.valueOf(Integer.parseInt(c)) : c;
    }

    private double average(Market.Goods g, int days) {
        double sum = 0;
        for (int i = 0; i < days; i++) sum += market.prevClose(g, i);
        return sum / days;
    }

    private int score(Market.Goods g) {
        int close = market.todayBar(g)[3];
        int s = 50 + (close > average(g, 5) ? 10 : -10) + (average(g, 5) > average(g, 20) ? 10 : -10);
        s += Math.max(-20, Math.min(20, Integer.parseInt(market.field(g, -142)) / 50));
        if (g.eps > 0 && close / g.eps < 30) s += 10;
        return Math.max(0, Math.min(100, s));
    }

    private String scoreLine(Market.Goods g) {
        int mine = score(g), beaten = 0;
        List<Market.Goods> stocks = market.stocks();
        for (Market.Goods other : stocks) if (score(other) < mine) beaten++;
        return g.id + "," + market.today() + "," + mine + "," + market.field(g, -140) + "," + market.field(g, -142) + ","
                + market.field(g, -162) + "," + market.field(g, -161) + "," + market.field(g, -164) + "," + stocks.size()
                + ",综合评分" + mine + "分," + market.field(g, 4) + "," + market.field(g, -165) + "," + (beaten * 100 / stocks.size()) + "%";
    }

    /** Close against the 5- and 20-day averages (fen or 1/100 point, shown in the unit). */
    private String trend(Market.Goods g, String unit) {
        double ma5 = average(g, 5), ma20 = average(g, 20);
        int close = market.todayBar(g)[3];
        return String.format("收盘%.2f%s，%s5日均线%.2f%s，5日均线%s20日均线%.2f%s，短期走势%s。", close / 100.0, unit,
                close >= ma5 ? "站上" : "跌破", ma5 / 100.0, unit, ma5 >= ma20 ? "位于" : "低于", ma20 / 100.0, unit,
                close >= ma5 && ma5 >= ma20 ? "偏强" : close < ma5 && ma5 < ma20 ? "偏弱" : "震荡");
    }

    /** The 1-based place of g among list by field, larger first. */
    private int rank(Market.Goods g, List<Market.Goods> list, int field) {
        return market.sort(list, field, false).indexOf(g) + 1;
    }

    private String describe(Market.Goods g) {
        int close = market.todayBar(g)[3];
        String tech = trend(g, "元");
        int count = news(new JSONObject(), null, String.valueOf(g.id), null).size();
        String msg = count == 0 ? "近期没有相关资讯。" : "近期有" + count + "条相关资讯。";
        String basic = g.eps > 0 ? String.format("每股收益%.2f元，市盈率%.1f倍，市净率%.1f倍。", g.eps / 100.0, (double) close / g.eps,
                (double) close / g.bvps) : "公司近期亏损，市盈率不适用。";
        JSONObject d = new JSONObject(new LinkedHashMap<String, Object>()).fluentPut("StockTechDes", tech).fluentPut("MsgDes", msg).fluentPut("BasicDes", basic);
        long[] flow = market.amountAndFlow(g);
        List<Market.Goods> stocks = market.stocks();
        d.put("FunDes", String.format("今日资金净%s%.1f万元，占成交额%.1f%%，净流入在%d只个股中排第%d。", flow[1] >= 0 ? "流入" : "流出",
                Math.abs(flow[1]) / 10000.0, flow[0] == 0 ? 0 : Math.abs(flow[1]) * 100.0 / flow[0], stocks.size(), rank(g, stocks, -165)));
        Market.Goods sector = null;
        for (Market.Goods s : market.sectors) if (s.members.contains(g.id)) sector = s;
        if (sector != null) {
            d.put("BlockTechDes", "所属" + sector.name + "板块" + trend(sector, "点"));
            List<Market.Goods> members = new ArrayList<Market.Goods>();
            for (int m : sector.members) members.add(market.goods.get(m));
            int change = Integer.parseInt(market.field(sector, -140));
            d.put("IndustryDes", String.format("%s板块今日%s%.2f%%，在%d个板块中排第%d；板块%d只个股中本股涨幅排第%d。", sector.name,
                    change >= 0 ? "涨" : "跌", Math.abs(change) / 100.0, market.sectors.size(), rank(sector, market.sectors, -140),
                    members.size(), rank(g, members, -140)));
        }
        return new JSONObject().fluentPut("root", new JSONArray().fluentAdd(new JSONObject().fluentPut("Data", new JSONArray().fluentAdd(d)))).toJSONString();
    }

    /** A narration line's date and time (the line holds its time as hhmmss, as the app reads it): yyyyMMddhhmmss. */
    private String stamp(JSONArray line) {
        return market.today() + String.format("%06d", line.getIntValue(1));
    }

    /**
     * 13300: a narration line every 15 minutes of the session up to the clock, from the index
     * levels and the leading sector, newest first. With begin > 0 a negative size asks for |size|
     * lines older than that id, a positive one for the newest lines newer than it; begin 0 asks for
     * the newest (after updatetime when given). Entries [id, time, author, "", title]; remain =
     * lines left of those asked for.
     */
    private String narration(JSONObject q) {
        List<JSONArray> lines = new ArrayList<JSONArray>();
        Market.Goods index = market.goods.get(1);
        long[][] line = market.minuteLine(index);
        int prev = market.prevClose(index, 1);
        for (int i = 15; i < market.points(); i += 15) {
            Market.Goods best = null;
            long bestChange = Long.MIN_VALUE;
            for (Market.Goods s : market.sectors) {
                long change = (market.minuteLine(s)[0][i] - market.prevClose(s, 1)) * 10000 / market.prevClose(s, 1);
                if (change > bestChange) { bestChange = change; best = s; }
            }
            long p = line[0][i];
            String time = String.format("%02d:%02d", Market.pointTime(i) / 10000, Market.pointTime(i) / 100 % 100);
            lines.add(new JSONArray().fluentAdd(i).fluentAdd(Market.pointTime(i))
                    .fluentAdd("盘面直播").fluentAdd("").fluentAdd(String.format("%s 上证指数报%.2f点，%s%.2f%%；%s板块领涨", time, p / 100.0,
                            p >= prev ? "涨" : "跌", Math.abs(p - prev) * 100.0 / prev, best.name)));
        }
        java.util.Collections.reverse(lines);
        int begin = q.getIntValue("begin"), size = q.containsKey("size") ? q.getIntValue("size") : 5;
        boolean older = size < 0;
        size = Math.abs(size);
        String after = q.getString("updatetime");
        List<JSONArray> found = new ArrayList<JSONArray>();
        for (JSONArray l : lines) {
            int id = l.getIntValue(0);
            if (begin > 0 ? (older ? id < begin : id > begin) : after == null || after.equals("") || stamp(l).compareTo(after) > 0) found.add(l);
        }
        String updated = lines.isEmpty() ? (after == null ? "" : after) : stamp(lines.get(0));
        JSONObject reply = new JSONObject().fluentPut("updatetime", updated).fluentPut("remain", Math.max(0, found.size() - size));
        reply.put("data", found.isEmpty() ? null : new JSONArray(new ArrayList<Object>(found.subList(0, Math.min(size, found.size())))));
        return JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }
}
