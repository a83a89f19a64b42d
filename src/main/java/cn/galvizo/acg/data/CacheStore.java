/*
 * Keeps named groups of Goods in memory in a chosen group order, and saves or restores them as one
 * JSON string in a KeyValueStore. groupNames holds the order and groups holds each group's list.
 * Every method that adds, removes or renames a group changes both, so each listed name always has
 * a list, which save relies on. Goods in a group are unique by goods id, both when added and when
 * loaded. The type methods are aliases of the group methods.
 */
package cn.galvizo.acg.data;

import cn.galvizo.sky.libs.storage.KeyValueStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选股分组：“所有自选”、“持仓”和用户分组，按分组保存证券。分组名即类型名，两个列表是同一个。
 */
public class CacheStore implements OptionalGroupData {

    /**
     * All groups are stored under this one key, so each save replaces all earlier data.
     */
    private static final String KEY_GROUPS = "key_optional_groups";

    /**
     * getGroupNames and getTypes return this list itself, not a copy.
     */
    private List<String> groupNames = new ArrayList<String>();
    private Map<String, List<Goods>> groups = new HashMap<String, List<Goods>>();

    public CacheStore() {
    }

    public void clear() {
        groupNames.clear();
        groups.clear();
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public List getTypes() {
        return groupNames;
    }

    /**
     * A name that already exists is ignored, and its goods are kept.
     */
    public void addGroup(String group) {
        if (!groupNames.contains(group)) {
            groupNames.add(group);
            groups.put(group, new ArrayList<Goods>());
        }
    }

    public void addType(String type) {
        addGroup(type);
    }

    /**
     * 把分组放到第 index 位(不存在则新建)，如“所有自选”为 0
     */
    public void setGroupType(String group, int index) {
        // Example: with names [A, B, C], setGroupType("D", 0) gives [A, B, C, D] after addGroup,
        // [A, B, C] after remove, then [D, A, B, C]; an index of 10 is clamped to the size and
        // appends. An existing group keeps its goods.
        addGroup(group);
        groupNames.remove(group);
        groupNames.add(Math.min(Math.max(index, 0), groupNames.size()), group);
    }

    public void removeType(String type) {
        groupNames.remove(type);
        groups.remove(type);
    }

    public void renameType(String oldName, String newName) {
        int index = groupNames.indexOf(oldName);
        // Nothing changes when oldName is missing or newName already exists, and that includes
        // renaming to the same name; otherwise the goods list moves to the new key.
        if (index >= 0 && !groupNames.contains(newName)) {
            groupNames.set(index, newName);
            groups.put(newName, groups.remove(oldName));
        }
    }

    public boolean addGoods(String group, Goods goods) {
        // Rejects null and any goods id already in the group; a missing group gives -1 here, and
        // addGroup then creates it.
        if (goods == null || indexOfGoods(group, goods.getGoodsId()) >= 0) {
            return false;
        }
        addGroup(group);
        return groups.get(group).add(goods);
    }

    public boolean addGoods(String group, int goodsId) {
        // The id is wrapped in a Goods with an empty name.
        return addGoods(group, new Goods(goodsId, ""));
    }

    public boolean removeGoods(String group, Goods goods) {
        return goods != null && removeGoods(group, goods.getGoodsId());
    }

    public boolean removeGoods(String group, int goodsId) {
        int index = indexOfGoods(group, goodsId);
        if (index < 0) {
            return false;
        }
        // Only the first match is removed; addGoods keeps ids unique, so there is never more than
        // one.
        groups.get(group).remove(index);
        return true;
    }

    /**
     * Linear search by goods id; a missing group gives -1.
     */
    public int indexOfGoods(String group, int goodsId) {
        List<Goods> list = groups.get(group);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGoodsId() == goodsId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void clearGroup(String group) {
        if (groups.containsKey(group)) {
            groups.get(group).clear();
        }
    }

    public int getGoodsCount(String group) {
        List<Goods> list = groups.get(group);
        return list == null ? 0 : list.size();
    }

    /**
     * 分组中的证券（副本），按保存的顺序
     */
    public List<Goods> getGoodsList(String group) {
        List<Goods> list = groups.get(group);
        // Changing the returned list does not change the stored group; a missing group gives an
        // empty list.
        return list == null ? new ArrayList<Goods>() : new ArrayList<Goods>(list);
    }

    public void addGoodsList(String group, List goodsList) {
        for (Object goods : goodsList) {
            // Each element must be a Goods or the cast fails; addGoods skips nulls and duplicates.
            addGoods(group, (Goods) goods);
        }
    }

    /**
     * 保存为 JSON：[{"name":分组,"goods":[{"id","name","value","change"}...]}...]
     */
    public void save(KeyValueStore db) {
        JSONArray array = new JSONArray();
        // Groups are written in groupNames order, so load restores the same order.
        for (String name : groupNames) {
            JSONArray goodsArray = new JSONArray();
            for (Goods g : groups.get(name)) {
                JSONObject item = new JSONObject();
                item.put("id", g.getGoodsId());
                item.put("name", g.getName());
                item.put("value", g.getMarketValue());
                item.put("change", g.getChange());
                goodsArray.add(item);
            }
            JSONObject group = new JSONObject();
            group.put("name", name);
            group.put("goods", goodsArray);
            array.add(group);
        }
        db.putString(KEY_GROUPS, array.toJSONString());
    }

    public void persist(KeyValueStore db) {
        save(db);
    }

    /**
     * 启动时读回 save 保存的分组
     */
    public void load(KeyValueStore db) {
        // Clears first so that loading replaces the groups in memory rather than merging; a
        // missing key reads as an empty array.
        clear();
        JSONArray array = JSON.parseArray(db.getString(KEY_GROUPS, "[]"));
        for (int i = 0; i < array.size(); i++) {
            JSONObject group = array.getJSONObject(i);
            String name = group.getString("name");
            // A repeated group name in the stored data merges into one group, and addGoods drops
            // repeated ids.
            addGroup(name);
            JSONArray goodsArray = group.getJSONArray("goods");
            for (int j = 0; j < goodsArray.size(); j++) {
                JSONObject item = goodsArray.getJSONObject(j);
                Goods g = new Goods(item.getIntValue("id"), item.getString("name"));
                g.setMarketValue(item.getString("value"));
                g.setChange(item.getString("change"));
                addGoods(name, g);
            }
        }
    }
}
