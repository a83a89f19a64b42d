/*
 * Turns raw market numbers, codes and date or time strings into display text, mostly by scaling a
 * value and picking a unit tier (plain, 万 or 亿) before formatting. The shared DecimalFormat fields
 * hold the patterns. Each method here that formats with one of them is static synchronized, or
 * reaches one through a synchronized method, so that use serializes on the class lock. String
 * entry points go through the parse*Safe helpers, which turn bad input into zero, or through
 * isNone and formatScaled, which turn it into "--". Four of them call Long.parseLong directly and
 * throw instead. The remaining helpers sort integer ids into numeric ranges by integer division.
 */
package cn.galvizo.acg.input;

import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * DecimalFormat is not thread-safe, so the static methods here that use these shared
     * instances are synchronized.
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("0");

    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    public static final DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");

    public static final DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");

    /**
     * 整数格式化
     */
    public static final DecimalFormat wholeFormat = new DecimalFormat("0");

    /**
     * 百分比格式化
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("0.00");

    /**
     * 金额、价格格式化
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * 比例格式化
     */
    public static final DecimalFormat ratioFormat = new DecimalFormat("0.00");

    /**
     * 量格式化
     */
    public static final DecimalFormat volumeFormat = new DecimalFormat("0.00");

    /**
     * 大额数量化
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * 默认小数位格式
     */
    public static final DecimalFormat defaultFormat = new DecimalFormat("0.00");

    /**
     * 精确格式化保留四位小数
     */
    public static final DecimalFormat preciseFormat = new DecimalFormat("0.0000");
    /**
     * '#' drops trailing zeros: oneOptionalFormat gives 12.0 as "12" and 12.34 as "12.3", and
     * twoOptionalFormat gives 0.10 as "0.1".
     */
    public static final DecimalFormat oneOptionalFormat = new DecimalFormat("0.#");
    public static final DecimalFormat twoOptionalFormat = new DecimalFormat("0.##");

    /**
     * 格式化百分比
     */
    public static synchronized String formatPercent(float fPercent) {
        // The fraction is scaled to a percent first: 0.1234 becomes 12.34, which prints as
        // "12.34%".
        return new StringBuilder(String.valueOf(percentFormat.format(fPercent * 100))).append("%").toString();
    }

    public static synchronized String formatRatioString(String sRatio) {
        // Non-numeric text parses to 0 and gives "0.0000"; "1234" gives 12.34, which prints as
        // "12.3400".
        double d = parseDoubleSafe(sRatio);

        return preciseFormat.format(d / 100);
    }

    /**
     * 格式化时间
     * @param nTime 10进数的时间
     * @return 时分，如 93000->09:30
     */
    public static String formatTimeHm(int nTime) {
        // The int becomes its decimal digits before parsing, so 93000 becomes "93000", then
        // "09:30:00", then "09:30".
        return formatTimeHm(String.valueOf(nTime));
    }

    /**
     * 时分时间格式化
     * @param sTime 时间
     * @return "110000" -> 11:00
     */
    public static String formatTimeHm(String sTime) {
        String sHMS = formatTimeHms(sTime);
        // formatTimeHms returns "" for every length except 4 to 6, so only a full "HH:mm:ss"
        // string of 8 characters reaches the substring.
        if (!sHMS.equals("")) {
            return sHMS.substring(0, 5);
        }
        return "";
    }

    /**
     * 时分时间等分
     * @param sTime 时间
     * @return 120523->12:05:23
     */
    public static String formatTimeHms(String sTime) {
        String sResultTime = "";
        if (sTime != null) {
            int nLength = sTime.length();
            // The length picks the layout. Four digits are read as minutes and seconds under hour
            // 00, so "1530" becomes "00:15:30". Five digits get a leading zero on the hour, so
            // "93000" becomes "09:30:00". Null or any other length returns "".
            if (nLength == 4) {
                sResultTime = "00:" + sTime.substring(0, 2) + ":" + sTime.substring(2, 4);
            } else if (nLength == 5) {
                sResultTime = "0" + sTime.substring(0, 1) + ":" + sTime.substring(1, 3) + ":" + sTime.substring(3, 5);
            } else if (nLength == 6) {
                sResultTime = sTime.substring(0, 2) + ":" + sTime.substring(2, 4) + ":" + sTime.substring(4, 6);
            }
        }
        return sResultTime;
    }

    public static String formatDateTime(String sDateTime, String sSeparator) {
        String sFormat = "";
        // A null or empty separator falls back to "/".
        if (sSeparator == null || sSeparator.equals("")) {
            sSeparator = "/";
        }
        // Input shorter than 10 characters returns "". Only the first 10 are read, as two-digit
        // year, month, day, hour and minute: "2403051430" becomes "24/3/5/14:30".
        if (sDateTime.length() >= 10) {
            String sYear = sDateTime.substring(0, 2);
            String sMonth = sDateTime.substring(2, 4);
            // The leading zero is dropped only when the first character is '0', so "03" becomes
            // "3" while "10" and "12" stay as they are.
            sMonth = sMonth.startsWith("0") ? sMonth.replace("0", "") : sMonth;
            String sDay = sDateTime.substring(4, 6);
            sDay = sDay.startsWith("0") ? sDay.replace("0", "") : sDay;
            String sHour = sDateTime.substring(6, 8);
            String sMinute = sDateTime.substring(8, 10);
            sFormat =
                sYear + sSeparator + sMonth + sSeparator + sDay + sSeparator + sHour + ":" + sMinute;
        }
        return sFormat;
    }

    public static String formatDate(String sDate, String sSeparator) {
        String sFormat = "";
        if (sSeparator == null || sSeparator.equals("")) {
            sSeparator = "/";
        }
        // Input shorter than 8 characters returns "". Otherwise a four-digit year is read:
        // "20240305" becomes "2024/3/5".
        if (sDate.length() >= 8) {
            String sYear = sDate.substring(0, 4);
            String sMonth = sDate.substring(4, 6);
            sMonth = sMonth.startsWith("0") ? sMonth.replace("0", "") : sMonth;
            String sDay = sDate.substring(6, 8);
            sDay = sDay.startsWith("0") ? sDay.replace("0", "") : sDay;
            sFormat = sYear + sSeparator + sMonth + sSeparator + sDay;
        }
        return sFormat;
    }

    public static String formatMonthDay(String sDate, String sSeparator) {
        String sFormat = "";
        if (sSeparator == null || sSeparator.equals("")) {
            sSeparator = "/";
        }
        if (sDate.length() >= 8) {
            // The year digits are skipped: "20241105" becomes "11/5".
            String sMonth = sDate.substring(4, 6);
            sMonth = sMonth.startsWith("0") ? sMonth.replace("0", "") : sMonth;
            String sDay = sDate.substring(6, 8);
            sDay = sDay.startsWith("0") ? sDay.replace("0", "") : sDay;
            sFormat = sMonth + sSeparator + sDay;
        }
        return sFormat;
    }

    public static String formatYear(String sDate, String sSeparator) {
        String sFormat = "";
        if (sSeparator == null || sSeparator.equals("")) {
            sSeparator = "/";
        }
        sDate = formatDate(sDate, sSeparator);
        if (!sDate.equals("")) {
            // The search starts at index 5, which passes the separator after the four-digit year,
            // so the cut lands after the month: "20240305" becomes "2024/3/5", the cut falls at
            // index 6, and the result is "2024/3".
            int nIndex = sDate.indexOf(sSeparator, 5);
            if (nIndex > 0) sFormat = sDate.substring(0, nIndex);
        }
        return sFormat;
    }

    /**
     * 乘以100后按万、亿单位格式化为百分比
     * @param lVolume 金额
     * @return 金额的自动单位适配
     */
    public static synchronized String formatAmountPercent(double lVolume) {
        String sResult = null;
        String sTag = "";
        if (lVolume < 0) {
            sTag = "-";
        }
        // The sign is split off first so the tiers test only the size. For example, -123.4 becomes
        // 12340, which falls in the 万 tier and prints as "-1.23万%".
        lVolume = Math.abs(lVolume) * 100;
        // For NaN every comparison is false, no branch runs, and null is returned.
        if (0 <= lVolume && lVolume < 10000) {
            sResult = sTag + twoDecimalFormat.format(lVolume) + "%";
        } else if (10000 <= lVolume && lVolume < 100000000) {
            sResult = sTag + twoDecimalFormat.format(lVolume / 10000) + "万%";
        } else if (100000000 <= lVolume) {
            sResult = sTag + twoDecimalFormat.format(lVolume / 100000000) + "亿%";
        }
        return sResult;
    }

    /**
     * 获取格式化后的金额
     * @param format 格式
     * @param lVolume 金额
     * @return 格式化后的金额
     */
    public static synchronized String formatAmountWithFormat(DecimalFormat format, double lVolume) {
        String sResult = null;
        String sTag = "";
        if (lVolume < 0) {
            sTag = "-";
        }
        lVolume = Math.abs(lVolume);
        // The caller's pattern sets the decimals: with twoDecimalFormat, 25000 gives "2.50万" and
        // 300000000 gives "3.00亿".
        if (0 <= lVolume && lVolume < 10000) {
            sResult = sTag + format.format(lVolume);
        } else if (10000 <= lVolume && lVolume < 100000000) {
            sResult = sTag + format.format(lVolume / 10000) + "万";
        } else if (100000000 <= lVolume) {
            sResult = sTag + format.format(lVolume / 100000000) + "亿";
        }
        return sResult;
    }

    public static String formatAmountDefault(double lVolume) {
        // The call goes through the synchronized method, so the shared twoDecimalFormat is used
        // under the class lock.
        return formatAmountWithFormat(twoDecimalFormat, lVolume);
    }

    public static String formatAmountFromString(String sVolume) {
        // Long.parseLong throws NumberFormatException on non-digit text, unlike the parse*Safe
        // helpers. The value is then formatted with formatVolume's tiers.
        long lValue = Long.parseLong(sVolume);
        return formatVolume(lValue);
    }

    /***
     * 格式化金额。（单位：万）
     * 小于10万时，直接显示具体金额
     * 大于10万小于100万时，显示到小数点后两位。
     * 大于100万小于1000万时，显示到小数点后1位。
     * 大于1000万小于1亿时，显示到整数，四舍五入
     * 大于1亿时，以亿为单位显示到小数点后2位。四舍五入。
     * @param lVolume 金额数字，单位：元
     * @return 格式化后的金额
     */
    public static synchronized String formatVolume(long lVolume) {

        String sVolume = "";
        // Negative values also take this first branch and print as plain integers. Examples:
        // 123456 gives "12.35万", 2345678 gives "234.6万", 56789012 gives "5679万", and 1234567890
        // gives "12.35亿".
        if (lVolume < 100000) {// 小于10万的，直接显示。
            sVolume = integerFormat.format(lVolume);
        } else if (lVolume >= 100000 && lVolume < 1000000) {// 大于10万小于100万时，显示到小数点后两位。
            sVolume = twoDecimalFormat.format(lVolume / 10000.0) + "万";
        } else if (lVolume >= 1000000 && lVolume < 10000000) {// 大于100万小于1000万时，显示到小数点后1位。
            sVolume = oneDecimalFormat.format(lVolume / 10000.0) + "万";
        } else if (lVolume >= 10000000 && lVolume < 100000000) {// 大于1000万小于1亿时，显示到整数，四舍五入
            sVolume = integerFormat.format(lVolume / 10000.0) + "万";
        } else {// 大于1亿时，显示到小数点后两位。四舍五入。
            sVolume = twoDecimalFormat.format(lVolume / 100000000.0) + "亿";
        }

        return sVolume;
    }

    public static String formatVolumeFromString(String sVolume) {
        // This uses formatAmountLong, whose 亿 range has three precision tiers.
        long lVolume = Long.parseLong(sVolume);
        return formatAmountLong(lVolume);
    }

    public static String formatVolumeThousands(String sVolume) {
        long lVolume = Long.parseLong(sVolume);
        // Integer division truncates: "1234567" becomes 1234 and prints as "1234".
        long lVol = lVolume / 1000;
        return formatAmountLong(lVol);
    }

    /**
     * 格式化长整型金额（单位：元）
     * < 10万，直接显示
     * 大于10万小于100万，小数点后保留2位
     * 大于100万小于1000万，小数点后保留1位
     * 大于1000万小于1亿，四舍五入取整
     * 大于1亿小于10亿，小数点后保留2位
     * 大于10亿小于100亿，小数点后保留1位
     * 大于100亿，四舍五入取整
     * @return 返回格式化结果
     */
    public static synchronized String formatAmountLong(long lAmount) {
        String sAmount = "";
        if (lAmount < 100000) {// 小于10万的，直接显示。
            sAmount = integerFormat.format(lAmount);
        } else if (lAmount >= 100000 && lAmount < 1000000) {// 大于10万小于100万时，显示到小数点后两位。
            sAmount = twoDecimalFormat.format(lAmount / 10000.0) + "万";
        } else if (lAmount >= 1000000 && lAmount < 10000000) {// 大于100万小于1000万时，显示到小数点后1位。
            sAmount = oneDecimalFormat.format(lAmount / 10000.0) + "万";
        } else if (lAmount >= 10000000
            && lAmount < 100000000) {// 大于1000万小于1亿时，显示到整数，四舍五入
            sAmount = integerFormat.format(lAmount / 10000.0) + "万";
        } else if (lAmount >= 100000000 && lAmount < 1000000000) { // 大于1亿小于10亿
            // 小数点后保留2位
            sAmount = twoDecimalFormat.format(lAmount / 100000000.0) + "亿";
        } else if (lAmount >= 1000000000 && lAmount < 10000000000L) { // 大于10亿小于100亿
            // 小数点后保留1位
            sAmount = oneDecimalFormat.format(lAmount / 100000000.0) + "亿";
        } else {
            // 大于100亿时，显示到整数。四舍五入。
            sAmount = integerFormat.format(lAmount / 100000000.0) + "亿";
        }
        return sAmount;
    }

    public static String formatAmountString(String sAmount, DecimalFormat pFormat) {
        long lVolume = Long.parseLong(sAmount);
        return formatAmountCustom(lVolume, pFormat);
    }

    /**
     * 格式化长整型金额（单位：元）
     * < 10万，直接显示
     * 大于10万小于1亿时，以万为单位，pFormat自定
     * 大于1亿，以亿为单位，pFormat自定
     * @param lAmount 金额
     * @return 格式化后的金额
     */
    public static synchronized String formatAmountCustom(long lAmount, DecimalFormat pFormat) {
        String sAmount = "";
        String sTag = "";
        // The sign is moved to the prefix so the tiers test the size only. Values below 100000
        // skip pFormat: -2500 gives "-2500", while -250000 with a null pFormat gives "-25.00万".
        if (lAmount < 0) {
            sTag = "-";
            lAmount = -lAmount;
        }
        if (pFormat == null) {
            pFormat = defaultFormat;
        }
        if (lAmount < 100000) {
            sAmount = sTag + String.valueOf(lAmount);
        } else if (lAmount >= 100000 && lAmount < 100000000) {
            sAmount = sTag + pFormat.format(lAmount / 10000.0) + "万";
        } else {
            sAmount = sTag + pFormat.format(lAmount / 100000000.0) + "亿";
        }
        return sAmount;
    }

    public static synchronized String formatCountShort(long lCount) {
        String sAmount = "";
        // Negatives also land here. Examples: 1234 gives "0.12万", 123456 gives "12.3万", 1234567
        // gives "123.4567万" through plain double-to-text, and 12345678 gives "0.1亿".
        if (lCount < 1000) {// 小于1千，直接显示
            sAmount = String.valueOf(lCount);
        } else if (lCount >= 1000 && lCount < 100000) {// 大于1千小于10万，最多保留2位小数
            sAmount = twoOptionalFormat.format(lCount / 10000.0) + "万";
        } else if (lCount >= 100000 && lCount < 1000000) {// 大于10万小于100万，最多保留1位小数
            sAmount = oneOptionalFormat.format(lCount / 10000.0) + "万";
        } else if (lCount >= 1000000 && lCount < 10000000) {// 大于1百万小于1千万，直接显示
            sAmount = (lCount / 10000.0) + "万";
        } else if (lCount >= 10000000) {// 大于1千万，以亿为单位
            sAmount = oneOptionalFormat.format(lCount / 100000000.0) + "亿";
        } else {
            sAmount = (lCount / 100000000.0) + "亿";
        }
        return sAmount;
    }

    /**
     * 比较版本大小
     * @param version1 版本串1
     * @param version2 版本串2
     * @return 版本1大于版本2返回1，等于返回0，小于返回-1
     */
    public static int compareVersion(String version1, String version2) {
        int ret = 0;
        // A null on either side counts as equal. Missing segments count as 0 and so do non-numeric
        // ones, so "1.2" equals "1.2.0". Segments compare as numbers, not as text, so "1.10"
        // against "1.9" returns 1.
        if (version1 == null || version2 == null) return ret;
        String[] cmpStr1 = version1.split("\\.");
        String[] cmpStr2 = version2.split("\\.");
        int len = Math.max(cmpStr1.length, cmpStr2.length);
        for (int i = 0; i < len; i++) {
            int v1 = i < cmpStr1.length ? parseIntSafe(cmpStr1[i]) : 0;
            int v2 = i < cmpStr2.length ? parseIntSafe(cmpStr2[i]) : 0;
            if (v1 < v2) return -1;
            if (v1 > v2) return 1;
        }
        return ret;
    }

    public static String formatBkCodeUpper(int nBkCode) {
        // Only the last four digits follow the prefix, with no padding: 2001234 gives "BK1234".
        return isBkCode(nBkCode) ? "BK" + nBkCode % 10000 : "";
    }

    public static String formatBkCodeLower(int nBkCode) {
        return isBkCode(nBkCode) ? "bk" + nBkCode % 10000 : "";
    }

    public static boolean isBkCode(int nCode) {
        // Integer division keeps the thousands and above, so ids 2001000 to 2003999 pass; 2002500
        // / 1000 = 2002, which is true.
        int nType = nCode / 1000;
        return nType >= 2001 && nType <= 2003;
    }

    public static boolean isYear2002Code(int nCode) {
        int nType = nCode / 1000;
        return nType == 2002;
    }

    public static boolean isYear2003Code(int nCode) {
        int nType = nCode / 1000;
        return nType == 2003;
    }

    public static boolean isYear2001Code(int nCode) {
        int nType = nCode / 1000;
        return nType == 2001;
    }

    public static boolean isSpecialCode(int code) {
        // && binds tighter than ||, so there are four accepted sets: 1 to 8999, 800000 to 899999,
        // 1390000 to 1399999, and exactly 5500001.
        return code > 0 && code < 9000 || code / 100000 == 8 || code / 10000 == 139 || code == 5500001;
    }

    public static synchronized String formatPercentCoarse(float fPercent) {
        // The input is in hundredths of a percent: 1234 becomes 12.34 and prints as "12.34%".
        return String.valueOf(ratioFormat.format(fPercent / 100)) + "%";
    }

    public static String formatPercentFromString(String fPercent) {
        // Integer parsing fails on "12.5", which gives 0 and "0.00%"; "1234" gives "12.34%".
        return formatPercentCoarse(parseIntSafe(fPercent));
    }

    public static synchronized String formatPercentPlain(float fPercent) {
        // This gives the same output as formatPercentNoSign: 1234 gives "12.34" with no sign.
        return ratioFormat.format(fPercent / 100);
    }

    public static String formatPercentPlainFromString(String fPercent) {
        return formatPercentPlain(parseIntSafe(fPercent));
    }

    /**
     * 格式化数字（保留两位小数，不带百分号）， 除以100
     * @param fPercent
     * @return
     */
    public static synchronized String formatPercentNoSign(float fPercent) {
        return ratioFormat.format(fPercent / 100);
    }

    public static String formatPercentNoSignFromString(String fPercent) {
        return formatPercentNoSign(parseIntSafe(fPercent));
    }

    /**
     * 格式化百分比（保留两位小数后带百分号，不带正负号）
     * @param fPercent
     * @return
     */
    public static synchronized String formatPercentTwoDecimal(float fPercent) {
        return String.valueOf(percentFormat.format(fPercent / 100)) + "%";
    }

    public static String formatPercentTwoDecimalFromString(String fPercent) {
        return formatPercentTwoDecimal(parseIntSafe(fPercent));
    }

    public static synchronized String formatSignedPercent(float percent) {
        // A "+" is added only above zero, so 0 gives "0.00%". Negatives keep DecimalFormat's own
        // minus: -123 gives "-1.23%", and 123 gives "+1.23%".
        percent = percent / 100;
        if (percent > 0) {
            return "+" + percentFormat.format(percent) + "%";
        } else {
            return percentFormat.format(percent) + "%";
        }
    }

    public static String formatPercentParsed(String fPercent) {
        // Float parsing accepts a fraction here, unlike the int-based wrappers: "0.256" gives
        // "26%".
        return formatPercentAdaptive(parseFloatSafe(fPercent));
    }

    /**
     * 格式化百分比（整数或保留1位小数后面加%）
     */
    public static synchronized String formatPercentAdaptive(float fPercent) {
        fPercent = fPercent * 100.0f;
        // After scaling, values of 1% or more round to a whole number, as 25.6 becomes "26%".
        // Smaller values, negatives included, keep one decimal, as 0.005 becomes "0.5%".
        return fPercent >= 1.0f ? String.valueOf(integerFormat.format(fPercent)) + "%"
            : String.valueOf(oneDecimalFormat.format(fPercent)) + "%";
    }

    /**
     * 格式化百分比（整数后面加%）
     */
    public static synchronized String formatPercentWhole(float fPercent) {
        // Whole percent after dividing by 100: 1260 becomes 12.6 and prints as "13%".
        return String.valueOf(integerFormat.format(fPercent / 100.0f)) + "%";
    }

    public static synchronized float roundFloat(float value) {
        float fValue;
        // The value goes through text and back. Values of 0.01 or more keep two decimals, so
        // 3.14159 gives 3.14. Smaller ones, negatives included, keep three, so 0.00456 gives
        // 0.005.
        if (value >= 0.01) {
            fValue = parseFloatSafe(twoDecimalFormat.format(value));
        } else {
            fValue = parseFloatSafe(threeDecimalFormat.format(value));
        }
        return fValue;
    }

    public static String formatSignedPercentString(String sValue) {
        // Integer parsing, then scaling by 100: "-123" gives "-1.23%", and non-integer text gives
        // "0.00%".
        return formatSignedPercent(parseIntSafe(sValue));
    }

    public static synchronized String formatPerThousand(float value) {
        // The input is in thousandths: 1500 gives "1.50". priceFormat below has the same pattern,
        // so formatPerThousandPrecise prints the same text.
        return volumeFormat.format(value / 1000);
    }

    public static String formatPerThousandString(String sValue) {
        // Integer parsing means any fraction in the text fails and counts as 0, giving "0.00".
        return formatPerThousand(parseIntSafe(sValue));
    }

    public static synchronized String formatPerThousandPrecise(float value) {
        return priceFormat.format(value / 1000);
    }

    public static String formatPerThousandPreciseString(String sValue) {
        return formatPerThousandPrecise(parseIntSafe(sValue));
    }

    public static synchronized String formatDecimalString(String sValue) {
        // "3.14159" gives "3.14", and unparseable text gives "0.00".
        return priceFormat.format(parseDoubleSafe(sValue));
    }

    public static String maskEmail(String email) {
        int nAtIndex = email.indexOf("@");
        int nLength = email.length();
        return email.substring(0, 1) + "***" + email.substring(nAtIndex, nLength);
    }

    public static String maskPhone(String phone) {
        int nLength = phone.length();
        // Characters 3 to 6 are masked: "13812345678" gives "138****5678". A string shorter than 7
        // characters makes substring throw.
        return phone.substring(0, 3) + "****" + phone.substring(7, nLength);
    }

    /**
     * This parser and the three below catch every Exception, null input included, and return zero,
     * so callers cannot tell "0" apart from unparseable text.
     */
    public static int parseIntSafe(String sNum) {
        int num = 0;
        try {
            num = Integer.parseInt(sNum);
        } catch (Exception e) {
        }
        return num;
    }

    public static long parseLongSafe(String sNum) {
        long num = 0;
        try {
            num = Long.parseLong(sNum);
        } catch (Exception e) {
        }
        return num;
    }

    public static float parseFloatSafe(String sNum) {
        float num = 0.0f;
        try {
            num = Float.parseFloat(sNum);
        } catch (Exception e) {
        }
        return num;
    }

    public static double parseDoubleSafe(String sNum) {
        double num = 0;
        try {
            num = Double.parseDouble(sNum);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 涨跌值（净流入）格式化的小数格式
     */
    public static final String ZDP_PATTERN = "0.00";

    /**
     * 行情无值：null、空串或"--"
     */
    public static boolean isNone(String sValue) {
        // Null is checked before trim is called. Trimming makes whitespace-only text and " -- "
        // count as having no value.
        return sValue == null || sValue.trim().equals("") || sValue.trim().equals("--");
    }

    /**
     * 价格（千分之一元）："12345" -> "12.35"，无值 -> "--"
     */
    public static String formatPrice(String sPrice) {
        return formatScaled(sPrice, 3, "", "");
    }

    /**
     * 整数串缩小10^nPoint后四舍五入到两位小数，正数前加sPlus，后加sSuffix；无值或无法解析为"--"
     */
    static String formatScaled(String sValue, int nPoint, String sPlus, String sSuffix) {
        if (isNone(sValue)) return "--";
        try {
            // BigDecimal shifts the decimal point exactly, with no float drift, and rounds half
            // up. "12345" with 3 gives 12.345, then "12.35". Text with a fraction also works:
            // "12.5" with 2 gives "0.13". toPlainString keeps the result out of exponent form.
            java.math.BigDecimal d = new java.math.BigDecimal(sValue.trim()).movePointLeft(nPoint)
                .setScale(2, java.math.RoundingMode.HALF_UP);
            // The prefix is added only for values above zero, so zero gives "0.00". Negatives keep
            // their minus: "-120" with 3 gives "-0.12".
            return (d.signum() > 0 ? sPlus : "") + d.toPlainString() + sSuffix;
        } catch (NumberFormatException e) {
            // Non-numeric text gives "--" here, not the zero that the parse*Safe paths return.
            return "--";
        }
    }

    /**
     * 涨跌额（千分之一元）带正号："120" -> "+0.12"
     */
    public static String formatChange(String sChange) {
        return formatScaled(sChange, 3, "+", "");
    }

    /**
     * 涨跌幅（百分之一%）带正号："123" -> "+1.23%"
     */
    public static String formatPercent(String sPercent) {
        return formatScaled(sPercent, 2, "+", "%");
    }

    public static String formatZdf(String sPercent) {
        // This gives the same result as formatPercent(String): "-45" gives "-0.45%".
        return formatPercent(sPercent);
    }

    public static String formatRate(String sRate) {
        return formatPercent(sRate);
    }

    /**
     * 换手率（百分之一%）："123" -> "1.23%"
     */
    public static String formatTurnover(String sTurnover) {
        // No plus sign is added: "50" gives "0.50%", and "-50" gives "-0.50%".
        return formatScaled(sTurnover, 2, "", "%");
    }

    /**
     * 市盈率（百分之一）："1234" -> "12.34"
     */
    public static String formatPe(String sPe) {
        return formatScaled(sPe, 2, "", "");
    }

    public static String formatPb(String sPb) {
        return formatPe(sPb);
    }

    /**
     * 市值、成交额（元）按万、亿显示
     */
    public static String formatMarketValue(String sValue) {
        // The text is parsed as a double and truncated toward zero: "123456789.9" becomes
        // 123456789 and prints as "1.23亿". Non-empty text that cannot be parsed becomes 0 and
        // prints as "0".
        return isNone(sValue) ? "--" : formatAmountLong((long) parseDoubleSafe(sValue));
    }

    public static String formatAmount(String sAmount) {
        return formatMarketValue(sAmount);
    }

    /**
     * 成交量（股）按手显示
     */
    public static String formatVolumeText(String sVolume) {
        // The cast binds before the division, so whole shares are divided by 100 with truncation:
        // "12345678" becomes 123456 lots and prints as "12.35万".
        return isNone(sVolume) ? "--" : formatVolume((long) parseDoubleSafe(sVolume) / 100);
    }

    /**
     * 净流入（元）按万、亿显示，pFormat定小数位，带负号
     */
    public static String formatNetFlow(String sNetFlow, DecimalFormat pFormat) {
        // With a null pFormat, "-2500000" gives "-250.00万".
        return isNone(sNetFlow) ? "--" : formatAmountCustom((long) parseDoubleSafe(sNetFlow), pFormat);
    }

    /**
     * 十进制时间 "93000" -> "09:30:00"
     */
    public static String formatTime(String sTime) {
        // Lengths other than 4 to 6 give "", not "--".
        return formatTimeHms(sTime);
    }

    public static String formatWithPattern(String sValue, String sPattern) {
        // A new DecimalFormat is built on each call, so no shared instance is involved and no lock
        // is taken. "3.14159" with "0.0" gives "3.1". An invalid pattern throws
        // IllegalArgumentException.
        return isNone(sValue) ? "--" : new DecimalFormat(sPattern).format(parseDoubleSafe(sValue));
    }

    /**
     * 输入的价格文字规范为两位小数，"12.5" -> "12.50"，无法解析为"0.00"
     */
    public static synchronized String parseNumber(String sValue) {
        // A null value is passed on, the parse fails, and the result is "0.00".
        return priceFormat.format(parseDoubleSafe(sValue == null ? null : sValue.trim()));
    }

    public static int toInt(String sNum) {
        return parseIntSafe(sNum);
    }

    /**
     * 大盘指数：上海000001-000999，深圳399001-399999（商品id 1399001-1399999）
     */
    public static boolean isMarketIndex(int goodsId) {
        // The code accepts 1 to 999 and every id from 1399000 to 1399999.
        return (goodsId > 0 && goodsId < 1000) || goodsId / 1000 == 1399;
    }

    /**
     * 板块
     */
    public static boolean isSector(int goodsId) {
        // Sector ids are the same range as isBkCode, 2001000 to 2003999.
        return isBkCode(goodsId);
    }

    public static boolean isIndex(int goodsId) {
        return isMarketIndex(goodsId);
    }

    /**
     * 基金：上海500000-519999，深圳150000-189999（商品id 1150000-1189999）
     */
    public static boolean isFund(int goodsId) {
        // ETF ranges are cut out of both fund ranges: 510300 and 1159919 are false, while 501000
        // and 1160000 are true.
        return (goodsId >= 500000 && goodsId < 520000 && !isEtf(goodsId))
            || (goodsId >= 1150000 && goodsId < 1190000 && !isEtf(goodsId));
    }

    /**
     * ETF：上海510000-518999，深圳159xxx
     */
    public static boolean isEtf(int goodsId) {
        // The first range is 510000 to 518999; the second, from the thousands test, is 1159000 to
        // 1159999.
        return (goodsId >= 510000 && goodsId < 519000) || goodsId / 1000 == 1159;
    }

}
