/*
 * Loads the strategy list from the server with command 12300 and shows it in a ListView. loadData
 * sends the token. updateFromInfo turns the reply into pageDataList, which holds string maps for
 * the detail pager, and goodsList, which holds Goods carrying their change value. It then tells
 * the adapter to redraw. showDetail hands the whole list and a start position to ZDLHDetailHome.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.page.PageIntent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 策略列表：每条策略的标题、文章与所选股票（涨跌），点开看详情
 */
public class ZDLHPage extends PageImpl {

    /** 策略列表 */
    static final short CMD_STRATEGY_LIST = 12300;

    /**
     * This field is static, so every ZDLHPage instance shares it and it outlives any one page.
     * Each successful reply clears and refills it.
     */
    static List<Map<String, String>> pageDataList = new ArrayList<Map<String, String>>();
    ArrayList<Goods> goodsList = new ArrayList<Goods>();
    int titleColor, contentColor;
    int currentIndex = 0;
    ListView listView;
    PageItemAdapter adapter;

    @Override
    protected void initPage() {
        titleColor = getTheme().getMainTextColor();
        contentColor = getTheme().getContentTextColor();
        listView = new ListView(getContext());
        adapter = new PageItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PageItemClickListener(this));
        setContentView(listView);
    }

    @Override
    protected void initData() {
        // Posting defers the refresh to a later turn of the current thread's message queue instead
        // of running it inside initData.
        new Handler().post(new PageRefreshTask(this));
    }

    void loadData() {
        JSONObject body = new JSONObject();
        body.put("token", getToken());
        requestInfo(body, CMD_STRATEGY_LIST);
    }

    /**
     * Remembers the row as current and scrolls the list so that row is shown.
     */
    void switchPage(int index, int flag) {
        currentIndex = index;
        listView.setSelection(index);
    }

    /** 详情翻页从position开始 */
    void showDetail(int position) {
        Bundle args = new Bundle();
        // The new ArrayList copies the list, so a later refresh that clears pageDataList does not
        // empty the list the pager holds. The maps inside it are still shared.
        args.putSerializable("params", new ArrayList(pageDataList));
        args.putInt("index", position);
        PageIntent intent = new PageIntent(this, ZDLHDetailHome.class);
        intent.setArguments(args);
        startPage(intent);
    }

    @Override
    protected void updateFromInfo(ProtoRequest request) {
        JSONObject json = JSON.parseObject(((MsgDataRequest) request).getResponse().getData());
        // Any non-zero result shows the server's message and leaves the previous rows untouched.
        if (json.getIntValue("result") != 0) {
            showTip(json.getString("message"));
            return;
        }
        pageDataList.clear();
        goodsList.clear();
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            HashMap<String, String> item = new HashMap<String, String>();
            // Each item keeps only these five keys, all read as strings. A key missing from the
            // reply is stored as null.
            for (String key : new String[] { "title", "content", "name", "goodsId", "change" }) {
                item.put(key, o.getString(key));
            }
            pageDataList.add(item);
            Goods goods = new Goods(o.getIntValue("goodsId"), o.getString("name"));
            // The change string is stored on the Goods through setOpen.
            goods.setOpen(o.getString("change"));
            goodsList.add(goods);
        }
        adapter.notifyDataSetChanged();
    }
}
