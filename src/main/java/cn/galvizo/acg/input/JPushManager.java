/*
 * Keeps the push service's tag set in the "acg_db_global" store under "key_jpush_tags", as one
 * JSON object that maps category names to values, and sends those values to the push SDK together
 * with an alias. init must run first, because it stores the context that every store and SDK call
 * uses. putTag merges one key, sends the tags and alias, then saves. getTag reads one value back.
 * isTagEnabled and setTagEnabled map the "msg", "alarm" and "group" categories to their _ON and
 * _OFF values.
 */
package cn.galvizo.acg.input;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.sky.libs.storage.KeyValueStore;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class JPushManager {
	private static Context context = null;
	
	public static void init(Context ctx) {
		context = ctx;
		JPushInterface.init(context);
	}
	
	public static void setDebugMode(boolean flag) {
		JPushInterface.setDebugMode(flag);
	}
	
	/**
	 * Does nothing until init has set the context.
	 */
	private static void setAliasAndTags(String alias, Set tags) {
		if (context != null)
			JPushInterface.setAliasAndTags(context, alias, tags);
	}
	
	public static void putTag(String key, String value) {
		UserInfo user = null;
		KeyValueStore preference = new KeyValueStore(context, "acg_db_global");
		// When nothing is stored yet, this default applies: a GUEST identity with all three
		// notification categories on.
		String tags = preference.getString("key_jpush_tags", 
			   "{\"identity\":\"GUEST\",\"msg\":\"MSG_ON\",\"alarm\":\"ALARM_ON\",\"group\":\"GROUP_ON\"}");
		try {
			JSONObject msgs = JSONObject.parseObject(tags);
			// An empty key or value leaves the set unchanged, but the tags are still sent and
			// saved.
			if (key != null && !key.equals("") && !value.equals(""))
				msgs.put(key, value);
			
			// Only the values become tags; the defaults, for example, give GUEST, MSG_ON, ALARM_ON
			// and GROUP_ON. The keys only let one category's value be replaced.
			Set tagSet = new HashSet();
			for (String tag : msgs.keySet()) {
			    tagSet.add(msgs.getString(tag));
			}
			user = AppConfig.getInstance().getSettings();
			String bindName = "";
			// The alias is the user id only for a logged-in user whose id is neither empty nor
			// "0"; otherwise an empty alias is sent.
			if (user.isLoggedIn() && user.getUserId() != null && !user.getUserId().equals("")
				&& !user.getUserId().equals("0"))
				bindName = user.getUserId();
			setAliasAndTags(bindName, tagSet);
			
		    // Saved after the SDK call, so an exception anywhere above leaves the stored tags
		    // unchanged.
		    preference.putString("key_jpush_tags", msgs.toJSONString());
		} catch (Exception e) {}
	}
	
	public static String getTag(String key) {
		// Returns null for an empty key, a key not in the set, or stored text that fails to parse.
		if (key == null || key.equals(""))
			return null;
		
		String value = null;
		KeyValueStore preference = new KeyValueStore(context, "acg_db_global");
		String tags = preference.getString("key_jpush_tags", 
									"{\"identity\":\"GUEST\",\"msg\":\"MSG_ON\",\"alarm\":\"ALARM_ON\",\"group\":\"GROUP_ON\"}");
		try {
			JSONObject msgs = JSONObject.parseObject(tags);
			if (msgs.containsKey(key))
				value = msgs.getString(key);
		} catch (Exception e) {}
		
		return value;
	}
	
	public static boolean isTagEnabled(String key) {
		boolean enabled = false;
		// Any other key, such as "identity", gives false whatever its value.
		if (!TextUtils.isEmpty(key)) {
			String value = JPushManager.getTag(key);
			if (!TextUtils.isEmpty(value)) {
				if ("msg".equals(key)) {
					if ("MSG_ON".equals(value))
						enabled = true;
				} else if ("alarm".equals(key)) {
					if ("ALARM_ON".equals(value))
						enabled = true;
				} else if ("group".equals(key)) {
					if ("GROUP_ON".equals(value))
						enabled = true;
				}
			}
		}

		return enabled;
	}
	
	/**
	 * Keys other than the three categories are ignored, so "identity" can only be changed through
	 * putTag.
	 */
	public static void setTagEnabled(String key, boolean enabled) {
		if ("msg".equals(key)) {
			if (enabled) {
				JPushManager.putTag(key, "MSG_ON");
			} else {
				JPushManager.putTag(key, "MSG_OFF");
			}
		} else if ("alarm".equals(key)) {
			if (enabled) {
				JPushManager.putTag(key, "ALARM_ON");
			} else {
				JPushManager.putTag(key, "ALARM_OFF");
			}
		} else if ("group".equals(key)) {
			if (enabled) {
				JPushManager.putTag(key, "GROUP_ON");
			} else {
				JPushManager.putTag(key, "GROUP_OFF");
			}
		}
	}
}
