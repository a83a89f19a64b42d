/*
 * A lazily created singleton that maps four type ids to sort indexes in a HashMap filled once. For
 * example, getSortIndex(1201009) returns 25 and getSortIndex(0) returns -1.
 */
package cn.galvizo.acg.data;

import java.util.HashMap;
import java.util.Map;

public class SortTypeMap {
	private static SortTypeMap instance = null;



	private Map typeMap = null;

	private SortTypeMap() {
		typeMap = new HashMap();

		// Keys and values are autoboxed to Integer, and int lookups box the same way, so equal
		// numbers match.
		typeMap.put(1201002, 21);

		typeMap.put(1201009, 25);

		typeMap.put(1201008, 11);

        typeMap.put(1201003, 24);

	}

	/**
	 * 获取单例，全局唯一
	 */
	public static SortTypeMap getInstance() {
		if (instance == null) {
			instance = new SortTypeMap();
		}

		return instance;
	}

	/**
	 * 获取类型对应的大分类ID，没有对应时返回-1
	 * 
	 * @param type
	 */
	public int getSortIndex(int type) {
		return typeMap.containsKey(type) ? (Integer) typeMap.get(type) : -1;
	}
}
