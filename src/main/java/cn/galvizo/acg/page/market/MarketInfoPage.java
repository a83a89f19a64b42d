/*
 * Shows a paged list of market news rows, appended as each page of an info request arrives.
 * requestData sends a cursor made of the last shown item's sortid, sortcls and pt, plus a page
 * size of 15 and three category filters. updateFromInfo parses the returned news and clears the
 * list when the cursor is at its start (lastSortId 0). It then adds a row per item, stores the new
 * cursor and resizes the parent's page switcher. Stored read keys highlight titles already opened,
 * and the load-more button stays last in the container and is hidden at 100 items or the reported
 * total.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.sky.libs.module.Module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketInfoPage extends PageImpl {

	LinearLayout listContainer = null;
	/**
	 * One map per shown row, in row order; each row's click listener gets its position in this
	 * list.
	 */
	ArrayList itemMaps = new ArrayList();
	private List itemViews = new ArrayList();
	private final int maxCount = 100;
	private final int pageSize = 15;
	private TextView emptyText = null;
	private TextView loadMoreButton = null;
	/**
	 * Keys of items already read, reloaded on each resume; null until a stored value exists.
	 */
	List readKeys = null;
	/**
	 * Together with lastSortCls and lastPt, this is the cursor of the last item shown; lastSortId
	 * 0 means the first page is loading and a full reload follows.
	 */
	private int lastSortId = 0;
	private String lastSortCls = "";
	private String lastPt = "";
	/**
	 * totalCount is the server's reported total, loadedCount counts items shown, and lineHeight is
	 * the row height used for resizing, 0 until it is set.
	 */
	int totalCount = 0;
	int loadedCount = 0;
	int lineHeight = 0;

	public MarketInfoPage() {
	}

	protected void initPage() {
		this.setContentView(2130903137);
		View lo = View.inflate(this.getContext(), 2130903138, null);
		ViewTreeObserver observer = lo.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new MarketInfoLayoutListener(this, lo));
		this.listContainer = (LinearLayout) this.getContentView();
		this.listContainer.addView(lo);
		this.loadMoreButton = (TextView) this.findViewById(2131427861);
		this.emptyText = (TextView) this.findViewById(2131427860);
		if (this.emptyText != null) {
			// Placeholder text shown until the first response replaces it.
			this.emptyText.setText("数据加载中...");
		}

		this.loadMoreButton.setOnClickListener(new MarketInfoMoreClick(this));
		this.renderTheme();
	}

	protected void initData() {
	}

	public boolean getLeftMenuEnable() {
		return true;
	}

	public ArrayList getRegisterBcdc() {
		ArrayList tlpl = new ArrayList();
		tlpl.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
		return tlpl;
	}

	protected void onPageResume() {
		super.onPageResume();
		Module m = this.getModule();
		if (m instanceof SecurityHome) {
			SecurityHome s = (SecurityHome) m;
			s.getSlidingMenu().setTouchModeAbove(1);
		}

		String[] keysTlpl = (String[]) ((String[])null);
		// When nothing is stored, readKeys keeps its previous value.
		keysTlpl = this.getDBHelper().queryStrings("key_infodetail_market", keysTlpl);
		if (keysTlpl != null) {
			this.readKeys = Arrays.asList(keysTlpl);
		}

		this.resetReadState();
		// A request is made only while no page is loaded, so returning to the page keeps the list
		// and only refreshes the read colors.
		if (this.lastSortId == 0) {
			this.requestData();
		}

	}

	public void resetPageData() {
		super.resetPageData();
		// Clearing the cursor makes the next resume reload from the first page.
		this.lastSortId = 0;
		this.lastSortCls = this.lastPt = "";
	}

	protected void onPagePause() {
		Module m = this.getModule();
		if (m instanceof SecurityHome) {
			SecurityHome s = (SecurityHome) m;
			s.getSlidingMenu().setTouchModeAbove(0);
		}

		super.onPagePause();
	}

	private void addNewsItem(int index, JSONObject json) {
		MarketInfoItemHolder holder = new MarketInfoItemHolder(this);
		holder.itemView = View.inflate(this.getContext(), 2130903138, null);
		// The index is taken before this item's map is added, so it equals that map's position in
		// itemMaps; a skipped item adds nothing, which keeps the two in step.
		holder.itemView.setOnClickListener(new MarketInfoItemClick(this, this.itemMaps.size()));

		try {
			String pt = json.getString("pt");
			String title = json.getString("title");
			String sortCls = json.getString("sortcls");
			String stocks = json.getString("stocks");
			String contentUrl = json.getString("content_url");
			String from = json.getString("from");
			int sortId = json.getIntValue("sortid");
			// An item equal to the stored cursor, which is the previous page's last item, is
			// skipped. updateFromInfo has already counted the whole page, so one is taken back off
			// loadedCount.
			if (pt.equals(this.lastPt) && sortCls.equals(this.lastSortCls) && sortId == this.lastSortId) {
				if (this.loadedCount > 0) {
					--this.loadedCount;
				}

				return;
			}

			holder.timeView = (TextView) holder.itemView.findViewById(2131427644);
			// The time view is disabled only while AppConfig.pageIndex is 1.
			if (AppConfig.pageIndex == 1) {
				holder.timeView.setEnabled(false);
			} else {
				holder.timeView.setEnabled(true);
			}

			holder.titleView = (TextView) holder.itemView.findViewById(2131427419);
			holder.sortClsView = (TextView) holder.itemView.findViewById(2131427655);
			holder.dividerView = holder.itemView.findViewById(2131427523);
			holder.dividerView.setBackgroundResource(this.getTheme().getItemBackgroundRes());
			holder.timeView.setText(DateUtil.formatDate(pt));
			int color = this.getTheme().getSubTextColor();
			holder.timeView.setTextColor(color);
			holder.sortClsView.setText(sortCls);
			holder.sortClsView.setTextColor(this.getTheme().getSubTextColor());
			holder.pt = pt;
			holder.contentUrl = contentUrl;
			holder.titleView.setText(title);
			// The read key derived from the content url must match the keys loaded in
			// onPageResume.
			String readKey = FileUtils.getUrlKey(contentUrl);
			if (this.readKeys != null && this.readKeys.contains(readKey)) {
				holder.titleView.setTextColor(this.getTheme().getHighlightTextColor());
				holder.isRead = true;
			} else {
				holder.titleView.setTextColor(this.getTheme().getTextColor());
			}

			// The map carries the fields handed on when the row is clicked; the author is always
			// empty.
			Map tlp = new HashMap();
			tlp.put("key_content_url", contentUrl);
			tlp.put("key_title", title);
			tlp.put("key_time", pt);
			tlp.put("key_from", from);
			tlp.put("key_sortcls", sortCls);
			tlp.put("key_author", "");
			tlp.put("key_related_stocks", stocks);
			this.itemMaps.add(tlp);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		this.itemViews.add(holder);
		this.listContainer.addView(holder.itemView);
	}

	protected void updateWhenDecodeError() {
		// The empty message and hidden button apply only while nothing has loaded; later errors
		// leave the existing list in place.
		if (this.lastSortId == 0 && this.emptyText != null) {
			this.emptyText.setText("没有数据");
			this.loadMoreButton.setVisibility(4);
		}

		super.updateWhenDecodeError();
	}

	protected void updateWhenNetworkError() {
		if (this.lastSortId == 0 && this.emptyText != null) {
			this.emptyText.setText("没有数据");
			this.loadMoreButton.setVisibility(4);
		}

		super.updateWhenNetworkError();
	}

	protected void updateFromInfo(ProtoRequest info) {
		super.updateFromInfo(info);
		if (info instanceof MsgDataRequest) {
			MsgDataRequest request = (MsgDataRequest) info;
			MsgData response = request.getResponse();
			if (response == null || response.getData() == null) {
				if (this.lastSortId == 0 && this.emptyText != null) {
					this.emptyText.setText("没有数据");
					this.loadMoreButton.setVisibility(4);
				}

				return;
			}

			try {
				JSONObject e = null;
				JSONObject i = JSON.parseObject(response.getData());
				JSONArray news = i.getJSONArray("news");
				this.totalCount = i.getIntValue("total");
				int size = news.size();
				if (size > 0) {
					// Only the first page clears the container and both lists; later pages append.
					if (this.lastSortId == 0) {
						int len = 0;
						this.loadedCount = len;
						this.listContainer.removeAllViews();
						this.listContainer.removeAllViewsInLayout();
						this.itemMaps.clear();
						this.itemViews.clear();
					}

					// emptyText is dropped once data arrives, so later error paths no longer touch
					// it.
					this.emptyText = null;
				} else if (this.lastSortId == 0 && this.emptyText != null) {
					this.emptyText.setText("没有数据");
					this.loadMoreButton.setVisibility(4);
				}

				if (size >= 0) {
					// For a total of 40 with pages of 15, loadedCount 15 and 30 leave the button
					// visible (0 is VISIBLE) and 45 hides it (4 is INVISIBLE). For a larger total,
					// the seventh page reaches 105 and hides it at the 100 cap.
					this.loadedCount += size;
					if (this.loadedCount >= 100) {
						this.loadMoreButton.setVisibility(4);
					} else if (this.loadedCount >= this.totalCount) {
						this.loadMoreButton.setVisibility(4);
					} else {
						this.loadMoreButton.setVisibility(0);
					}

					// The button is taken out here and re-added after the new rows, so it always
					// ends up last.
					if (this.listContainer.indexOfChild(this.loadMoreButton) != -1) {
						this.listContainer.removeView(this.loadMoreButton);
					}
				}

				for (int index = 0; index < size; ++index) {
					e = news.getJSONObject(index);
					this.addNewsItem(index, e);
					if (index == news.size() - 1) {
						// The cursor is updated only after the last item is added, so addNewsItem
						// compares each item against the previous page's last item.
						this.lastSortId = e.getIntValue("sortid");
						this.lastSortCls = e.getString("sortcls");
						this.lastPt = e.getString("pt");
						if (this.lineHeight > 0 && this.loadedCount > 0) {
							MarketHome parent = (MarketHome) this.getParent();
							// The height leaves room for one line beyond the loaded rows; 15 rows
							// at a lineHeight of 60 give (15 + 1) * 60 = 960.
							int size1 = (this.loadedCount + 1) * this.lineHeight;
							parent.resetPageSwitcherHeight(size1);
							AppLog.log("sky", "MarketInfo->addLine->resetPageSwitcherHeight:" + size1);
						} else {
							AppLog.log("sky", "MarketInfo->addLine->resetPageSwitcherHeight->onLineH:" + this.lineHeight);
						}
					}
				}

				if (this.listContainer.indexOfChild(this.loadMoreButton) == -1) {
					this.listContainer.addView(this.loadMoreButton);
				}
			} catch (JSONException ex) {
				if (this.lastSortId == 0 && this.emptyText != null) {
					this.emptyText.setText("没有数据");
					this.loadMoreButton.setVisibility(4);
				}

				ex.printStackTrace();
			}

		}
	}

	public void requestData() {
		JSONObject param = new JSONObject();
		UserInfo user = AppConfig.getInstance().getSettings();

		try {
			// The cursor fields come from the last shown item, or 0 and empty strings for the
			// first page.
			param.put("count", Integer.valueOf(15));
			param.put("direction", Integer.valueOf(1));
			param.put("sortid", Integer.valueOf(this.lastSortId));
			param.put("sortcls", this.lastSortCls);
			param.put("pt", this.lastPt);
			param.put("token", user.getToken());
			JSONArray e = new JSONArray();
			JSONObject json1 = new JSONObject();
			JSONObject json2 = new JSONObject();
			JSONObject json3 = new JSONObject();
			json1.put("cls1", "");
			json1.put("cls2", "财经要闻");
			json2.put("cls1", "");
			json2.put("cls2", "盘中播报");
			json3.put("cls1", "");
			json3.put("cls2", "市场直击");
			e.add(json1);
			e.add(json2);
			e.add(json3);
			// Three category filters are sent, each with an empty cls1 and a fixed cls2.
			param.put("cls", e);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		this.requestInfo(param, (short) 8200);
	}

	public Theme onChangeTheme(int themeId) {
		Theme theme = super.onChangeTheme(themeId);
		int myc = theme.getTextColor();

		for (int i = 0; i < this.itemViews.size(); ++i) {
			MarketInfoItemHolder holder = (MarketInfoItemHolder) this.itemViews.get(i);
			// Rows already marked read keep their highlight color; all other titles take the new
			// text color.
			if (!holder.isRead) {
				holder.titleView.setTextColor(myc);
			}

			holder.dividerView.setBackgroundResource(theme.getItemBackgroundRes());
			holder.sortClsView.setTextColor(theme.getSubTextColor());
			holder.timeView.setTextColor(theme.getSubTextColor());
		}

		return theme;
	}

	/**
	 * Only marks rows as read and never clears a mark; it does nothing while readKeys is null.
	 */
	public void resetReadState() {
		if (this.readKeys != null) {
			for (int i = 0; i < this.itemViews.size(); ++i) {
				MarketInfoItemHolder holder = (MarketInfoItemHolder) this.itemViews.get(i);
				String readKey = FileUtils.getUrlKey(holder.contentUrl);
				if (this.readKeys.contains(readKey)) {
					holder.titleView.setTextColor(this.getTheme().getHighlightTextColor());
					holder.isRead = true;
				}
			}

		}
	}
}
