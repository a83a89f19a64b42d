/*
 * Shows the news list for one stock, using the same command 6300 request as the report page but
 * tagged with the news category. The request time is recorded first, then the JSON reply is
 * rebuilt into inflated rows. Each parsed item adds a holder to itemViews and a parameter map to
 * newsMaps side by side, and the row's index is handed to its click listener. Rows whose URL key
 * is listed under key_infodetail_quote_news are drawn in the read color and flagged selected, and
 * theme changes and resetReadState rely on that flag. No request is sent until setGoodsId has
 * given a non-zero id.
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

public class StockNewsPage extends PageImpl {
	
	private LinearLayout contentLayout = null;
	/**
	 * A value of zero blocks requestNews, so it must be set before requestData runs.
	 */
	private int goodsId = 0;
	/**
	 * Holds the item maps in reply order, so the indexId given to a row's listener points at its
	 * entry. It is emptied only by a non-empty reply.
	 */
	ArrayList newsMaps = new ArrayList();
	// 用来保存item view对象，以便批量修改字体颜色
	private List<StockNewsHolder> itemViews = new ArrayList<StockNewsHolder>();
	// 列表数据不存在时，显示"数据加载中"，加载不出来时显示"没有数据"
	private TextView statusText = null;
	// 已读的资讯
	List readKeys = null;
	//记录个股新闻请求的时间
	private long requestTime = 0;
	
	@Override
	protected void initPage() {
		this.setContentView(R.layout.page_stock_news);
		this.contentLayout = (LinearLayout) this.getContentView();
		this.statusText = (TextView)this.findViewById(R.id.status_txtview);
		if(this.statusText != null) {
			this.statusText.setText("数据加载中...");
		}
		//标记已读
		String[] keys = this.getDBHelper().getStringArray("key_infodetail_quote_news", null);
		// When no keys are stored, readKeys stays null and no row is shown as read.
		if(keys != null) {
			this.readKeys = Arrays.asList(keys);
		}
		
		//设置主题样式
		this.renderTheme();
	}

	@Override
	protected void initData() {

	}
	
	@Override
	public void requestData() {
		// The time is taken before the id check, so it changes even when no request is sent.
		this.requestTime = System.currentTimeMillis();
		
		this.requestNews();
	}
	
	//请求个股新闻消息
	private void requestNews() {
		// With no stock chosen, nothing is requested and the loading text remains.
		if(this.goodsId != 0){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cls", "个股新闻");
				jsonObject.put("direction", 1);
				jsonObject.put("sortid", 0);
				jsonObject.put("stock", String.valueOf(this.goodsId));
				jsonObject.put("token", this.getToken());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The answer is delivered to updateFromInfo under the same command number.
			this.requestInfo(jsonObject,(short)6300);
		}	
	}
	
	//添加资讯Item
	private void addItemView(int indexId, JSONObject itemObject) {
		// The row is added to contentLayout after the try block, so it still appears if a field
		// lookup throws.
		StockNewsHolder holder = new StockNewsHolder(this);
		holder.itemView = View.inflate(this.getContext(),
				R.layout.infomation_item, null);
		holder.itemView.findViewById(R.id.item).setBackgroundResource(this.getTheme().getItemBackgroundRes()); //设置主题
		StockNewsClickListener clickListener = new StockNewsClickListener(StockNewsPage.this,indexId);
		holder.itemView.setOnClickListener(clickListener);
		
		try {
			String pt = itemObject.getString("pt");
			String title = itemObject.getString("title");
			String content_url = itemObject.getString("content_url");
			String from = itemObject.getString("from");
			
			holder.priceView = (TextView) holder.itemView
					.findViewById(R.id.tv_price);
			holder.changeView = (TextView) holder.itemView
					.findViewById(R.id.tv_chg);
			
			// stockCode stores the publish time and stockPrice stores the content URL. The
			// read-state check in resetReadState depends on stockPrice.
			holder.stockName = "个股新闻";
			holder.stockCode = pt;
			holder.stockPrice = content_url;
			
			holder.priceView.setText(DateUtil.formatDate(pt, DateUtil.INFO_DATE_FORMAT));
			holder.changeView.setText(title);
			
			//判断是否已读
			String key = FileUtils.urlToKey(content_url);
			// The URL is turned into a key and looked up in the stored read list. A match colors
			// the title and sets selected.
			if(this.readKeys != null && this.readKeys.contains(key)) {
				holder.changeView.setTextColor(this.getTheme().getReadTextColor());
				holder.selected = true;
			} else {
				holder.changeView.setTextColor(this.getTheme().getTextColor());
			}
			
			this.itemViews.add(holder);
			
			//以HashMap保存资讯参数
			Map map = new HashMap();
			// The map is appended right after the holder, so for each parsed item both lists share
			// one position.
			map.put("key_content_url", content_url);
			map.put("key_title", title);
			map.put("key_time", pt);
			map.put("key_from", from);
			map.put("key_sortcls", "个股新闻");
			map.put("key_author", "");
			map.put("key_related_stocks", "");
			newsMaps.add(map);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		this.contentLayout.addView(holder.itemView);
	}
	
	//错误处理
	@Override
	protected void updateWhenDecodeError() {
		if(this.statusText != null) {
			this.statusText.setText("没有数据");
		}
		super.updateWhenDecodeError();
	}

	@Override
	protected void updateWhenNetworkError() {
		if(this.statusText != null) {
			this.statusText.setText("没有数据");
		}
		super.updateWhenNetworkError();
	}

	@Override
	public void updateFromInfo(ProtoRequest iRequest) {
		// Any 6300 reply is accepted on its command number alone.
		if (iRequest.getCommand() == 6300) {//请求个股新闻消息
			MsgData iMsg = ((MsgDataRequest) iRequest).getResponse();
			// With an empty response, the existing rows stay and the empty message is shown.
			if(iMsg == null || iMsg.getData() == null) {
				if(this.statusText != null) {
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

				// A non-empty reply drops all old rows, holders and maps. For example, two items
				// give rows 0 and 1. Setting statusText to null stops the error handlers from
				// writing to it afterwards.
				if(newsArray.size() > 0) {
					this.contentLayout.removeAllViews();
					this.contentLayout.removeAllViewsInLayout();
					this.newsMaps.clear();
					this.itemViews.clear();
					this.statusText = null;
				} else {
					if(this.statusText != null) {
						this.statusText.setText("没有数据");
					}
				}

				for (int i = 0; i < newsArray.size(); i++) {
					this.addItemView(i, newsArray.getJSONObject(i));
				}

			} catch (JSONException e) {
				if(this.statusText != null) {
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
		// Rows flagged selected keep their read color, and every other row is repainted with the
		// new theme's text color.
		if (this.itemViews.size() > 0) {
			for (StockNewsHolder itemView : this.itemViews) {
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
				"key_infodetail_quote_news", null);
		// With no stored keys, the readKeys loaded earlier are kept.
		if (keys != null) {
			this.readKeys = Arrays.asList(keys);
		}

		if (this.readKeys != null) {
			// Rows are only ever switched to read here, never back to unread.
			for (int i = 0; i < this.itemViews.size(); i++) {
				StockNewsHolder itemView = (StockNewsHolder) this.itemViews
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
