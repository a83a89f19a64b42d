/*
 * Delivers a version check outcome flag with its JSON details.
 */
package cn.galvizo.acg.input;

import com.alibaba.fastjson.JSONObject;

/**
 * 版本检测结果：hasNewVersion 1 有新版本（info含ver、uri），0 已是最新版本
 */
public interface UpdateCheckCallback {

    void onChecked(int hasNewVersion, JSONObject info);
}
