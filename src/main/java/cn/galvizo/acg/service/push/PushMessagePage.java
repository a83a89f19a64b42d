/*
 * Page with three swipeable lists, for messages, stock alarms and portfolio notices, held in one
 * ViewPager whose adapter hands out the three ListViews built in initPage. Tab clicks and the
 * first selection go through PushTabSelectListener. Each refresh sends command 6400 with the
 * user's token and a type of 0, 1 or 2, and updateFromInfo refills the matching backing list from
 * the JSON reply and notifies its adapter.
 */
package cn.galvizo.acg.service.push;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息：消息、个股预警、组合三个分页，数据向服务器请求（6400，type 0/1/2）
 */
public class PushMessagePage extends PageImpl {

	static final short CMD_PUSH_LIST = 6400;

	/**
	 * Positions in items where a new day, taken from the first eight characters of time, begins;
	 * rebuilt on every message-list reply.
	 */
	List<Integer> sectionStarts = new ArrayList<Integer>();
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/**
	 * One entry per message with a non-empty url, holding its url, title, time, section label and
	 * url key; items point into it by position through item_index_in_lstinfo.
	 */
	ArrayList infoList = new ArrayList();
	Collection<String> readUrls = null;
	/**
	 * alarmItems and portfolioItems are the very lists given to the two PushMessageAdapters, so
	 * updateFromInfo must clear and refill them in place rather than replace them.
	 */
	List alarmItems = new ArrayList();
	List portfolioItems = new ArrayList();

	int titleColor, summaryColor;
	int[] tabTypes = { 0, 1, 2 };
	int selectedTab = 0;
	int currentTab = -1;
	ViewPager viewPager;
	TextView messageTabTitle, alarmTabTitle, portfolioTabTitle;
	ImageView alarmBadge, portfolioBadge;
	ListView messageList, alarmList, portfolioList;
	PushMessageAdapter2 messageAdapter;
	PushMessageAdapter alarmAdapter, portfolioAdapter;
	PushTabSelectListener tabListener;

