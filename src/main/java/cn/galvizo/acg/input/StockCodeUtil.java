/*
 * Maps exchange-prefixed or plain codes to numeric goods id strings and formats scaled index
 * prices, splitting them at the decimal point for display.
 */
package cn.galvizo.acg.input;

/**
 * 交易所代码与商品id（本地商品表queryGoods的键）之间的转换，指数价格格式化
 */
public final class StockCodeUtil {

    private StockCodeUtil() {
    }

    /**
     * 代码转商品id串："600000" -> "600000"，"1000001" -> "1000001"，"sz000001" -> "1000001"
     */
    public static String toGoodsCode(String code) {
        if (code == null) return "";
        String c = code.trim().toLowerCase();
        // Shanghai codes keep their number and Shenzhen codes add 1000000, so "sz399001" gives
        // "1399001".
        if (c.startsWith("sh")) return String.valueOf(FormatUtils.parseIntSafe(c.substring(2)));
        if (c.startsWith("sz")) return String.valueOf(1000000 + FormatUtils.parseIntSafe(c.substring(2)));
        int id = FormatUtils.parseIntSafe(c);
        // An unprefixed text that does not parse to a positive id is returned trimmed, with its
        // original case.
        return id > 0 ? String.valueOf(id) : code.trim();
    }

    /**
     * 服务器自选股代码转商品id串
     */
    public static String convert(String serverCode) {
        return toGoodsCode(serverCode);
    }

    public static String toStockCode(int goodsId) {
        return String.valueOf(goodsId);
    }

    /**
     * 指数价格（千分之一元）格式化为两位小数
     */
    public static String formatPrice(String value, int goodsId) {
        return FormatUtils.formatScaled(value, 3, "", "");
    }

    /**
     * 格式化后的价格拆成整数与小数部分；没有小数部分时只返回整数
     */
    public static String[] splitPrice(String price, int goodsId) {
        String text = formatPrice(price, goodsId);
        // Returns null when formatting produced "--".
        if (text.equals("--")) return null;
        int dot = text.indexOf('.');
        // For "3245.67" the result is {"3245", "67"}.
        return dot < 0 ? new String[] {text} : new String[] {text.substring(0, dot), text.substring(dot + 1)};
    }
}
