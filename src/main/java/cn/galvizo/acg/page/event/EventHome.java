/*
 * List page of events. initPage wires a pull-to-refresh list to an adapter over the shared items
 * list, and every resume or pull sends a request whose response updateFromInfo parses into one map
 * per event. Missing thumbnails are requested and filled in later by updateFromImage, which
 * rebinds the list. Network or decode errors show the no-data view's second child, and theme
 * changes copy text colours and the divider before redrawing the rows.
 */
package cn.galvizo.acg.page.event;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.cache.BitmapEntry;
import cn.galvizo.sky.libs.cache.CacheEntry;
import cn.galvizo.sky.libs.widget.RefreshListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重大事件首页
 *
 */
public class EventHome extends PageImpl {

	@SuppressWarnings("rawtypes")
	private EventHomeAdapter adapter = null;
	RefreshListView listView = null;
	/**
	 * Row data shared with the adapter; each map holds values under the key fields below and is
	 * rebuilt whenever a response arrives.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	/**
	 * Keys used in every row map; titleKey and timeKey are also the adapter's from-keys.
	 */
	private final String titleKey = "item_title";
	private final String compressKey = "item_compress";
	private final String timeKey = "item_time";
	private final String imgUrlKey = "item_img_url";
	private final String imgKey = "item_img";
	private final String starsKey = "item_stars";

	private int primaryTextColor = Color.GRAY;
	int secondaryTextColor = Color.GRAY;
	int tertiaryTextColor = Color.GRAY;

	int[] tabIds = new int[] { R.id.event_important, R.id.event_market,
			R.id.event_industry, R.id.event_stock, R.id.event_other };

