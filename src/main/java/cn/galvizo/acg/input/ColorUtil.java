/*
 * Turns change and change-rate texts into floats and reduces floats or price pairs to a sign of 1,
 * -1 or 0, plus a dip-to-pixel conversion. Every text method delegates to toFloat, so they all
 * accept the same inputs, and every comparison goes through signOf.
 */
package cn.galvizo.acg.input;

import android.content.Context;

/**
 * 涨跌颜色用的数值解析与比较：结果交给page.getZDPColor，只看正负号。
 * 空值、"--"或无法解析的文字都当作0（平盘颜色）
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dip at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 涨跌、涨跌幅文字转数值，允许带"+"和"%"，如"+1.23%" -> 1.23
     */
    public static float toFloat(String text) {
        if (FormatUtils.isNone(text)) return 0;
        // Strips every "%", "+" and comma, so "+1,234.5%" becomes "1234.5"; a minus sign is kept.
        String s = text.trim().replace("%", "").replace("+", "").replace(",", "");
        return FormatUtils.parseFloatSafe(s);
    }

    public static float parseValue(String text) {
        return toFloat(text);
    }

    public static float percentToFloat(String text) {
        return toFloat(text);
    }

    public static float toZdpValue(String text) {
        return toFloat(text);
    }

    public static float toRateValue(String text) {
        return toFloat(text);
    }

    /**
     * 已格式化显示的涨跌幅文字（如"-0.52%"）
     */
    public static float toDisplayRateValue(String text) {
        return toFloat(text);
    }

    public static float getColorByValue(String text) {
        return toFloat(text);
    }

    public static float getZdpColorCode(String text) {
        return toFloat(text);
    }

    /**
     * 涨跌等级：1 涨，-1 跌，0 平
     */
    public static int getColorLevel(String text) {
        return signOf(toFloat(text));
    }

    /**
     * K线涨跌：收盘高于开盘为1，低于为-1，相等为0
     */
    public static int compare(float open, float close) {
        return signOf(close - open);
    }

    /**
     * 价格相对昨收：高于为1，低于为-1，相等为0
     */
    public static int compareValues(float prevClose, float price) {
        return signOf(price - prevClose);
    }

    public static int changeSign(float value) {
        return signOf(value);
    }

    public static int signOf(float value) {
        // NaN fails both comparisons and so maps to 0, the flat level.
        return value > 0 ? 1 : (value < 0 ? -1 : 0);
    }
}
