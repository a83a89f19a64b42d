/*
 * Keeps two hash maps in step so a value can be looked up from its key and a key from its value;
 * put writes both directions and clear empties both.
 */
package cn.galvizo.acg.data;

import java.util.HashMap;

public class BiMap {
    private HashMap forward = null;
    private HashMap backward = null;

    public BiMap() {
        forward = new HashMap();
        backward = new HashMap();
    }

    public Object getReverse(Object key) {
        return backward.containsKey(key) ? backward.get(key) : null;
    }

    public void put(Object key, Object value) {
        forward.put(key, value);
        backward.put(value, key);
    }

    public void clear() {
        forward.clear();
        backward.clear();
    }
}
