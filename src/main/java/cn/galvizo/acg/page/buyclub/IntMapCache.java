/*
 * Keeps one shared map from int keys to int values, created on first use and cleared only by
 * clear.
 */
package cn.galvizo.acg.page.buyclub;

import java.util.HashMap;
import java.util.Map;

public class IntMapCache
{
    private static IntMapCache instance = null;
    private Map map = new HashMap();

    private IntMapCache()
    {
    }

    public static IntMapCache getInstance()
    {
        if (instance == null)
        {
            IntMapCache cacheMap = new IntMapCache();
            instance = cacheMap;
        }
        return instance;
    }

    public void put(int key, int value)
    {
        this.map.put(Integer.valueOf(key), Integer.valueOf(value));
    }

    public void remove(int key)
    {
        // Removing a key that is not present does nothing.
        if (this.map.containsKey(Integer.valueOf(key)))
            this.map.remove(Integer.valueOf(key));
    }

    public void clear()
    {
        this.map.clear();
    }

    /**
     * An absent key returns -1, so a stored -1 cannot be told apart from a missing entry. Callers
     * in this package test for 1 or 2.
     */
    public int get(int key)
    {
        if (this.map.containsKey(Integer.valueOf(key)))
            return ((Integer) this.map.get(Integer.valueOf(key))).intValue();
        return -1;
    }
}
