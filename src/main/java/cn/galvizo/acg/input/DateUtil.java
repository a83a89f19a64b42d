/*
 * Parses server time texts into Date by trying epoch digits first and then fixed patterns, and
 * formats the result with display patterns or relative to today. Each call builds its own
 * SimpleDateFormat. The int overloads convert minute-chart indexes and packed HHmmss numbers to
 * clock text.
 */
package cn.galvizo.acg.input;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化。服务器时间可为"yyyy-MM-dd HH:mm:ss"（可省秒或时间）、"yyyyMMddHHmmss"、
 * "yyyyMMdd"，或秒/毫秒时间戳；无法识别的原样返回，空值返回"--"
 */
public final class DateUtil {

    /** 资讯列表时间 */
    public static final String INFO_DATE_FORMAT = "MM-dd HH:mm";
    /** 公告日期 */
    public static final String NOTICE_TIME_FORMAT = "yyyy-MM-dd";
    /** 资讯详情时间 */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /** 行情页资讯标题时间 */
    public static final String TIME_PATTERN = "MM-dd HH:mm";
    /** 推送分组副标题：年 */
    public static final String DATE_FORMAT_YEAR = "yyyy年";
    /** 推送分组标题：月日 */
    public static final String DATE_FORMAT_MONTH_DAY = "MM月dd日";
    /** 推送条目时间 */
    public static final String DATE_FORMAT_ITEM = "HH:mm";

    private static final String[] INPUT_FORMATS = {
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
        "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"
    };

    private DateUtil() {
    }

    /**
     * 解析服务器时间，无法识别时返回null
     */
    static Date parse(String text) {
        if (FormatUtils.isNone(text)) return null;
        String s = text.trim();
        // Exactly 10 digits are epoch seconds, multiplied by 1000, and 13 digits are milliseconds;
        // any other digit count falls through to the patterns, so 8, 12 or 14 digits are read as
        // dates.
        if (s.matches("\\d{10}") || s.matches("\\d{13}")) {
            long t = Long.parseLong(s);
            return new Date(s.length() == 10 ? t * 1000 : t);
        }
        for (String f : INPUT_FORMATS) {
            // A pattern is tried only when its length equals the input's, so strict parsing never
            // accepts a longer or shorter value; both 19-character patterns are tried for a full
            // date-time.
            if (f.length() != s.length()) continue;
            SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them over.
            sdf.setLenient(false);
            try {
                return sdf.parse(s);
            } catch (ParseException e) {
            }
        }
        return null;
    }

    public static String formatDate(String date, String pattern) {
        if (FormatUtils.isNone(date)) return "--";
        Date d = parse(date);
        // An unparseable text is returned unchanged rather than as "--".
        return d == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    public static String formatDate(String date) {
        return formatDate(date, INFO_DATE_FORMAT);
    }

    public static String format(String date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * 资讯时间：当天只显示时分，其它日子显示月日时分
     */
    public static String formatTime(String time) {
        Date d = parse(time);
        if (d == null) return FormatUtils.isNone(time) ? "--" : time;
        // Compares the day as yyyyMMdd text with getCurrentDate(), so only the calendar day
        // matters, not the hours elapsed.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(d);
        return new SimpleDateFormat(day.equals(getCurrentDate()) ? "HH:mm" : INFO_DATE_FORMAT, Locale.CHINA).format(d);
    }

    /**
     * 分时图序号转时间：0-120为09:30-11:30，121-240为13:01-15:00
     */
    public static String formatTime(int minuteIndex) {
        // Index 0 gives 570 minutes, 09:30; 120 gives 11:30; 121 gives 13*60+1, 13:01; 240 gives
        // 15:00, so the midday break is skipped.
        int minutes = minuteIndex <= 120 ? 9 * 60 + 30 + minuteIndex : 13 * 60 + minuteIndex - 120;
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String formatTimestamp(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * 十进制时间（如93015）格式化为09:30:15，withSeconds为false时为09:30
     */
    public static String formatTimeValue(int time, boolean withSeconds) {
        String s = String.valueOf(time);
        while (s.length() < 6) s = "0" + s;
        return withSeconds ? FormatUtils.formatTimeHms(s) : FormatUtils.formatTimeHm(s);
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当天日期，纯数字yyyyMMdd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
