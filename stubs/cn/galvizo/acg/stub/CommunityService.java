// Stand-in for the quote server's community (买吧) and push-list services, which can't be had here:
// groups with holdings, trades, comments, replies and likes (11000-11302), and the pushes each user
// received (6400), and the strategy list (12300). Data is made here and kept in memory; JSON in MsgData like InfoService.
// Trade positions (from/to) and strategy changes are in 1/100 %, as the app formats them.
package cn.galvizo.acg.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CommunityService {

    final List<JSONObject> groups = new ArrayList<JSONObject>();
    /** Pushes received: each {type 0 message / 1 alarm / 2 portfolio, ...}. */
    final List<JSONObject> pushes = new ArrayList<JSONObject>();
    private int nextId = 1;

    CommunityService() {
        String[] names = { "价值精选", "成长先锋", "稳健红利", "科技新锐", "消费龙头", "周期轮动", "医药健康", "金融地产", "低估蓝筹", "小盘成长", "高股息", "主题投资" };
        for (int i = 0; i < names.length; i++) {
            JSONObject g = new JSONObject();
            g.put("id", 22000001 + i);
            g.put("name", names[i]);
            g.put("creator", 10001 + i % 3);
            g.put("total", (i * 7 % 40 - 10) * 1.5f);
            g.put("day", (i * 3 % 7 - 3) * 0.4f);
            g.put("fans", 100 + i * 37 % 500);
            g.put("praise", i * 5);
            g.put("summary", names[i] + "组合，持仓" + (3 + i % 2) + "只");
            g.put("comments", new JSONArray());
            JSONArray stocks = new JSONArray();
            // the value held (price × hold) with the cash makes 100000 (3 holdings) or 200000 (4); ratio = value / that
            float total = 100000 * (1 + i % 2), cash = total;
            String[][] s = { { "600000", "浦发银行", "银行" }, { "600036", "招商银行", "银行" }, { "600519", "贵州茅台", "白酒" }, { "1000002", "万科A", "地产" } };
            for (int k = 0; k < 3 + i % 2; k++) {
                stocks.add(new JSONObject().fluentPut("id", Integer.parseInt(s[k][0])).fluentPut("name", s[k][1]).fluentPut("industry", s[k][2])
                        .fluentPut("price", String.format("%.2f", 10 + k * 3.1f)).fluentPut("preClose", String.format("%.2f", 10 + k * 3f))
                        .fluentPut("change", String.format("%.2f", k * 0.1f)).fluentPut("changePercent", String.format("%.2f%%", (k * 5 % 7 - 2) * 0.9f))
                        .fluentPut("ret", String.format("%.2f%%", (k * 11 % 9 - 3) * 2.5f)).fluentPut("date", "2026-12-0" + (k + 1))
                        .fluentPut("detail", "理由" + (char) ('A' + (k * 2 % 4))).fluentPut("hold", 1000 * (k + 1)).fluentPut("ratio", String.format("%.4f", (10 + k * 3.1f) * 1000 * (k + 1) / total)));
                cash -= (10 + k * 3.1f) * 1000 * (k + 1);
            }
            g.put("stocks", stocks);
            g.put("cash", Math.round(cash));
            g.put("trades", new JSONArray().fluentAdd(new JSONObject().fluentPut("id", 600000).fluentPut("name", "浦发银行")
                    .fluentPut("date", "2026-12-01 10:30").fluentPut("op", 1).fluentPut("from", 0).fluentPut("to", 2000).fluentPut("note", "建仓")));
            groups.add(g);
        }
    }

    synchronized String answer(int id, JSONObject q, JSONObject user) {
        switch (id) {
        case 11000: return groupList(q, user);
        case 11100: {
            JSONObject g = group(q);
            if (g == null) return error(1, "组合不存在");
            return ok().fluentPut("creator", g.get("creator")).fluentPut("stocks", g.get("stocks")).fluentPut("cash", g.get("cash")).fluentPut("trades", g.get("trades"))
                    .fluentPut("follow", user != null && g.getJSONArray("followers") != null && g.getJSONArray("followers").contains(user.get("userid")))
                    .fluentPut("intro", g.get("summary")).toJSONString();
        }
        case 11200: return comments(q);
        case 11201: case 11202: case 11203: case 11204: case 11301: case 11302: return user == null ? error(8, "请先登录") : change(id, q, user);
        case 11300: {
            JSONObject c = comment(q.getIntValue("groupId"), q.getIntValue("commentId"));
            return c == null ? error(1, "评论不存在") : ok().fluentPut("list", c.getJSONArray("replies")).toJSONString();
        }
        case 12300: {
            String[][] picks = { { "600036", "招商银行", "低估值银行", "业绩稳定，股息率较高。" }, { "600519", "贵州茅台", "消费龙头", "品牌护城河深厚。" },
                    { "1300750", "宁德时代", "成长先锋", "新能源电池龙头。" } };
            JSONArray list = new JSONArray();
            for (int i = 0; i < picks.length; i++) {
                list.add(new JSONObject().fluentPut("goodsId", picks[i][0]).fluentPut("name", picks[i][1]).fluentPut("title", picks[i][2])
                        .fluentPut("content", "<p>" + picks[i][3] + "</p>").fluentPut("change", String.valueOf((i - 1) * 125)));
            }
            return ok().fluentPut("list", list).toJSONString();
        }
        case 6400: {
            if (user == null) return error(8, "请先登录");
            JSONArray list = new JSONArray();
            for (JSONObject p : pushes) if (p.getIntValue("type") == q.getIntValue("type")) list.add(p.getJSONObject("item"));
            return ok().fluentPut("type", q.getIntValue("type")).fluentPut("list", list).toJSONString();
        }
        default: return null;
        }
    }

    /** Adds a received push: type 0 message {time yyyyMMddHHmmss, title, summary, url}, 1 alarm, 2 portfolio. */
    synchronized void push(int type, JSONObject item) {
        pushes.add(0, new JSONObject().fluentPut("type", type).fluentPut("item", item));
    }

    /** The server keeps the app's emoji codes [n] as the image tags the app turns back into emoji. */
    private static String emojiTags(String text) {
        return text == null ? null : text.replaceAll("\\[(\\d+)\\]", "<img src='/images/emoji/$1.png'>");
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("result", 0).fluentPut("message", "成功");
    }

    private static String error(int result, String message) {
        return new JSONObject().fluentPut("result", result).fluentPut("message", message).toJSONString();
    }

    private JSONObject group(JSONObject q) {
        for (JSONObject g : groups) if (g.getIntValue("id") == q.getIntValue("groupId")) return g;
        return null;
    }

    private JSONObject comment(int groupId, int commentId) {
        for (JSONObject g : groups) {
            if (g.getIntValue("id") != groupId) continue;
            for (Object o : g.getJSONArray("comments")) if (((JSONObject) o).getIntValue("id") == commentId) return (JSONObject) o;
        }
        return null;
    }

    /** listType 0 all (orderType 5 total, 2 day return), 2 by followers, 1 the user's own; hot = top 9 by total. */
    private String groupList(JSONObject q, JSONObject user) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        int listType = q.getIntValue("listType");
        for (JSONObject g : groups) {
            if (listType == 1 && (user == null || g.getIntValue("creator") != user.getIntValue("userid"))) continue;
            list.add(g);
        }
        final String key = listType == 2 ? "fans" : q.getIntValue("orderType") == 2 ? "day" : "total";
        final int sign = q.getBooleanValue("desc") ? -1 : 1;
        list.sort((a, b) -> sign * Float.compare(a.getFloatValue(key), b.getFloatValue(key)));
        int offset = q.getIntValue("offset"), count = q.getIntValue("count");
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(list.size(), offset + count); i++) page.add(row(list.get(i), user));
        JSONObject reply = ok().fluentPut("total", list.size()).fluentPut("list", page).fluentPut("iconUrlPre", "");
        if (offset == 0) {
            List<JSONObject> hot = new ArrayList<JSONObject>(groups);
            hot.sort((a, b) -> Float.compare(b.getFloatValue("total"), a.getFloatValue("total")));
            JSONArray h = new JSONArray();
            for (int i = 0; i < 9; i++) h.add(row(hot.get(i), user));
            reply.put("hot", h);
        }
        return reply.toJSONString();
    }

    private static JSONObject row(JSONObject g, JSONObject user) {
        return new JSONObject().fluentPut("id", g.get("id")).fluentPut("name", g.get("name"))
                .fluentPut("total", String.format("%.2f%%", g.getFloatValue("total"))).fluentPut("day", String.format("%.2f%%", g.getFloatValue("day")))
                .fluentPut("summary", g.get("summary")).fluentPut("fans", String.valueOf(g.get("fans")))
                .fluentPut("recommend", user != null && g.getIntValue("creator") == user.getIntValue("userid") ? 1 : 0);
    }

    /** Newest first; cursor = the id of the last comment already loaded (0: from the top). */
    private String comments(JSONObject q) {
        JSONObject g = group(q);
        if (g == null) return error(1, "组合不存在");
        JSONArray all = g.getJSONArray("comments"), page = new JSONArray();
        int cursor = q.getIntValue("cursor"), count = q.getIntValue("count");
        boolean started = cursor == 0;
        int i = 0;
        for (; i < all.size() && page.size() < count; i++) {
            JSONObject c = all.getJSONObject(i);
            if (started) page.add(((JSONObject) c.clone()).fluentPut("replies", c.getJSONArray("replies").size()));
            else if (c.getIntValue("id") == cursor) started = true;
        }
        return ok().fluentPut("list", page).fluentPut("more", i < all.size()).fluentPut("creator", g.get("creator"))
                .fluentPut("praise", g.get("praise")).toJSONString();
    }

    private String change(int id, JSONObject q, JSONObject user) {
        JSONObject g = group(q);
        if (g == null) return error(1, "组合不存在");
        int uid = user.getIntValue("userid");
        JSONArray comments = g.getJSONArray("comments");
        switch (id) {
        case 11201: {
            String text = emojiTags(q.getString("text"));
            if (text == null || text.trim().length() == 0) return error(2, "内容为空");
            comments.add(0, new JSONObject().fluentPut("id", nextId++).fluentPut("uid", uid).fluentPut("nick", user.get("nick"))
                    .fluentPut("head", user.getIntValue("head_id")).fluentPut("time", "刚刚").fluentPut("text", text).fluentPut("replies", new JSONArray()));
            return ok().toJSONString();
        }
        case 11202: {
            for (int i = 0; i < comments.size(); i++) {
                JSONObject c = comments.getJSONObject(i);
                if (c.getIntValue("id") == q.getIntValue("id") && (c.getIntValue("uid") == uid || g.getIntValue("creator") == uid)) {
                    comments.remove(i);
                    return ok().toJSONString();
                }
            }
            return error(3, "不能删除");
        }
        case 11203: {
            JSONArray likers = g.getJSONArray("likers");
            if (likers == null) g.put("likers", likers = new JSONArray());
            if (likers.contains(uid)) return error(4, "已经赞过了");
            likers.add(uid);
            g.put("praise", g.getIntValue("praise") + 1);
            return ok().fluentPut("praise", g.get("praise")).toJSONString();
        }
        case 11204: {
            JSONArray followers = g.getJSONArray("followers");
            if (followers == null) g.put("followers", followers = new JSONArray());
            if (!followers.contains(uid)) {
                followers.add(uid);
                g.put("fans", g.getIntValue("fans") + 1);
            }
            return ok().toJSONString();
        }
        default: {
            JSONObject c = comment(g.getIntValue("id"), q.getIntValue("commentId"));
            if (c == null) return error(1, "评论不存在");
            JSONArray replies = c.getJSONArray("replies");
            if (id == 11302) {
                for (int i = 0; i < replies.size(); i++) {
                    JSONObject r = replies.getJSONObject(i);
                    if (r.getIntValue("id") == q.getIntValue("id") && (r.getIntValue("uid") == uid || g.getIntValue("creator") == uid)) {
                        replies.remove(i);
                        return ok().toJSONString();
                    }
                }
                return error(3, "不能删除");
            }
            String text = emojiTags(q.getString("text"));
            if (text == null || text.trim().length() == 0) return error(2, "内容为空");
            replies.add(new JSONObject().fluentPut("id", nextId++).fluentPut("uid", uid).fluentPut("nick", user.get("nick"))
                    .fluentPut("to", q.getIntValue("to")).fluentPut("toNick", nickOf(g, q.getIntValue("to"))).fluentPut("text", text));
            return ok().toJSONString();
        }
        }
    }

    private static String nickOf(JSONObject g, int uid) {
        for (Object o : g.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("uid") == uid) return c.getString("nick");
        }
        return "";
    }
}
