/*
 * Hashes text to lowercase hex MD5 and turns goods id strings back into six-digit or board display
 * codes.
 */
package cn.galvizo.acg.input;

import java.security.MessageDigest;

/**
 * 字符串及代码工具。商品id：上海为代码本身（600000），深圳为1000000+代码（1399001），板块为2001xxx-2003xxx
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String md5(String text) {
        if (text == null) return "";
        try {
            // Hashes the UTF-8 bytes; any failure yields an empty string, as null input does.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf drops the sign extension of negative bytes, so -1 becomes "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * 商品id转显示代码：600000 -> "600000"，1399001 -> "399001"，1 -> "000001"，板块 2001123 -> "BK1123"
     */
    public static String toGoodsCode(String goodsId) {
        int id = FormatUtils.parseIntSafe(goodsId == null ? null : goodsId.trim());
        if (id <= 0) return nonNull(goodsId);
        // Boards are checked before the modulo, which would otherwise turn 2001123 into "001123".
        if (FormatUtils.isBkCode(id)) return FormatUtils.formatBkCodeUpper(id);
        // The modulo strips the Shenzhen offset; ids under 1000000 pass through unchanged before
        // padding.
        String code = String.valueOf(id % 1000000);
        while (code.length() < 6) code = "0" + code;
        return code;
    }

    public static String toStockCode(String goodsId) {
        return toGoodsCode(goodsId);
    }

    /**
     * 本地商品表中查不到时显示的名称
     */
    public static String getDefaultName(String goodsId) {
        return toGoodsCode(goodsId);
    }

    public static String nonNull(String text) {
        // The literal text "null" also counts as missing.
        return text == null || text.equals("null") ? "" : text;
    }
}
