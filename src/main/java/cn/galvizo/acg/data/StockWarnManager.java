/*
 * Keeps the user's price warnings in one instance created on first use. requestWarnList sends 4800
 * with the token, saveWarnData stores the reply value, and isLoaded tells pages whether that data
 * may be shown. warnMap maps goods id to warning price for building the list, while warnValues
 * keeps each whole warning object for getWarn. clear drops both maps and resets both flags.
 */
package cn.galvizo.acg.data;

import cn.galvizo.acg.page.PageImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户的个股预警，按证券 id 保存。4800 取预警列表，应答 {result, value}：result 0 成功，8 需要登录；
 * value 为 {"证券id":{"price":"预警价",...},...}。1002 删除一只证券的预警。
 */
public class StockWarnManager {

    /** 预警个股数量上限 */
    public static final int MAX_WARN_COUNT = 20;

    private static StockWarnManager instance = null;

    /**
     * Insertion follows the reply's key order, and buildWarnItems lists goods in that order.
     */
    private Map<String, String> warnMap = new LinkedHashMap<String, String>();
    /** 4800 应答的 value：每只证券的整条预警 */
    private JSONObject warnValues = new JSONObject();
    private boolean loaded = false;
    private boolean loginRequired = false;

    private StockWarnManager() {
    }

    public static StockWarnManager getInstance() {
        if (instance == null) {
            instance = new StockWarnManager();
        }
        return instance;
    }

    /**
     * 已取到预警列表且不需要重新登录
     */
    public boolean isLoaded() {
        // Example: after saveWarnData, loaded is true, but setLoginRequired(true) makes this false
        // until setLoginRequired(false) is called.
        return loaded && !loginRequired;
    }

    public boolean isReady() {
        return isLoaded();
    }

    public void requestWarnList(PageImpl page) {
        JSONObject json = new JSONObject();
        json.put("token", AppConfig.getInstance().getSettings().getToken());
        page.requestInfo(json, (short) 4800);
    }

    public void loadWarnList(PageImpl page) {
        requestWarnList(page);
    }

    public void saveWarnData(String value, PageImpl page) {
        // Both maps are replaced, not merged; a null or empty value leaves them empty but still
        // marks the list as loaded.
        warnMap.clear();
        warnValues = new JSONObject();
        if (value != null && !value.equals("")) {
            JSONObject json = JSON.parseObject(value);
            warnValues = json;
            for (String goodsId : json.keySet()) {
                // Only each entry's price goes into warnMap; the whole entry stays in warnValues.
                warnMap.put(goodsId, json.getJSONObject(goodsId).getString("price"));
            }
        }
        loaded = true;
    }

    public void parseWarnings(String value, PageImpl page) {
        saveWarnData(value, page);
    }

    /**
     * 一只证券已存的预警（price, zf, df, turnover, points），没有时为 null
     */
    public JSONObject getWarn(String goodsId) {
        return warnValues.getJSONObject(goodsId);
    }

    public Map getWarnMap() {
        return warnMap;
    }

    /**
     * 证券库里查不到的 id 不列出
     */
    public List buildWarnItems(Map map, PageImpl page) {
        List<WarnItem> items = new ArrayList<WarnItem>();
        for (Object key : map.keySet()) {
            // Looks up each id with a limit of 1 and uses the first row; the helper is closed
            // once, after the loop.
            ArrayList list = page.getSQLiteDBHelper().queryGoods((String) key, 1);
            if (list != null && list.size() > 0) {
                items.add(new WarnItem((Goods) list.get(0), (String) map.get(key)));
            }
        }
        page.closeSQLDBHelper();
        return items;
    }

    /**
     * 已有预警的证券总可以修改；新证券只在未达上限时可加
     */
    public boolean canAddWarning(String goodsId) {
        // Example with MAX_WARN_COUNT 20: with 20 stored, an id already present gives true and a
        // new id gives false; with 19 stored, any id gives true.
        return warnMap.containsKey(goodsId) || warnMap.size() < MAX_WARN_COUNT;
    }

    public void removeWarn(String goodsId, String type) {
        // Changes only the local maps; the server request is made by requestRemoveWarn.
        warnMap.remove(goodsId);
        warnValues.remove(goodsId);
    }

    public void requestRemoveWarn(String goodsId, String type, PageImpl page, short cmd) {
        JSONObject json = new JSONObject();
        json.put("token", AppConfig.getInstance().getSettings().getToken());
        json.put("goodsid", goodsId);
        json.put("type", type);
        // The command code comes from the caller; this does not touch the local maps, which change
        // only through removeWarn.
        page.requestInfo(json, cmd);
    }

    /**
     * 应答 result 为 8 时置 true：需要登录，已取的列表作废
     */
    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setEmpty(boolean empty) {
        setLoginRequired(empty);
    }

    public void clear() {
        warnMap.clear();
        warnValues = new JSONObject();
        // With loaded false, isLoaded stays false until the next saveWarnData.
        loaded = false;
        loginRequired = false;
    }

    public void reset() {
        clear();
    }
}
