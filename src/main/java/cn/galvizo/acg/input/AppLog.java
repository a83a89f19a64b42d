/*
 * Sends messages to android.util.Log under a tag that defaults to "sky", writing nothing unless
 * AppConfig's log or debug flag is on. The flags are read on every call, so switching them takes
 * effect at once.
 */
package cn.galvizo.acg.input;

import android.util.Log;

import cn.galvizo.acg.data.AppConfig;

/**
 * 日志输出，只在调试模式或打开日志开关（AppConfig.isLogEnabled）时写出
 */
public final class AppLog {

    private static final String TAG = "sky";

    private AppLog() {
    }

    private static boolean enabled() {
        return AppConfig.isLogEnabled || AppConfig.isDebug;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // A null or empty tag falls back to TAG, and String.valueOf turns a null message into
        // "null".
        if (enabled()) Log.d(tag == null || tag.equals("") ? TAG : tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled()) Log.i(tag == null || tag.equals("") ? TAG : tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(TAG, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void verbose(String msg) {
        if (enabled()) Log.v(TAG, String.valueOf(msg));
    }
}