	@Override
	protected void initPage() {
		setContentView(R.layout.page_event_home);

		listView = (RefreshListView) findViewById(R.id.event_list_view);

		if (listView != null) {
			listView.setRefreshHeaderHandleImg(R.drawable.pg_article_home_loading);
			listView.setRefreshHeaderLayout(R.layout.view_refresh_header);

			// Only the title and time keys are mapped to the two text views by id here.
			adapter = new EventHomeAdapter(this, getContext(), items,
					R.layout.pg_event_list_item, new String[] {
							titleKey,timeKey }, new int[] {
							R.id.pg_event_home_item_title,
							R.id.pg_event_home_item_time, });

			listView.setAdapter(adapter);

			listView.setOnRefreshListener(new EventHomeRefreshListener(this));

			mNoDataSwitcher = (ViewSwitcher) findViewById(R.id.event_no_data_layout);
			// While items is empty, the list shows the switcher instead.
			listView.setEmptyView(mNoDataSwitcher);
			listView.setOnItemClickListener(new EventHomeItemClickListener(
					this));
		}

		// 菜单栏
		bindBar(2131427808);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected View getPageBarMenuProgress() {
		return null;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void dismissProgress() {
		// Also ends the list's pull-to-refresh state whenever progress is dismissed.
		super.dismissProgress();
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Shows the no-data progress, then sends the user's token and the fixed category under command
	 * 6000, the only command updateFromInfo handles.
	 */
	final void requestEventList() {

		showNoDataProgress();

		UserInfo info = AppConfig.getInstance().getSettings();

		JSONObject jo = new JSONObject();
		try {
			jo.put("token", info.getToken());
			jo.put("cls", "重大事件");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestInfo(jo, (short) 6000);
	}

	/**
	 * This is called when an image download finishes. Every item with that URL gets the cached
	 * bitmap. An item whose URL is null is skipped.
	 */
	@Override
	protected void updateFromImage(String url) {
		for (int i = 0; i < items.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) items.get(i);
			if (map.get(imgUrlKey) != null && map.get(imgUrlKey).equals(url)) {
				CacheEntry bitmapEntry = getCacheManager().get(url,
						BitmapEntry.class);
				if (bitmapEntry != null) {
					map.put(imgKey, ((BitmapEntry) bitmapEntry).getBitmap());
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateFromInfo(ProtoRequest request) {
		if (request instanceof MsgDataRequest) {
			dismissNoDataProgress();
			if (request.getCommand() == 6000) {
				MsgDataRequest msg = (MsgDataRequest) request;
				MsgData result = msg.getResponse();
				if (result != null && result.getData() != null) {
					String s = result.getData();

					// Items are cleared before parsing, so a malformed response leaves only the
					// entries added before the failure; the adapter is still notified and the
					// refresh time is still saved.
					items.clear();
					try {
						JSONObject jo = JSON.parseObject(s);
						String cls = jo.getString("cls");
						JSONArray data = jo.getJSONArray("data");

						JSONObject ext = jo.getJSONObject("ext");

						for (int i = 0; i < data.size(); i++) {

							// Each entry in "data" is a title that also serves as the key into
							// "ext" for that event's details. A title missing from "ext" gives a
							// null object and that entry is skipped.
							String title = data.getString(i);

							JSONObject iObject = ext.getJSONObject(title);
							if (iObject == null) {
								continue;
							}

							Map<String, Object> item = new HashMap<String, Object>();
							item.put(titleKey, title);

							String compress = iObject.getString("c");
							item.put(compressKey, compress);

							String time = iObject.getString("time");
							item.put(timeKey,
									DateUtil.formatTime(time));

							// fastjson's getIntValue gives 0 when "rk" is missing.
							int stars = iObject.getIntValue("rk");
							item.put(starsKey, stars);

							String imgUrl = iObject.getString("url_s");
							item.put(imgUrlKey, imgUrl);

							// A cached bitmap is used at once; a missing entry, or an entry
							// without a bitmap, stores null and requests the image, which
							// updateFromImage later fills in.
							CacheEntry e = getCacheManager().get(imgUrl,
									BitmapEntry.class);
							if (e != null) {
								Bitmap bmp = ((BitmapEntry) e).getBitmap();
								if (bmp != null) {
									item.put(imgKey, bmp);
								} else {
									item.put(imgKey, null);
									requestImage(imgUrl);
								}
							} else {
								item.put(imgKey, null);
								requestImage(imgUrl);
							}

							items.add(item);
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					// Stores the current time under a fixed key as the last refresh time.
					getDBHelper().put("refresh_eventhome", DateUtil.now());
				}
			}
		}
	}

	@Override
	protected void updateWhenNetworkError() {
		// Switches the empty view to its second child before the base handling.
		mNoDataSwitcher.setDisplayedChild(1);
		super.updateWhenNetworkError();
	}

	@Override
	protected void updateWhenDecodeError() {
		mNoDataSwitcher.setDisplayedChild(1);
		super.updateWhenDecodeError();
	}

	/**
	 * Subscribes only to the theme-change broadcast action.
	 */
	@Override
	public ArrayList getRegisterBcdc() {
		ArrayList<String> actions = new ArrayList<String>();
		actions.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
		return actions;
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Reloads the list on every resume, not only on first display.
		requestData();
	}

	@Override
	public void requestData() {
		requestEventList();
	}

	@Override
	public boolean onCreatePageBarMenu(int pid, PageBarMenu menu) {
		// Item 1 is the centred text title and item 2 the search icon on the right; only item 2 is
		// handled on selection.
		PageBarTextItem item = new PageBarTextItem(1,
				"大事件");
		item.setGravity(PageBarGravity.CENTER);
		menu.addItem(item);

		PageBarIconItem search = new PageBarIconItem(2,
				R.drawable.pb_menu_search_bg);
		search.setGravity(PageBarGravity.RIGHT);
		menu.addItem(search);
		return true;
	}

	@Override
	public void onPageBarMenuItemSelected(int pid, PageBarMenuEvent e) {

		if (e.getItemId() == 2) {

			// Same change-flag guard as the list clicks: search opens only at 0, and the flag goes
			// to -1 first.
			if (mPageChangeFlag == 0) {
				mPageChangeFlag = -1;
				gotoSearch();
			}

		}

	}

	@Override
	public Theme onChangeTheme(int theme_id) {
		// The base handler picks the theme; the colours are copied from it and the adapter is
		// notified so visible rows redraw with them.
		Theme t = super.onChangeTheme(theme_id);
		this.primaryTextColor = t.getPrimaryTextColor();
		this.secondaryTextColor = t.getSecondaryTextColor();
		this.tertiaryTextColor = t.getTertiaryTextColor();

		if (listView != null) {
			listView.setDivider(getContext().getResources().getDrawable(
					t.getDividerDrawable()));
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		return t;
	}
}
