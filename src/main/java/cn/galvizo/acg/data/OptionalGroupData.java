/*
 * Declares adding, removing and saving goods in named groups; CacheStore implements it.
 */
package cn.galvizo.acg.data;

import cn.galvizo.sky.libs.storage.KeyValueStore;

/**
 * 自选股分组(策略页面所见的 CacheStore)
 */
public interface OptionalGroupData {

    boolean addGoods(String group, Goods goods);

    boolean removeGoods(String group, Goods goods);

    void save(KeyValueStore db);
}
