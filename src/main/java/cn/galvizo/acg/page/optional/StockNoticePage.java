/*
 * Shows the announcement list for one stock. After setGoodsId, requestData sends a request with
 * command 6300 carrying the stock id and token. updateFromInfo parses the reply's "news" array,
 * and addNewsItem inflates one row per entry, recording a StockNoticeHolder in itemViews and a
 * detail map in newsMaps. Read state comes from a key list stored under
 * "key_infodetail_quote_notice": a title whose URL key is in that list uses the theme's read
 * color, and resetReadState and onChangeTheme reapply these colors.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情个股公告列表
 */
public class StockNoticePage extends PageImpl {
	private LinearLayout contentLayout = null;
	private int goodsId = 0;

	/**
	 * One map per recorded notice, in array order, holding the content URL, title, time, source
	 * and a fixed category, with empty author and related-stock fields.
	 */
	ArrayList<Map<String, Object>> newsMaps = new ArrayList<Map<String, Object>>();

	private List<StockNoticeHolder> itemViews = new ArrayList<StockNoticeHolder>();

	private TextView tipView = null;

	/**
	 * Keys of notices already read, or null when none are stored. Arrays.asList makes it
	 * fixed-size, so it is only replaced and never appended to.
	 */
	List<String> readKeys = null;

	@Override
	protected void initPage() {

		// The tip shows a loading message until a reply or an error replaces it.
		setContentView(2130903178);
		contentLayout = (LinearLayout) getContentView();
		tipView = (TextView) findViewById(R.id.tip);
		if (tipView != null) {
			tipView.setText("数据加载中...");
		}
		// Read keys are loaded before any rows exist, so addNewsItem can color titles as soon as
		// they are built.
		String[] keys = getDBHelper().getStringArray("key_infodetail_quote_notice", (String[]) null);
		if (keys != null) {
			readKeys = Arrays.asList(keys);
		}
		renderTheme();
	}

	@Override
	protected void initData() {
	}

	@Override
	public void requestData() {
		requestNewsList();
	}

	private void requestNewsList() {
		// Nothing is sent while goodsId is still 0, so setGoodsId must be called before
		// requestData.
		if (goodsId != 0) {
			JSONObject body = new JSONObject();
			// A JSONException from building the body is only printed, and the request is still
			// sent with whatever fields were set.
			try {
				body.put("cls", "个股公告");
				body.put("direction", 1);
				body.put("sortid", 0);
				body.put("stock", String.valueOf(goodsId));
				body.put("token", getToken());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestInfo(body, (short) 6300);
		}

	}

	private void addNewsItem(int index, JSONObject newsData) {

		// Parsing can throw on any of the four fields. In that case the holder and map are not
		// recorded, but the inflated row is still added to the layout.
		StockNoticeHolder holder = new StockNoticeHolder(this);
		holder.itemView = View.inflate(getContext(), 2130903179, null);
		holder.itemView.findViewById(R.id.item_layout).setBackgroundResource(getTheme().getItemBgResource());
		holder.itemView.setOnClickListener(new StockNoticeClickListener(this, index));
		try {
			String pt = newsData.getString("pt");
			String title = newsData.getString("title");
			String content_url = newsData.getString("content_url");
			String from = newsData.getString("from");

			holder.priceView = (TextView) holder.itemView.findViewById(R.id.item_value1);
			holder.changeView = (TextView) holder.itemView.findViewById(R.id.item_title);
			// The holder fields are reused: stockName holds the publish time and stockPrice holds
			// the content URL, which resetReadState later turns back into the read key.
			holder.stockCode = "个股公告";
			holder.stockName = pt;
			holder.stockPrice = content_url;
			holder.priceView.setText(DateUtil.formatDate(pt, DateUtil.NOTICE_TIME_FORMAT));
			holder.changeView.setText(title);

			// The read key comes from the content URL through FileUtils.getUrlKey, the same
			// derivation resetReadState uses, so both agree on which notices are read.
			String key = FileUtils.getUrlKey(content_url);
			if (readKeys != null && readKeys.contains(key)) {
				holder.changeView.setTextColor(getTheme().getReadTextColor());
				holder.selected = true;
			} else {
				holder.changeView.setTextColor(getTheme().getTextColor());
			}
			itemViews.add(holder);
			Map<String, Object> newsMap = new HashMap<String, Object>();
			newsMap.put("key_content_url", content_url);
			newsMap.put("key_title", title);
			newsMap.put("key_time", pt);
			newsMap.put("key_from", from);
			newsMap.put("key_sortcls", "个股公告");
			newsMap.put("key_author", "");
			newsMap.put("key_related_stocks", "");
			newsMaps.add(newsMap);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		contentLayout.addView(holder.itemView);
	}


	@Override
	protected void updateWhenDecodeError() {
		// On a decode or network error the tip shows "no data" before the base class handles the
		// error.
		if (tipView != null) {
			tipView.setText("没有数据");
		}
		super.updateWhenDecodeError();
	}

	@Override
	protected void updateWhenNetworkError() {
		if (tipView != null) {
			tipView.setText("没有数据");
		}
		super.updateWhenNetworkError();
	}

	@Override
	public void updateFromInfo(ProtoRequest request) {
		switch (request.getCommand()) {
		case 6300:
			MsgData msgData = ((MsgDataRequest) request).getResponse();
			// A missing response or empty data string leaves the current list unchanged.
			if (msgData == null || msgData.getData() == null) {
				break;
			}
			String str = msgData.getData();
			try {
				JSONObject jobject = JSON.parseObject(str);
				jobject.getString("cls");
				jobject.getIntValue("end");
				JSONArray jarray = jobject.getJSONArray("news");
				// Old rows are cleared only when the new array is non-empty, so an empty reply
				// keeps any earlier rows and just shows the "no data" tip. tipView is set to null
				// once the layout is emptied, so later error handlers skip writing to it.
				if (jarray.size() > 0) {
					contentLayout.removeAllViews();
					contentLayout.removeAllViewsInLayout();
					newsMaps.clear();
					itemViews.clear();
					tipView = null;
				} else {
					if (tipView != null) {
						tipView.setText("没有数据");
					}
				}
				// The loop index is passed on so each row's click listener knows its place in the
				// news array.
				for (int i = 0; i < jarray.size(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					addNewsItem(i, object);
				}

			} catch (JSONException e) {
				if (tipView != null) {
					tipView.setText("没有数据");
				}
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public Theme onChangeTheme(int theme) {

		Theme tt = super.onChangeTheme(theme);

		// Only unread titles get the new theme's text color. Read titles keep the read color they
		// were given.
		if (itemViews.size() > 0) {
			for (StockNoticeHolder stockInfo : itemViews) {
				if (stockInfo != null && !stockInfo.selected) {
					stockInfo.changeView.setTextColor(tt.getTextColor());
				}
			}
			return tt;
		} else {
			return tt;
		}
	}

	@Override
	public void resetReadState() {

		// If no keys are stored, the previous readKeys stay in use. Rows here can only become read
		// and are never turned back to unread.
		String[] keys = getDBHelper().getStringArray("key_infodetail_quote_notice", (String[]) null);
		if (keys != null) {
			readKeys = Arrays.asList(keys);
		}
		if (readKeys != null) {
			for (int i = 0; i < itemViews.size(); i++) {
				StockNoticeHolder stockInfo = itemViews.get(i);
				String key = FileUtils.getUrlKey(stockInfo.stockPrice);
				if (readKeys.contains(key)) {
					stockInfo.changeView.setTextColor(getTheme().getReadTextColor());
					stockInfo.selected = true;
				}
			}
		}
	}
}
