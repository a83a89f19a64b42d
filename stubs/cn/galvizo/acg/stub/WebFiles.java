// Stand-in for the web content of the quote server and its sites, which can't be had here: news
// bodies (JSON, or XML for 市场直击, as the detail page reads them), event pictures, avatars, the
// register/find-password pages, the update check with its package and the K-line game file with
// its MD5, at paths on the data server.
package cn.galvizo.acg.stub;

import cn.galvizo.acg.page.equipment.klinehero.KLineHeroResultBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class WebFiles {

    private final QuoteServer server;

    WebFiles(QuoteServer server) {
        this.server = server;
    }

    /** A parameter of a query string or form body, decoded; null when absent. */
    static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    void serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(body, "UTF-8");
        boolean post = exchange.getRequestMethod().equals("POST");
        String[] p = path.split("/");
        if (path.matches("/news/\\d+\\.(json|xml)")) {
            JSONObject n = server.info.newsById(Integer.parseInt(p[2].replaceAll("\\D", "")));
            if (n != null) {
                String content = "<p>" + escape(n.getString("content")) + "</p>";
                if (path.endsWith(".xml")) {
                    QuoteServer.send(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><data><title>"
                            + escape(n.getString("title")) + "</title><content>" + escape(content) + "</content></data></root>").getBytes("UTF-8"));
                } else {
                    JSONObject item = new JSONObject().fluentPut("newsid", n.getString("id")).fluentPut("title", n.getString("title"))
                            .fluentPut("type", n.getString("cls")).fluentPut("author", n.getString("author")).fluentPut("content", content);
                    QuoteServer.send(exchange, 200, "application/json; charset=utf-8", new JSONObject().fluentPut("code", 0).fluentPut("msg", "")
                            .fluentPut("data", new JSONArray().fluentAdd(item)).toJSONString().getBytes("UTF-8"));
                }
                return;
            }
        } else if (path.matches("/img/event/\\d+(_l)?\\.png")) {
            int n = Integer.parseInt(p[3].replaceAll("\\D", ""));
            QuoteServer.send(exchange, 200, "image/png", png(path.contains("_l") ? 320 : 120, path.contains("_l") ? 160 : 80, 0x3060a0 + n * 0x202000));
            return;
        } else if (path.matches("/images/userpic/\\d+/\\d+\\.png")) {
            int n = Integer.parseInt(p[4].replace(".png", ""));
            QuoteServer.send(exchange, 200, "image/png", png(64, 64, 0x808080 + (n * 0x1f3d5b & 0x7f7f7f)));
            return;
        } else if (path.equals("/register")) {
            String name = param(form, "n"), password = param(form, "p");
            if (post && name != null && password != null && name.length() > 0 && password.length() >= 6) {
                html(exchange, "注册", server.info.register(name, password) ? result(0, "注册成功") : result(1, "用户名已存在"));
            } else {
                html(exchange, "注册", (post ? result(2, "请填写用户名和至少6位的密码") : "")
                        + "<form method=\"post\" onsubmit=\"return submitForm(this)\"><input name=\"n\"/><input name=\"p\" type=\"password\"/>"
                        + "<input type=\"submit\" value=\"注册\"/></form>" + SUBMIT_SCRIPT
                        + "function done(r, f) { external.SubmitEnd(r ? +r.getAttribute('data-code') : -1, r ? r.textContent : '提交失败', f.n.value); }</script>");
            }
            return;
        } else if (path.equals("/findpwd")) {
            String name = param(form, "n");
            if (post && name != null) {
                html(exchange, "找回密码", server.info.hasUser(name) ? result(0, "重置密码短信已发送") : result(1, "用户不存在"));
            } else {
                html(exchange, "找回密码", "<form method=\"post\" onsubmit=\"return submitForm(this)\"><input name=\"n\"/>"
                        + "<input type=\"submit\" value=\"找回密码\"/></form>" + SUBMIT_SCRIPT
                        + "function done(r, f) { external.SubmitEnd(r ? r.textContent : '提交失败'); }</script>");
            }
            return;
        } else if (path.equals("/app/update")) {
            JSONObject app = server.info.data.getJSONObject("app");
            boolean newer = compareVersions(app.getString("ver"), param(query, "ver")) > 0;
            JSONObject reply = new JSONObject().fluentPut("hasNew", newer ? 1 : 0);
            if (newer) reply.fluentPut("ver", app.getString("ver")).fluentPut("uri", server.getBase() + "/app/" + app.getString("file"));
            QuoteServer.send(exchange, 200, "application/json", reply.toJSONString().getBytes("UTF-8"));
            return;
        } else if (path.startsWith("/app/") && path.equals("/app/" + server.info.data.getJSONObject("app").getString("file"))) {
            QuoteServer.send(exchange, 200, "application/octet-stream", ("stand-in update package " + path).getBytes("UTF-8"));
            return;
        } else if (path.equals("/klinehero/info")) {
            int round = param(query, "round") == null ? 0 : Integer.parseInt(param(query, "round"));
            byte[] game = game(round);
            QuoteServer.send(exchange, 200, "application/json", new JSONObject().fluentPut("url", server.getBase() + "/klinehero/game?round=" + round)
                    .fluentPut("md5", md5(game)).fluentPut("size", game.length).toJSONString().getBytes("UTF-8"));
            return;
        } else if (path.equals("/klinehero/game")) {
            QuoteServer.send(exchange, 200, "application/octet-stream", game(param(query, "round") == null ? 0 : Integer.parseInt(param(query, "round"))));
            return;
        }
        QuoteServer.send(exchange, 404, "text/plain", ("not found: " + path).getBytes("UTF-8"));
    }

    /** A K-line game round: the stored daily bars of one stock (the round picks it), as KLineHeroResult. */
    byte[] game(int round) {
        synchronized (server) {
            List<Market.Goods> stocks = server.market.stocks();
            Market.Goods g = stocks.get(Math.abs(round) % stocks.size());
            KLineHeroResultBuilder result = KLineHeroResultBuilder.create().setGoodsId(g.id).setFisrtClose(g.bars[0][0] * 10);
            for (long[] bar : server.market.kLines(g, 1)) result.addKlines(QuoteServer.kLine(bar));
            return result.build().N();
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, v = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (u != v) return u - v;
        }
        return 0;
    }

    /**
     * The forms' script: a submit calls the app's "external" bridge (SubmitBegin), posts the form
     * and hands the reply's result to the page's done(result element, form), which calls SubmitEnd.
     */
    private static final String SUBMIT_SCRIPT = "<script>function submitForm(f) { external.SubmitBegin(); var x = new XMLHttpRequest();"
            + " x.open('POST', location.pathname); x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
            + " x.onload = function () { done(new DOMParser().parseFromString(x.responseText, 'text/html').getElementById('result'), f); };"
            + " x.onerror = function () { done(null, f); }; var body = [];"
            + " for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name) body.push(f.elements[i].name + '=' + encodeURIComponent(f.elements[i].value));"
            + " x.send(body.join('&')); return false; }\n";

    /** A form's result: its code (0 done) and message. */
    private static String result(int code, String message) {
        return "<p id=\"result\" data-code=\"" + code + "\">" + escape(message) + "</p>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void html(HttpExchange exchange, String title, String body) throws IOException {
        QuoteServer.send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"/><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>").getBytes("UTF-8"));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < height; y++) {
            z.write(0);
            for (int x = 0; x < width; x++) {
                z.write(rgb >> 16 & 0xff);
                z.write(rgb >> 8 & 0xff);
                z.write(rgb & 0xff);
            }
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[] {(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
            (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
