/*
 * Holds three mutable server base strings that callers can reassign.
 */
package cn.galvizo.acg.data;

public class ServerUrls {
    public static String prodUrl = "http://203.0.113.1:8080/?PROTOID=";
    public static String devUrl = "http://203.0.113.2:8080/?PROTOID=";
    public static String backupUrl = "http://203.0.113.3:8080/?PROTOID=";

    /** 数据服务器上网页、文件的地址前缀：prodUrl去掉"/?PROTOID=" */
    public static String getWebBase() {
        // The cut is at the first "/?": "a/?b" gives "a". When it is missing (-1) or at index 0,
        // prodUrl is returned unchanged.
        int i = prodUrl.indexOf("/?");
        return i > 0 ? prodUrl.substring(0, i) : prodUrl;
    }

}
