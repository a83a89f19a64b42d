/*
 * Tracks which group ids have been praised, in one shared instance, persisted as JSON in a
 * key-value store. The stored value is a JSON object keyed by the current AppConfig.statusCode,
 * and its value is a JSON array string of ids. Ids load once when the instance is created.
 * addPraised changes memory only, and save must be called to persist.
 */
package cn.galvizo.acg.page.buyclub;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.storage.KeyValueStore;

public class PraisedGroupStore
{
    private static PraisedGroupStore instance = null;
    private Context context = null;
    private KeyValueStore store;
    private ArrayList praisedIds = new ArrayList();

    private PraisedGroupStore()
    {
    }

    /**
     * The context is captured only on first creation. Later calls return the existing instance and
     * ignore their argument until reset clears it.
     */
    public static PraisedGroupStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PraisedGroupStore();
            instance.context = context;
            instance.loadPraised();
        }
        return instance;
    }

    private KeyValueStore getDatabase()
    {
        if (this.store == null)
            this.store = new KeyValueStore(this.context, "acg_db_global");
        return this.store;
    }

    private void loadPraised()
    {
        String value = getDatabase().getString("key_group_praised", "");
        if ((value != null) && (!value.equals("")))
            try
            {
                JSONObject groupsObject = JSONObject.parseObject(value);
                // Data saved under a different statusCode key is wiped here, so the list starts
                // empty. Parse errors are swallowed and also leave it empty.
                if ((groupsObject != null) && (groupsObject.containsKey("" + AppConfig.statusCode)))
                {
                    String str = groupsObject.getString("" + AppConfig.statusCode);
                    if ((str != null) && (!str.equals("")))
                    {
                        ArrayList items = (ArrayList) JSON.parseObject(str, this.praisedIds.getClass());
                        this.praisedIds.addAll(items);
                    }
                }
                else
                {
                    getDatabase().putString("key_group_praised", "");
                    return;
                }
            }
            catch (Exception e)
            {
            }
    }

    public void save()
    {
        // Each save writes a fresh object holding only the current statusCode key, replacing
        // whatever was stored before.
        JSONObject groupsObject = new JSONObject();
        String groupsStr = JSON.toJSONString(this.praisedIds);
        groupsObject.put("" + AppConfig.statusCode, groupsStr);
        getDatabase().putString("key_group_praised", groupsObject.toJSONString());
    }

    public boolean isPraised(int sid)
    {
        return this.praisedIds.contains(Integer.valueOf(sid));
    }

    public void addPraised(int sid)
    {
        // Duplicates are skipped, so each id appears at most once.
        if (!this.praisedIds.contains(Integer.valueOf(sid)))
            this.praisedIds.add(Integer.valueOf(sid));
    }

    public static void reset()
    {
        instance = null;
    }
}
