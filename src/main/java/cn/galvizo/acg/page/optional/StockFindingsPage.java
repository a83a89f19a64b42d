/*
 * Shows the research-report list for one stock. requestData sends a command 6300 request tagged
 * with the report category, and updateFromInfo turns the JSON reply into one inflated row per
 * item. Each parsed item adds a holder to itemViews and a parameter map to newsMaps in the same
 * order, and the row's index goes to its click listener. Read state comes from URL keys stored
 * under key_infodetail_quote_findings: matching rows get the theme's read color and are flagged
 * selected so that theme changes leave them alone. setGoodsId must be called before requestData,
 * because a zero id sends nothing.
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

public class StockFindingsPage extends PageImpl {

	private LinearLayout contentLayout = null;
	/**
	 * Zero means no stock has been chosen, and requestFindings sends nothing while it stays zero.
	 */
	private int goodsId = 0;
	/**
	 * Holds one map per parsed item, in arrival order, so a row's indexId can find its parameters
	 * here. It is cleared only when a non-empty reply arrives.
	 */
	ArrayList newsMaps = new ArrayList();
	// 用来保存item view对象，以便批量修改字体颜色
	private List<StockFindingsHolder> itemViews = new ArrayList<StockFindingsHolder>();
	// 列表数据不存在时，显示"数据加载中"，加载不出来时显示"没有数据"
	TextView statusText = null;
	// 已读的资讯
	List readKeys = null;
	
	@Override
	protected void initPage() {
		this.setContentView(R.layout.page_stock_news);
		this.contentLayout = (LinearLayout) this.getContentView();
		this.statusText = (TextView) this.findViewById(R.id.status_txtview);
		if (this.statusText != null) {
			this.statusText.setText("数据加载中...");
		}
		// 标记已读
		String[] keys = this.getDBHelper().getStringArray(
				"key_infodetail_quote_findings", null);
		// The stored array is null when nothing has been saved yet. readKeys then stays null, and
		// every row gets the normal text color.
		if (keys != null) {
			this.readKeys = Arrays.asList(keys);
		}
		
		// 设置主题样式
		this.renderTheme();
	}

	@Override
	protected void initData() {
		

	}

	@Override
	public void requestData() {
		this.requestFindings();
	}

	// 请求个股研报消息
	private void requestFindings() {
		// Without a stock id no request goes out, and the page keeps showing its loading text.
		if (this.goodsId != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cls", "个股研报");
				jsonObject.put("direction", 1);
				jsonObject.put("sortid", 0);
				jsonObject.put("stock", String.valueOf(this.goodsId));
				jsonObject.put("token", this.getToken());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The reply comes back through updateFromInfo, which checks for this same command
			// number.
			this.requestInfo(jsonObject, (short)6300);
		}
	}

	// 添加资讯Item
	private void addItemView(int indexId, JSONObject itemObject) {
		// The view is attached after the try block, so it is added to contentLayout even if
		// parsing stops partway.
		StockFindingsHolder holder = new StockFindingsHolder(this);
		holder.itemView = View.inflate(this.getContext(),
				R.layout.infomation_item, null);
		holder.itemView.findViewById(R.id.item).setBackgroundResource(this.getTheme().getItemBackgroundRes()); // 设置主题
		StockFindingsClickListener clickListener = new StockFindingsClickListener(StockFindingsPage.this,indexId);
		holder.itemView.setOnClickListener(clickListener);
		
		try {
			String pt = itemObject.getString("pt");
			String title = itemObject.getString("title");
			String content_url = itemObject.getString("content_url");
			String from = itemObject.getString("from");
			
			// The holder's fields are reused here: stockCode holds the publish time and stockPrice
			// holds the content URL. resetReadState later turns stockPrice back into a read key.
			holder.stockName = "个股研报";
			holder.stockCode = pt;
			holder.stockPrice = content_url;
			
			holder.priceView = (TextView) holder.itemView
					.findViewById(R.id.tv_price);
			holder.changeView = (TextView) holder.itemView
					.findViewById(R.id.tv_chg);
			
			holder.priceView.setText(DateUtil.formatDate(pt, DateUtil.INFO_DATE_FORMAT));
			holder.changeView.setText(title);
						
			// 判断是否已读
			String key = FileUtils.urlToKey(content_url);
			// A row counts as read when the key derived from its URL is in readKeys. contains
			// scans the stored array one entry at a time.
			if (this.readKeys != null && this.readKeys.contains(key)) {
				holder.changeView.setTextColor(this.getTheme().getReadTextColor());
				holder.selected = true;
			} else {
				holder.changeView.setTextColor(this.getTheme().getTextColor());
			}
			
			this.itemViews.add(holder);
			
			// 以HashMap保存资讯参数
			Map map = new HashMap();
			// The map is added right after the holder, so both lists grow together for each item
			// that parses.
			map.put("key_content_url", content_url);
			map.put("key_title", title);
			map.put("key_time", pt);
			map.put("key_from", from);
			map.put("key_sortcls", "个股研报");
			map.put("key_author", "");
			map.put("key_related_stocks", "");
			
			newsMaps.add(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		this.contentLayout.addView(holder.itemView);
	}
	
	// 错误处理
	@Override
	protected void updateWhenDecodeError() {
		if (this.statusText != null) {
			this.statusText.setText("没有数据");
		}
		super.updateWhenDecodeError();
	}

	@Override
	protected void updateWhenNetworkError() {
		if (this.statusText != null) {
			this.statusText.setText("没有数据");
		}
		super.updateWhenNetworkError();
	}

	@Override
	public void updateFromInfo(ProtoRequest iRequest) {
		// Only the command number is checked, so any 6300 reply that reaches this page is treated
		// as report data.
		if (iRequest.getCommand() == 6300) {// 请求个股研报消息
			MsgData iMsg = ((MsgDataRequest) iRequest).getResponse();
			// When there is no response or no body, the current rows stay in place and the status
			// text reads as empty.
			if (iMsg == null || iMsg.getData() == null) {
				if (this.statusText != null) {
					this.statusText.setText("没有数据");
				}
				return;
			}

			String jsonstring = iMsg.getData();
			try {
				JSONObject jsonObject = JSON.parseObject(jsonstring);
				String cls = jsonObject.getString("cls");
				int end = jsonObject.getIntValue("end");
				JSONArray newsArray = jsonObject.getJSONArray("news");

				// A non-empty reply replaces the whole list. For example, a reply with three items
				// clears the old rows, holders and maps, then builds rows 0 to 2. statusText is
				// set to null, so the error paths no longer write to it.
				if (newsArray.size() > 0) {
					this.contentLayout.removeAllViews();
					this.contentLayout.removeAllViewsInLayout();
					this.newsMaps.clear();
					this.itemViews.clear();
					this.statusText = null;
				} else {
					if (this.statusText != null) {
						this.statusText.setText("没有数据");
					}
				}

				for (int i = 0; i < newsArray.size(); i++) {
					this.addItemView(i, newsArray.getJSONObject(i));
				}

			} catch (JSONException e) {
				if (this.statusText != null) {
					this.statusText.setText("没有数据");
				}
				e.printStackTrace();
			}

		}
	}

	@Override
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public Theme onChangeTheme(int themeType) {
		Theme theme = super.onChangeTheme(themeType);
		// Read rows keep the color they were given when marked, so only unread rows take the new
		// theme's text color.
		if (this.itemViews.size() > 0) {
			for (StockFindingsHolder itemView : this.itemViews) {
				if (itemView != null) {
					// 如果是已读的，不予修改颜色
					if (!itemView.selected) {
						itemView.changeView.setTextColor(theme.getTextColor());
					} 
				}
			}
		}

		return theme;
	}

	@Override
	public void resetReadState() {
		String[] keys = this.getDBHelper().getStringArray(
				"key_infodetail_quote_findings", null);
		// If nothing is stored, the earlier readKeys stay in use.
		if (keys != null) {
			this.readKeys = Arrays.asList(keys);
		}

		if (this.readKeys != null) {
			// This loop only marks rows as read. A row that is already selected is never turned
			// back to unread here.
			for (int i = 0; i < this.itemViews.size(); i++) {
				StockFindingsHolder itemView = (StockFindingsHolder) this.itemViews
						.get(i);
				String key = FileUtils.urlToKey(itemView.stockPrice);
				if (this.readKeys.contains(key)) {
					itemView.changeView.setTextColor(this.getTheme().getReadTextColor());
					itemView.selected = true;
				}
			}
		}
	}
}
