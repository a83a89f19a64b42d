/*
 * Holds two in-memory lists of GroupCommentInfo rows in one shared instance: one for the home list
 * and one for the hot-head list. Callers use either the list-specific methods or the type-keyed
 * ones. Type 100 routes to the home list and 101 to the hot-head list. Adapters read counts and
 * rows straight from here, so a list view must be refreshed after these lists change.
 */
package cn.galvizo.acg.page.buyclub;

import java.util.ArrayList;
import java.util.List;

public class BuyClubDataStore
{
    private static BuyClubDataStore instance = null;
    private List hotHeadItems = new ArrayList();
    private List homeItems = new ArrayList();

    private BuyClubDataStore()
    {
    }

    /**
     * Created lazily on the first call and then reused, so every caller shares the same two lists.
     */
    public static BuyClubDataStore getInstance()
    {
        if (instance == null)
        {
            BuyClubDataStore dataStore = new BuyClubDataStore();
            instance = dataStore;
        }
        return instance;
    }

    public void clearHomeItems()
    {
        this.homeItems.clear();
    }

    public void addHomeItem(GroupCommentInfo item)
    {
        this.homeItems.add(item);
    }

    public int getHomeItemCount()
    {
        return this.homeItems.size();
    }

    public GroupCommentInfo getHomeItem(int index)
    {
        // An index at or past the end yields null rather than an exception.
        if (index < getHomeItemCount())
            return (GroupCommentInfo) this.homeItems.get(index);
        return null;
    }

    public void clearHotHeadItems()
    {
        this.hotHeadItems.clear();
    }

    public void addHotHeadItem(GroupCommentInfo item)
    {
        this.hotHeadItems.add(item);
    }

    public int getHotHeadItemCount()
    {
        return this.hotHeadItems.size();
    }

    public GroupCommentInfo getHotHeadItem(int index)
    {
        if (index < getHotHeadItemCount())
            return (GroupCommentInfo) this.hotHeadItems.get(index);
        return null;
    }

    public void addItem(int type, GroupCommentInfo item)
    {
        if (type == 100)
            addHomeItem(item);
        else if (type == 101)
            addHotHeadItem(item);
    }

    /**
     * Any type other than 100 or 101 reports 0 rows. For such a type, getItem returns null and
     * addItem and clearItems do nothing.
     */
    public int getItemCount(int type)
    {
        if (type == 100)
            return getHomeItemCount();
        if (type == 101)
            return getHotHeadItemCount();
        return 0;
    }

    public GroupCommentInfo getItem(int type, int index)
    {
        if (type == 100)
            return getHomeItem(index);
        if (type == 101)
            return getHotHeadItem(index);
        return null;
    }

    public void clearItems(int type)
    {
        if (type == 100)
            clearHomeItems();
        else if (type == 101)
            clearHotHeadItems();
    }
}
