/*
 * Holds process-wide settings, counters and key names as public static fields that other code
 * reads and writes directly; nothing here saves them or synchronises access. A lazily created
 * singleton fills the shared supportedTypes list in its private constructor. It also lazily
 * creates one UserInfo and one CacheStore. Because supportedTypes is static but only filled by
 * that constructor, it stays empty until getInstance has been called once.
 */
package cn.galvizo.acg.data;

import java.util.ArrayList;

public class AppConfig {

    public static int sortIndex = -1;
    public static int retryCount = 0;

    public static int networkType = 0;

    public static int statusCode = 0;
    public static int errorCode = 0;

    public static long lastUpdateTime = 0;

    public static boolean isDebug = false;
    public static boolean isRelease = false;
    public static boolean isOffline = false;

    public static int loadingLayoutRes = 2131427809;
    public static int emptyLayoutRes = 2131427808;

    public static String lastServerKey = "g_key_last_server";
    public static String lastDebugServerKey = "key_last_debug_server";


    public static String serverPathPrefix = "emoney/istock/";


    public static boolean isLogEnabled = false;


    public static int pageIndex = 0;

    public static boolean isFirstLaunch = false;

    public static int timeoutMillis = 4000;

    public static int tabIndex = 0;

    /**
     * 1 = the last session was signed in, so MainPage signs in again on resume; saved under
     * "key_user_last_login_state".
     */
    public static int loginState = 0;

    public static int marketGroup = 0;

    public static boolean isAutoRefresh = true;
    /** 自动刷新间隔(秒)，AutoRefreshSettingPage设置并存于"key_refresh_interval" */
    public static int refreshInterval = 5;
    // 行情日期/时间与系统日期/时间（StockService 定时取得）
    public static int sExpiredDate = 0;
    public static int sExpiredTime = 0;
    public static int sSyscDate = 0;
    public static int sSysTime = 0;

    public static boolean isSoundOn = false;

    /**
     * The default and the maximum page size are both 30, so a request using the default already
     * asks for the most rows.
     */
    public static int pageSizeDefault = 30;

    public static int pageSizeMax = 30;

    public static int maxCacheSize = 300;

    public static String appName = "爱炒股";

    public static boolean isNewVersion = true;

    public static int maxRetry = 10;

    public static int buildCode = 26895494;
    public static int buildCodeNew = 35063394;
    public static String versionName = "1.0.0";
    public static int versionCode = 201601270;

    public static String versionNameShort = "1.6.8";

    public static String releaseDate = "2016.01.29";
    public static String guestTokenKey = "GUEST_TOKEN";

    public static String channelId = "150";

    public static String keyPart1 = "YOUR_KEY_PART_1";
    public static String keyPart2 = "YOUR_KEY_PART_2";
    public static String keyPart3 = "YOUR_KEY_PART_3";
    public static String keyPart4 = "YOUR_KEY_PART_4";

    public static String appId = "YOUR_APP_ID";

    public static int pendingCount = 0;
    public static int failCount = 0;
    public static int sentCount = 0;
    public static int dropCount = 0;

    /**
     * Raw list of boxed Integer codes whose contents come only from the constructor below; writes
     * made to it before the first getInstance call are wiped by the clear there.
     */
    public static ArrayList supportedTypes = new ArrayList();


    /**
     * Stays null until the first getInstance call, then keeps that single object for the rest of
     * the process.
     */
    private static AppConfig instance = null;



    /**
     * Only the first call runs the constructor, so this path refills supportedTypes at most once.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }

    private AppConfig() {


        // Clearing first leaves exactly thirteen codes afterwards, in the order added, whatever
        // the list held before.
        supportedTypes.clear();

        supportedTypes.add(Integer.valueOf(1));
        supportedTypes.add(Integer.valueOf(1399001));
        supportedTypes.add(Integer.valueOf(300));
        supportedTypes.add(Integer.valueOf(1399005));
        supportedTypes.add(Integer.valueOf(1399006));
        supportedTypes.add(Integer.valueOf(1399106));
        supportedTypes.add(Integer.valueOf(2));
        supportedTypes.add(Integer.valueOf(3));
        supportedTypes.add(Integer.valueOf(1399003));
        supportedTypes.add(Integer.valueOf(9));
        supportedTypes.add(Integer.valueOf(10));
        supportedTypes.add(Integer.valueOf(16));
        supportedTypes.add(Integer.valueOf(1399004));

    }

    /**
     * Created on the first getSettings call and reused afterwards, so every caller shares one
     * UserInfo.
     */
    private UserInfo settings = null;

    public UserInfo getSettings() {
        if (settings == null) {
            settings = new UserInfo();
        }
        return settings;
    }

    /**
     * Created on the first getCache or getFavoriteStore call; both getters hand out this one
     * object.
     */
    private CacheStore cache = null;

    public CacheStore getCache() {
        if (cache == null) {
            cache = new CacheStore();
        }
        return cache;
    }

    /**
     * Favorites and the general cache are the same CacheStore, so anything stored through one
     * getter is visible through the other.
     */
    public CacheStore getFavoriteStore() {
        return getCache();
    }

}
