/*
 * Shows one major event's detail (image, comment text and time) and its related news rows, filling
 * both from two info requests sent on every resume. The detail response also refills the static
 * stockGoods and blockGoods lists, which EventStocks reads to build its stock rows and sector
 * slots. Each handled response bumps loadCount, and once it reaches two the no-data switcher shows
 * its content child. News titles take the read colour when their content URL's key is in the
 * stored read keys, and theme changes recolour the header, texts and unread rows.
 */
package cn.galvizo.acg.page.event;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.input.StockCodeUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.cache.BitmapEntry;
import cn.galvizo.sky.libs.cache.CacheEntry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventInfo extends PageImpl {
    /**
     * Static and read by EventStocks, so they hold the goods of whichever event's 6100 response
     * any EventInfo instance handled last.
     */
    public static ArrayList<Goods> stockGoods = new ArrayList();
    public static ArrayList<Goods> blockGoods = new ArrayList();
    private LinearLayout newsContainer = null;
    /**
     * One map per news row, at the same index as the tag set on that row's view.
     */
    ArrayList newsItems = new ArrayList();
    private ArrayList newsViews = new ArrayList();
    private final String timeKey;
    private String title;
    private String focusDay;
    private int titleColor;
    private int subColor;
    private int itemBackground;
    private ImageView image;
    private FrameLayout header;
    private TextView contentText;
    private TextView timeText;
    private TextView focusText;
    private TextView noDataText;
    /**
     * Counts handled 6100 and 6200 responses; nothing in this class resets it, so after the first
     * full load later resumes switch to content at once in loadAll.
     */
    int loadCount;
    /**
     * Stored keys of news already read; stays null until a stored array is found on resume.
     */
    List readKeys;

    public EventInfo() {
        this.timeKey = "item_time";

        this.title = "";

        this.focusDay = "";

        // Used until onChangeTheme assigns the theme's text colours.
        this.titleColor = -7829368;
        this.subColor = -7829368;

        this.itemBackground = 0;

        this.image = null;
        this.header = null;
        this.contentText = null;
        this.timeText = null;
        this.focusText = null;
        this.noDataText = null;

        this.loadCount = 0;

        this.readKeys = null;
    }

    protected void initPage() {
        setContentView(2130903105);

        this.mNoDataSwitcher = ((ViewSwitcher) findViewById(2131427645));
        this.noDataText = ((TextView) findViewById(2131427646));
        // The loading message and progress child stay up until both responses have been counted.
        this.noDataText.setText("数据加载中...");
        showNoDataProgress();

        this.image = ((ImageView) findViewById(2131427647));
        this.header = ((FrameLayout) findViewById(2131427650));
        this.contentText = ((TextView) findViewById(2131427651));
        this.timeText = ((TextView) findViewById(2131427648));
        this.focusText = ((TextView) findViewById(2131427649));

        this.newsContainer = ((LinearLayout) findViewById(2131427653));

        renderTheme();
    }

    protected void initData() {
    }

    protected void onPageResume() {
        super.onPageResume();
        // Reloaded on each resume; when nothing is stored, the previous list, possibly still null,
        // is kept.
        String[] readKeyArray = getDBHelper().getStringArray("key_infodetail_event", (String[]) null);
        if (readKeyArray != null) {
            this.readKeys = Arrays.asList(readKeyArray);
        }
        if (this.focusText != null) {
            this.focusText.setText(this.focusDay);
            // The focus label is disabled when AppConfig.pageIndex is 1 and enabled otherwise;
            // addNewsItem applies the same rule to each row's time label.
            if (AppConfig.pageIndex == 1)
                this.focusText.setEnabled(false);
            else
                this.focusText.setEnabled(true);
        }
        // Existing rows are recoloured from the fresh keys first, since rows are only rebuilt when
        // a non-empty news response arrives.
        resetReadState();
        loadAll();
    }

    private void loadAll() {
        // When both earlier responses were counted, content shows at once instead of waiting for
        // the new ones.
        if (this.loadCount >= 2) {
            this.mNoDataSwitcher.setDisplayedChild(1);
        }
        requestDetail();
        requestNews();
    }

    /**
     * Asks for a single record (size 1) of the fixed cls1 category with the event title as cls2;
     * updateFromInfo handles the answer under flag 6100.
     */
    private void requestDetail() {
        JSONObject params = new JSONObject();
        UserInfo userInfo = AppConfig.getInstance().getSettings();
        try {
            params.put("cls1", "重大事件");
            params.put("cls2", this.title);
            params.put("size", Integer.valueOf(1));
            params.put("token", userInfo.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestInfo(params, (short) 6100);
    }

    /**
     * Asks for the news list of the same category and title with sortid 0 and direction 1;
     * updateFromInfo handles it under flag 6200.
     */
    private void requestNews() {
        JSONObject params = new JSONObject();
        UserInfo userInfo = AppConfig.getInstance().getSettings();
        try {
            params.put("cls1", "重大事件");
            params.put("cls2", this.title);
            params.put("token", userInfo.getToken());
            params.put("sortid", Integer.valueOf(0));
            params.put("direction", Integer.valueOf(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestInfo(params, (short) 6200);
    }

    /**
     * On failure the status text becomes the no-data message and showNoDataProgress runs again
     * before the base handling.
     */
    protected void updateWhenDecodeError() {
        this.noDataText.setText("没有数据");
        showNoDataProgress();
        super.updateWhenDecodeError();
    }

    protected void updateWhenNetworkError() {
        this.noDataText.setText("没有数据");
        showNoDataProgress();
        super.updateWhenNetworkError();
    }

    /**
     * A cache miss for the URL leaves the current image unchanged.
     */
    protected void updateFromImage(String url) {
        CacheEntry cacheEntry = getCacheManager().get(url, BitmapEntry.class);
        if (cacheEntry != null) {
            BitmapEntry bitmapEntry = (BitmapEntry) cacheEntry;
            this.image.setImageBitmap(bitmapEntry.getBitmap());
        }
    }

    /**
     * Only MsgDataRequest responses carrying data are handled, branching on the command: 6100
     * fills the detail and shared goods lists, 6200 rebuilds the news rows. Other commands or a
     * null response change nothing and do not bump loadCount.
     */
    protected void updateFromInfo(ProtoRequest request) {
        short flag = request.getCommand();
        if ((request instanceof MsgDataRequest)) {
            MsgData response = ((MsgDataRequest) request).getResponse();
            if ((response != null) && (response.getData() != null)) {
                String data = response.getData();
                // The SQLite helper is obtained before branching; the 6100 path queries it per
                // stock and closes it at its end.
                getSQLiteDBHelper();
                if (flag == 6100) {
                    try {
                        JSONObject js = JSON.parseObject(data);
                        String bkids = js.getString("bkids");
                        String bks = js.getString("bks");
                        String cls1 = js.getString("cls1");
                        String cls2 = js.getString("cls2");
                        String img = js.getString("img_url");

                        // Cleared after the first fields are read, so entries parsed before a
                        // JSONException stay while anything from the previous event is gone.
                        stockGoods.clear();
                        blockGoods.clear();
                        // bkids and bks are parallel comma lists: "12,34" with "A,B" gives
                        // Goods(12, "A") and Goods(34, "B"); a blank id is skipped but still uses
                        // up its name position.
                        String[] bkArr = bkids.split(",");
                        String[] bkNamearr = bks.split(",");
                        for (int i = 0; i < bkArr.length; ++i) {
                            if ((bkArr[i] == null) || (bkArr[i].trim().length() == 0)) {
                                continue;
                            }
                            int id = Integer.parseInt(bkArr[i]);
                            String name = bkNamearr[i];
                            Goods goods = new Goods(id, name);
                            blockGoods.add(goods);
                        }

                        String stocks = js.getString("stocks");

                        // Each non-blank code is trimmed, converted by StockCodeUtil.toGoodsCode
                        // and looked up in the local goods table; the first match is used.
                        String[] stockArr = stocks.split(",");
                        for (int i = 0; i < stockArr.length; ++i) {
                            String stock = stockArr[i];
                            if ((stock == null) || (stock.trim().length() == 0)) {
                                continue;
                            }
                            stock = stock.trim();

                            ArrayList nlist = getSQLiteDBHelper().queryGoods(StockCodeUtil.toGoodsCode(stock), 1);

                            Goods goods = null;
                            if ((nlist != null) && (nlist.size() > 0))
                                goods = (Goods) nlist.get(0);
                            else {
                                // With no local match, the raw code parsed as an int becomes the
                                // id and the name stays empty.
                                goods = new Goods(Integer.parseInt(stock), "");
                            }

                            stockGoods.add(goods);
                        }

                        // A cached bitmap is shown directly; otherwise requestImage is asked to
                        // fetch the URL.
                        CacheEntry cacheEntry = getCacheManager().get(img, BitmapEntry.class);
                        if (cacheEntry != null) {
                            BitmapEntry bitmapEntry = (BitmapEntry) cacheEntry;
                            this.image.setImageBitmap(bitmapEntry.getBitmap());
                        } else {
                            requestImage(img);
                        }

                        JSONArray array = js.getJSONArray("comment");
                        // Only the first comment is used; an empty or missing array leaves the
                        // time and text as they were.
                        if ((array != null) && (array.size() > 0)) {
                            JSONObject content = array.getJSONObject(0);

                            String timePub = content.getString("time_pub");
                            String text = content.getString("text");

                            this.timeText.setText(DateUtil.formatTime(timePub));
                            this.contentText.setText(text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Counted even after a JSONException, so a bad detail response still counts
                    // toward showing content.
                    this.loadCount += 1;
                    if (this.loadCount >= 2) {
                        this.mNoDataSwitcher.setDisplayedChild(1);
                    }
                    closeSQLDBHelper();
                } else if (flag == 6200) {
                    try {
                        JSONArray newsList = JSON.parseObject(data).getJSONArray("news");
                        int len = newsList.size();

                        // Old rows are removed only when the new list is non-empty, so an empty
                        // response keeps the previous news on screen.
                        if (len > 0) {
                            this.newsItems.clear();
                            this.newsContainer.removeAllViews();
                            this.newsContainer.removeAllViewsInLayout();
                            this.newsViews.clear();
                        }

                        for (int i = 0; i < len; ++i) {
                            JSONObject item = newsList.getJSONObject(i);

                            String ntitle = item.getString("title");
                            String npt = item.getString("pt");
                            String from = item.getString("from");
                            String content_url = item.getString("content_url");
                            String sortType = "相关资讯";
                            String author = item.getString("author");
                            String related_stocks = item.getString("stocks");

                            Map newsItem = new HashMap();
                            // item_time holds the formatted display time while key_time keeps the
                            // raw pt value.
                            newsItem.put("item_time", DateUtil.formatTime(npt));
                            newsItem.put("key_content_url", content_url);
                            newsItem.put("key_title", ntitle);
                            newsItem.put("key_time", npt);
                            newsItem.put("key_from", from);
                            newsItem.put("key_sortcls", sortType);
                            newsItem.put("key_author", author);
                            newsItem.put("key_related_stocks", related_stocks);

                            this.newsItems.add(newsItem);
                            // The loop index becomes the row's tag, matching the map's index in
                            // newsItems.
                            addNewsItem(newsItem, i);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    this.loadCount += 1;
                    if (this.loadCount >= 2) {
                        this.mNoDataSwitcher.setDisplayedChild(1);
                    }

                    // Records the current time under refresh_event_info after each news response.
                    getDBHelper().putString("refresh_event_info", DateUtil.getCurrentTime());
                }
            }
        }
    }

    /**
     * Inflates one news row and keeps its views in a NewsItemHolder so theme changes and
     * resetReadState can restyle it later; the row is added to the container and newsViews in the
     * same order.
     */
    private void addNewsItem(Map item, int pos) {
        String time = (String) item.get("item_time");
        String from = (String) item.get("key_from");
        String ntitle = (String) item.get("key_title");
        String npt = (String) item.get("key_time");
        String new_url = (String) item.get("key_content_url");
        String sortType = (String) item.get("key_sortcls");
        final NewsItemHolder holder = new NewsItemHolder(this);
        holder.view = View.inflate(getContext(), 2130903106, null);
        holder.view.setTag(Integer.valueOf(pos));
        holder.titleView = ((TextView) holder.view.findViewById(2131427654));
        holder.fromView = ((TextView) holder.view.findViewById(2131427655));
        holder.timeView = ((TextView) holder.view.findViewById(2131427644));
        holder.divider = holder.view.findViewById(2131427523);
        holder.sortCls = sortType;
        holder.keyTime = npt;
        holder.contentUrl = new_url;

        holder.titleView.setText(ntitle);
        // Read state is keyed by FileUtils.toKey of the content URL, the same key resetReadState
        // checks.
        String key = FileUtils.toKey(new_url);
        if ((this.readKeys != null) && (this.readKeys.contains(key))) {
            holder.titleView.setTextColor(getTheme().getReadTextColor());
            holder.read = true;
        } else {
            // Unread rows take the cached title colour, which onChangeTheme later updates.
            holder.titleView.setTextColor(this.titleColor);
        }

        holder.fromView.setText(from);
        holder.timeView.setText(time);

        holder.fromView.setTextColor(this.subColor);
        holder.timeView.setTextColor(this.subColor);
        if (AppConfig.pageIndex == 1)
            holder.timeView.setEnabled(false);
        else {
            holder.timeView.setEnabled(true);
        }
        holder.divider.setBackgroundResource(this.itemBackground);

        this.newsContainer.addView(holder.view);
        this.newsViews.add(holder);

        holder.view.setOnClickListener(new EventInfoClickListener(this));
    }

    /**
     * Must be set before resume, since both requests send it as cls2.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setFocusDay(String focusDay) {
        this.focusDay = focusDay;
    }

    /**
     * Caches theme colours for rows built later and recolours existing views; rows marked read
     * keep their read title colour, and their sub-texts and divider are left as they were.
     */
    public Theme onChangeTheme(int key) {
        Theme theme = super.onChangeTheme(key);
        this.titleColor = theme.getTextColor();
        this.subColor = theme.getSubTextColor();
        this.itemBackground = theme.getDividerRes();

        this.timeText.setTextColor(this.subColor);
        this.focusText.setTextColor(this.subColor);
        this.contentText.setTextColor(this.titleColor);
        this.header.setBackgroundResource(theme.getHeaderBackgroundRes());

        for (int i = 0; i < this.newsViews.size(); ++i) {
            NewsItemHolder holder = (NewsItemHolder) this.newsViews.get(i);
            if (!holder.read) {
                holder.titleView.setTextColor(this.titleColor);
                holder.fromView.setTextColor(this.subColor);
                holder.timeView.setTextColor(this.subColor);

                holder.divider.setBackgroundResource(this.itemBackground);
            }

        }

        return theme;
    }

    /**
     * Only adds read state: rows whose key is now stored get the read colour, and none are ever
     * set back to unread; nothing happens while readKeys is null.
     */
    public void resetReadState() {
        if (this.readKeys == null) return;

        for (int i = 0; i < this.newsViews.size(); ++i) {
            NewsItemHolder holder = (NewsItemHolder) this.newsViews.get(i);
            String key = FileUtils.toKey(holder.contentUrl);
            if (this.readKeys.contains(key)) {
                holder.titleView.setTextColor(getTheme().getReadTextColor());
                holder.read = true;
            }
        }
    }
}
