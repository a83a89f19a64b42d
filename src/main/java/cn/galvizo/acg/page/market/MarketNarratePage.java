/*
 * Fetches market narration entries with protocol 13300, merges them into an ordered item list and
 * renders them as inflated rows in a vertical layout, up to five more rows per response. On resume
 * the page registers its layout listener and calls requestData, which picks a load mode from
 * whether items already exist; requestNarrateData sends the request, and updateFromInfo parses the
 * reply, merges it according to loadMode, records gaps in pendingRanges and calls addNarrateItem.
 * On its normal exits updateFromInfo resets loadMode to 0, so modes 2 and 3 must be set just
 * before their request is sent. Theme changes recolor the rows held in itemViews.
 */
package cn.galvizo.acg.page.market;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.module.Module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class MarketNarratePage extends PageImpl {

    LinearLayout listLayout = null;

    private TextView moreButton = null;

    private TextView emptyText = null;

    /**
     * View holders in the order their rows were added to listLayout; onChangeTheme walks this
     * list.
     */
    private List itemViews = new ArrayList();

    /**
     * Index in items of the last rendered row; -1 means none, so rendering resumes at
     * renderedCount + 1.
     */
    int renderedCount = -1;

    /**
     * Maps keyed key_item_id, key_item_time, key_item_author and key_item_title; new entries from
     * a first load or refresh go to the front, older entries from mode 3 go to the end.
     */
    List items = new ArrayList();

    /**
     * Index into pendingRanges of the gap being filled by a mode 2 request, or -1 when none is in
     * progress.
     */
    int pendingIndex = -1;

    /**
     * Each entry is an int[] of {index in items after which entries are missing, remain count
     * reported by the server}.
     */
    List pendingRanges = new ArrayList();

    // 0: 首次加载, 1: 刷新最新, 2: 补全中间缺失, 3: 加载更早
    int loadMode = 0;

    // 最新数据的更新时间
    private String updateTime = "";

    // 当前页索引
    int tabIndex = 0;

    // 更新原始高度
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    // 重置页面高度的定时器
    Timer resetTimer = null;

    Handler handler = null;

    @Override
    protected void initData() {
    }

    @Override
    protected void initPage() {
        this.setContentView(R.layout.market_narrate);
        this.listLayout = (LinearLayout) this.findViewById(R.id.pagestem_narrate_list);
        this.moreButton = (TextView) this.findViewById(R.id.pagestem_narrate_button);
        this.handler = new MarketNarrateHandler(this);
        this.layoutListener = new MarketNarrateLayoutListener(this);
        this.emptyText = (TextView) this.findViewById(R.id.page_null_text);
        if (this.emptyText != null) {
            this.emptyText.setText("数据加载中...");
        }
        // The more button's listener gets this page, so follow-up loads go through the same
        // request and response path.
        this.moreButton.setOnClickListener(new MarketNarrateClickListener(this));

        // 启用主题
        this.renderTheme();
    }

    @Override
    public boolean getLeftMenuEnable() {
        return true;
    }

    @Override
    public ArrayList getRegisterBcdc() {
        ArrayList arrayList = new ArrayList();
        // Subscribes the page to the theme-change broadcast, which leads to onChangeTheme.
        arrayList.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
        return arrayList;
    }

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// 设置主页支持菜单滑动
        Module mod = this.getModule();
        if (mod instanceof SecurityHome) {
            ((SecurityHome) mod).getSlidingMenu().setTouchModeAbove(0);
        }
		// 重置页签滑动范围
		if (this.tabIndex > 0) {
            ((MarketHome) this.getParent()).resetPageSwitcherHeight(tabIndex + 100);
        }
		// The layout listener is registered before the request and removed again in onPagePause.
		this.registerLayoutListener();
		this.requestData();
	}

	@Override
	protected void onPagePause() {
		this.unregisterLayoutListener();
		super.onPagePause();
	}

	@Override
	public void requestData() {
		int beginId = 0;
		int beginTime = 0;
		// With items present, the newest entry (index 0) supplies the begin id and time, and the
		// request becomes a refresh (mode 1); otherwise everything is fetched from 0 as a first
		// load.
		if (this.items.size() > 0) {
			beginId = (Integer) ((Map) this.items.get(0)).get("key_item_id");
			beginTime = (Integer) ((Map) this.items.get(0)).get("key_item_time");
			this.loadMode = 1;
		} else {
			this.loadMode = 0;
		}

		// 请求更新
		this.requestNarrateData(beginId, beginTime, 5);
	}

	/**
	 * Builds the request body with fixed id 100 and type 2, echoes the updatetime from the last
	 * response, sends AppConfig.retryCount as tradeday and uses command 13300, which
	 * updateFromInfo matches.
	 */
	final void requestNarrateData(int beginId, int beginTime, int size) {
        JSONObject jsonObject = new JSONObject();
        UserInfo ui = AppConfig.getInstance().getSettings();
        try {
            jsonObject.put("id", 100);
            jsonObject.put("type", 2);
            jsonObject.put("begin", beginId);
            jsonObject.put("updatetime", this.updateTime);
            jsonObject.put("begintime", beginTime);
            jsonObject.put("tradeday", AppConfig.retryCount);
            jsonObject.put("size", size);
            jsonObject.put("token", ui.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requestInfo(jsonObject, (short) 13300);
    }

    @Override
    protected void updateWhenDecodeError() {
        if (this.emptyText != null) {
            this.emptyText.setText("没有数据");
        }
        // The more button is hidden only on a first load; a failed later load keeps the list and
        // button as they are.
        if (this.loadMode == 0) {
            this.moreButton.setVisibility(View.GONE);
        }
        super.updateWhenDecodeError();
    }

    @Override
    protected void updateWhenNetworkError() {
        if (this.emptyText != null) {
            this.emptyText.setText("没有数据");
        }
        if (this.loadMode == 0) {
            this.moreButton.setVisibility(View.GONE);
        }
        super.updateWhenNetworkError();
    }

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		short protocolID = request.getCommand();
		if (request instanceof MsgDataRequest) {
			MsgData responseObject = ((MsgDataRequest) request).getResponse();
			if ((responseObject == null) || (responseObject.getData() == null)) {
				// A missing response only shows the empty state on a first load.
				if (this.loadMode == 0) {
					if (this.emptyText != null) {
						this.emptyText.setText("没有数据");
					}
					this.moreButton.setVisibility(View.GONE);
				}
				this.loadMode = 0;
				return;
			}

			String responseText = responseObject.getData();
			switch (protocolID) {
			case 13300:
				try {
					JSONObject responseJson = JSON.parseObject(responseText);
					// Stored so that the next request sends it back.
					this.updateTime = responseJson.getString("updatetime");
					int remain = 0;
					try {
						// remain stays 0 when the field is missing or unreadable, and then no gap
						// is recorded.
						remain = responseJson.getIntValue("remain");
					} catch (Exception e) {
					}

					String dataText = responseJson.getString("data");
					// The literal string "null" is treated the same as absent or empty data.
					if ((dataText == null) || dataText.equals("") || dataText.equals("null")) {
						if (this.loadMode == 0) {
							if (this.emptyText != null) {
								this.emptyText.setText("没有数据");
							}
							this.moreButton.setVisibility(View.GONE);
							this.showTip("没有更新数据");
						} else if (this.loadMode == 2){
							this.showTip("没有更多的数据");
						} else if (this.loadMode == 3){
							this.showTip("没有更多的数据");
						}
						this.loadMode = 0;
						return;
					}

					this.moreButton.setVisibility(View.VISIBLE);

					// 更新解读内容
					JSONArray data = responseJson.getJSONArray("data");
					if (data.size() > 0) {
						if ((this.loadMode == 0) || (this.loadMode == 1)) {
							this.listLayout.removeAllViews();
							this.listLayout.removeAllViewsInLayout();
							this.itemViews.clear();
							this.renderedCount = -1;
							// Rows are cleared and renderedCount is set to -1, so the whole list
							// is rendered again from index 0; emptyText is dropped so later
							// empty-data paths skip it.
							this.emptyText = null;
						}

						// 解析数据
						List elements = new ArrayList();
						for (int i = 0; i < data.size(); i++) {
							JSONArray each = data.getJSONArray(i);
							Map map = new HashMap();
							// Each entry is an array: index 0 is the id, 1 the time, 2 the author
							// and 4 the title HTML; index 3 is not read.
							map.put("key_item_id", each.get(0));
							map.put("key_item_time", each.get(1));
							map.put("key_item_author", each.get(2));
							map.put("key_item_title", each.get(4));
							elements.add(map);
						}

						if (this.loadMode == 0) {
							this.items.addAll(0, elements);
						} else if (this.loadMode == 1) {
							this.items.addAll(0, elements);
							// Existing gaps move down by the number of prepended items. If remain
							// is above 0, a gap is recorded after the last new item: 5 new items
							// with remain 12 give {4, 12}.
							this.shiftPendingRanges(0, elements.size());
							if (remain > 0) {
								int[] pendingRange = new int[] { elements.size() - 1, remain };
								this.pendingRanges.add(pendingRange);
							}
						} else if (this.loadMode == 2) {
							if (this.pendingIndex >= 0) {
								// Example: gap {4, 12} and 5 items arriving are inserted at
								// indexes 5 to 9; the gap is removed before shifting, so only
								// other gaps starting at 5 or later move by 5, and a remain of 7
								// adds {9, 7}.
								int startIndex = ((int[]) this.pendingRanges.get(this.pendingIndex))[0];
								this.items.addAll(startIndex + 1, elements);
								this.pendingRanges.remove(this.pendingIndex);
								this.pendingIndex = -1;
								this.shiftPendingRanges(startIndex + 1, elements.size());
								if (remain > 0) {
									int[] pendingRange = new int[] { startIndex + elements.size(), remain };
									this.pendingRanges.add(pendingRange);
								}
							}
						} else if (this.loadMode == 3) {
							this.items.addAll(this.items.size(), elements);
						}

						// 数据信息，最先渲染前5条
						int size = this.items.size();
						if (size > 0) {
							if ((this.pendingIndex + 1) < size) {
                                ((MarketHome) this.getParent()).resetPageSwitcherHeight(tabIndex + 4000);
                            }
                            int i;
                            // Renders at most five not-yet-shown items. Example: renderedCount -1
                            // and 8 items renders indexes 0 to 4 and ends with i = 6, so
                            // renderedCount becomes 4; with only 3 left, i ends at 4 and
                            // renderedCount grows by 3.
                            for (i = 1; (i <= 5) && ((this.renderedCount + i) < size); i++) {
                                this.addNarrateItem((Map) this.items.get(this.renderedCount + i));
                            }
							this.renderedCount += i - 1;
						}
					} else {
						if (this.loadMode == 0) {
							if (this.emptyText != null) {
								this.emptyText.setText("没有数据");
							}
							this.moreButton.setVisibility(View.GONE);
						}
						// Shown for an empty data array in any mode.
						this.showTip("没有更多的解说");
					}
				} catch (JSONException e) {
					// A parse failure only shows the empty state on a first load; later modes just
					// log the trace.
					if (this.loadMode == 0) {
						if (this.emptyText != null) {
							this.emptyText.setText("没有数据");
						}
						this.moreButton.setVisibility(View.GONE);
					}
					e.printStackTrace();
				}
				break;
			}
		}
		this.loadMode = 0;
	}

	/**
	 * Inflates one row from an item map and appends it to listLayout and itemViews. The title HTML
	 * is cleaned with Jsoup: img tags are removed, and links whose whole text is 6 or 7 digits
	 * become plain text; the result is then rendered through Html.fromHtml.
	 */
	final void addNarrateItem(Map map) {
		MarketNarrateViewHolder vh = new MarketNarrateViewHolder(this);
		vh.contentView = View.inflate(this.getContext(), R.layout.market_narrate_item, null);
		int time = (Integer) map.get("key_item_time");
		String author = (String) map.get("key_item_author");
		String content = (String) map.get("key_item_title");
		
		// 解析文本
		Document document = Jsoup.parse(content);
		Elements images = document.getElementsByTag("img");
		for (Element e : images) {
			e.remove();
		}
		Elements links = document.getElementsByTag("a");
		if (links != null) {
			for (Element e : links) {
				String text = e.text();
				if (text.matches("\\d{6,7}")) {
					e.replaceWith(new TextNode(text, null));
				}
			}
			content = document.html();
		}
			
		vh.priceView = (TextView) vh.contentView.findViewById(R.id.widget_home_tbe_price);
		vh.titleView = (TextView) vh.contentView.findViewById(R.id.widget_home_subtext);
		vh.timeView = (TextView) vh.contentView.findViewById(R.id.pagestem_narrate_item_time);
		vh.dividerView = vh.contentView.findViewById(R.id.widget_home_divider);

        vh.dividerView.setBackgroundResource(this.getTheme().getDividerBackground());

        // The item time is formatted into priceView and the author goes into timeView.
        vh.priceView.setText(FormatUtils.formatTimeHm(String.valueOf(time)));
		vh.timeView.setText(author);
		Spanned html = Html.fromHtml(content);
	    vh.titleView.setText(html);
	    
        // The fixed red background is not theme-dependent, so onChangeTheme leaves priceView
        // untouched.
        vh.priceView.setBackgroundColor(RColor(R.color.color_red));
        vh.timeView.setTextColor(this.getTheme().getSecondaryTextColor());
        vh.titleView.setTextColor(this.getTheme().getPrimaryTextColor());

        this.itemViews.add(vh);
        this.listLayout.addView(vh.contentView);
    }

    @Override
    public Theme onChangeTheme(int type) {
        Theme thm = super.onChangeTheme(type);
        // Recolors rows already created; rows added later pick up the theme in addNarrateItem.
        for (int i = 0; i < this.itemViews.size(); i++) {
            MarketNarrateViewHolder vh = (MarketNarrateViewHolder) this.itemViews.get(i);
            vh.timeView.setTextColor(thm.getSecondaryTextColor());
            vh.titleView.setTextColor(thm.getPrimaryTextColor());
            vh.dividerView.setBackgroundResource(thm.getDividerBackground());
        }
        return thm;
    }

	private void registerLayoutListener() {
		// 注册更新原始高度
		this.listLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
	}

	/**
	 * Guarded and wrapped in a catch, so a pause before initPage or a repeated removal does not
	 * throw.
	 */
	private void unregisterLayoutListener() {
		// 注销更新原始高度
		if ((this.listLayout != null) && (this.layoutListener != null)) {
			try {
				this.listLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Moves every gap whose start index is at or after fromIndex by count: {7, 3} with 5 items
	 * inserted at 5 becomes {12, 3}, while {4, 3} stays.
	 */
	private void shiftPendingRanges(int fromIndex, int count) {
		for (int i = 0; i < this.pendingRanges.size(); i++) {
			int[] range = (int[]) this.pendingRanges.get(i);
			if (range[0] >= fromIndex) {
				range[0] += count;
			}
		}
	}

	final void resetPageHeight() {
		AppLog.debug("doResetPageHeight:" + this.tabIndex);

		// Schedules MarketNarrateTimerTask after 800 ms only when no timer exists; resetTimer is
		// not cleared here, so later calls schedule nothing until the field is set back to null.
		if (this.resetTimer == null) {
			this.resetTimer = new Timer();
			this.resetTimer.schedule(new MarketNarrateTimerTask(this), 800L);
		}
	}
}
