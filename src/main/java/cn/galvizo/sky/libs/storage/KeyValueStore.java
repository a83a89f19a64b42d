/*
 * Wraps SharedPreferences opened privately under the given name, with typed getters and setters
 * that store each value at once. Several methods are aliases that only forward to putString,
 * putInt or getStringArray. All types share one key space per store.
 */
package cn.galvizo.sky.libs.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A named persistent store of values by key (the app's global one is "acg_db_global"); string
 * arrays are kept as JSON arrays.
 */
public class KeyValueStore {
	private final SharedPreferences prefs;

	public KeyValueStore(Context context, String name) {
		// MODE_PRIVATE limits the preferences file to this app.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void putString(String key, String value) {
		// commit() writes synchronously and blocks the caller until the value is stored, unlike
		// apply().
		prefs.edit().putString(key, value).commit();
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void saveValue(String key, String value) {
		putString(key, value);
	}

	/**
	 * As with any SharedPreferences read, a key stored under another type throws
	 * ClassCastException.
	 */
	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void setInt(String key, int value) {
		putInt(key, value);
	}

	public void putValue(String key, int value) {
		putInt(key, value);
	}

	public void saveValue(String key, int value) {
		putInt(key, value);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public String[] getStringArray(String key, String[] def) {
		// A missing key returns def as given, which may be null.
		String value = prefs.getString(key, null);
		if (value == null)
			return def;
		// Expects the JSON array text that putStringArray stored under this key.
		List<String> list = JSON.parseArray(value, String.class);
		return list.toArray(new String[list.size()]);
	}

	public String[] queryStrings(String key, String[] def) {
		return getStringArray(key, def);
	}

	public void putStringArray(String key, String[] values) {
		// Serialised by fastjson into one JSON string, so it shares the key space with plain
		// strings.
		putString(key, JSON.toJSONString(values));
	}
}