	@Override
	protected void initPage() {
		setContentView(R.layout.push_message_page);
		titleColor = getTheme().getMainTextColor();
		summaryColor = getTheme().getContentTextColor();
		messageTabTitle = (TextView) findViewById(R.id.push_tab_msg);
		alarmTabTitle = (TextView) findViewById(R.id.push_tab_alarm);
		portfolioTabTitle = (TextView) findViewById(R.id.push_tab_zuhe);
		alarmBadge = (ImageView) findViewById(R.id.push_badge_alarm);
		portfolioBadge = (ImageView) findViewById(R.id.push_badge_zuhe);
		messageList = new ListView(getContext());
		alarmList = new ListView(getContext());
		portfolioList = new ListView(getContext());
		messageAdapter = new PushMessageAdapter2(this);
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(new PushItemClickListener(this));
		alarmAdapter = new PushMessageAdapter(this, getContext(), alarmItems);
		alarmList.setAdapter(alarmAdapter);
		portfolioAdapter = new PushMessageAdapter(this, getContext(), portfolioItems);
		portfolioList.setAdapter(portfolioAdapter);
		// The three lists are created once and reused: instantiateItem attaches the same view
		// object and destroyItem detaches it, which lets isViewFromObject compare by identity.
		final View[] lists = { messageList, alarmList, portfolioList };
		viewPager = (ViewPager) findViewById(R.id.push_pager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return lists.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(lists[position]);
				return lists[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object o) {
				container.removeView((View) o);
			}
		});
		tabListener = new PushTabSelectListener(this);
		TextView[] tabs = { messageTabTitle, alarmTabTitle, portfolioTabTitle };
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tabListener.onMenuSelected(index, null);
				}
			});
		}
	}

	@Override
	protected void initData() {
		// A badge image is set only when its flag is true; otherwise the image from the layout
		// stays. Tab 0 is then selected through the same path a tab click uses.
		if (PushHelper.hasNewPush(getContext(), "alarm")) alarmBadge.setImageResource(R.drawable.img_push_icon);
		if (PushHelper.hasNewPush(getContext(), "zuhe")) portfolioBadge.setImageResource(R.drawable.img_push_icon);
		tabListener.onMenuSelected(0, null);
	}

	void setCurrentTab(int tab) {
		selectedTab = tab;
	}

	void showList(View list) {
		// Maps a list view to its pager page: alarmList gives 1, portfolioList gives 2, anything
		// else gives 0.
		viewPager.setCurrentItem(list == alarmList ? 1 : list == portfolioList ? 2 : 0);
	}

	void refreshAlarmTab() {
		requestList(1);
	}

	void refreshPortfolioTab() {
		requestList(2);
	}

	void resetMessageTab() {
		// Read-state URLs are reloaded from storage each time the message tab is reset; readUrls
		// is null when nothing is stored.
		String[] read = getDBHelper().getStringArray("key_infodetail_push_msg", null);
		readUrls = read == null ? null : Arrays.asList(read);
		showList(messageList);
	}

	void refreshMessageTab() {
		requestList(0);
	}

	/**
	 * type is also passed to requestInfo as a short tag, but updateFromInfo picks the target list
	 * from the type field in the JSON reply, not from this tag.
	 */
	private void requestList(int type) {
		JSONObject body = new JSONObject();
		body.put("token", getToken());
		body.put("type", type);
		requestInfo(body, CMD_PUSH_LIST, (short) type);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		// Replies to other commands and empty bodies are ignored; a body with no list array is
		// shown as a tip using its message field.
		if (request.getCommand() != CMD_PUSH_LIST) return;
		MsgData msg = ((MsgDataRequest) request).getResponse();
		if (msg == null || msg.getData() == null) return;
		JSONObject json = JSON.parseObject(msg.getData());
		JSONArray list = json.getJSONArray("list");
		if (list == null) {
			showTip(json.getString("message"));
			return;
		}
		// getIntValue gives 0 when type is missing, so such a reply is handled as a message list.
		int type = json.getIntValue("type");
		if (type == 1) {
			alarmItems.clear();
			for (int i = 0; i < list.size(); i++) {
				JSONObject o = list.getJSONObject(i);
				alarmItems.add(new PushMessageItem(this, o.getIntValue("kind"), o.getIntValue("flags"), o.getIntValue("category"),
						o.getString("code"), o.getString("name"), o.getString("value"), o.getString("stock"),
						o.getIntValue("market"), o.getIntValue("time")));
			}
			alarmAdapter.notifyDataSetChanged();
		} else if (type == 2) {
			portfolioItems.clear();
			for (int i = 0; i < list.size(); i++) {
				JSONObject o = list.getJSONObject(i);
				portfolioItems.add(new PushMessageItem(this, o.getString("stock"), o.getIntValue("market"), o.getIntValue("type"),
						o.getIntValue("flag"), o.getString("label"), o.getIntValue("time"), o.getIntValue("before"),
						o.getIntValue("after"), o.getIntValue("unit"), o.getString("name")));
			}
			portfolioAdapter.notifyDataSetChanged();
		} else {
			items.clear();
			infoList.clear();
			sectionStarts.clear();
			String lastDay = null;
			for (int i = 0; i < list.size(); i++) {
				JSONObject o = list.getJSONObject(i);
				String time = o.getString("time");
				// A missing time makes time.length() throw NullPointerException. Each change in
				// the day key records items.size() as a section start, e.g. starts 0 and 3 when
				// the fourth entry begins a new day.
				String day = time.length() >= 8 ? time.substring(0, 8) : time;
				if (!day.equals(lastDay)) {
					sectionStarts.add(items.size());
					lastDay = day;
				}
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("item_time", time);
				item.put("item_title", o.getString("title"));
				item.put("item_summary", o.getString("summary"));
				String url = o.getString("url");
				item.put("item_url", url);
				// Only entries with a non-empty url get an infoList entry and an
				// item_index_in_lstinfo stored as a string; e.g. if only the first and third items
				// have urls, they get "0" and "1".
				if (url != null && !url.equals("")) {
					HashMap info = new HashMap();
					info.put("key_content_url", url);
					info.put("key_title", o.getString("title"));
					info.put("key_time", time);
					info.put("key_sortcls", "推送消息");
					info.put("key_url_key", FileUtils.urlKey(url));
					item.put("item_index_in_lstinfo", String.valueOf(infoList.size()));
					infoList.add(info);
				}
				items.add(item);
			}
			messageAdapter.notifyDataSetChanged();
		}
	}
}
