/*
 * Shows one market's stock ranking as a list of up to 50 rows. It sends a sorted quote request for
 * its market group flag and rebuilds the rows from the response. initPage builds the list, adapter
 * and sortable column headers. Each resume either starts the page's request task or requests data
 * once. updateFromQuote turns each returned row into a map keyed by the constants below, and the
 * adapter reads dataList. The sort direction follows the stock type set by the home, and the sort
 * field starts as -140.
 */
package cn.galvizo.acg.page.market;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuoteRequestBuilder;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.QuotaResponse;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StringUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.sort.ScrollingTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankStockPage extends PageImpl
{
	private ListView listView = null;
	private RankStockAdapter adapter = null;
	/**
	 * One Map per row, keyed by the key constants below; it is rebuilt in full on every non-empty
	 * response.
	 */
	List dataList = new ArrayList();
	
	/**
	 * Sent as the group type of the quote request, so each tab asks for its own market.
	 */
	private int marketFlag = 0;
	private int stockType = 0;
	
	private final String zdfKey = "item_zdf";
	private final String priceKey = "item_stockprice";
	private final String nameKey = "item_stockname";
	private final String codeKey = "item_stockcode";
	private final String goodsIdKey = "item_goodsid";
	private final String quoteColorKey = "item_quotecolor";
	
	private View rootView = null;
	
	private TextView headerLeft = null;
	private TextView headerRight = null;
	private TextView headerMiddle = null;
	
	int textColor = Color.GRAY;
	int highlightColor = Color.GRAY;
	private ScrollingTextHelper colorHelper = null;
	
	/**
	 * Current sort direction and field used by requestData; setStockType overwrites the direction.
	 */
	boolean ascending = true;
	int sortField = -140;
	
	public RankStockPage()
	{
		
	}
	
	
	@Override
	protected void initPage()
	{
		setContentView(R.layout.page_rank_stock_content);
		
		rootView = findViewById(R.id.root_rank_stock);
		
		
		listView = (ListView) this.findViewById(R.id.id_lv_single_page_single_list);
		if (null != listView)
		{
			adapter = new RankStockAdapter(this);
			listView.setAdapter(adapter);
			
			listView.setOnItemClickListener(new RankStockItemClick(this));
		}
		
		colorHelper = new ScrollingTextHelper();
		colorHelper.setHighlightColor(RColor(R.color.text_color_highlight_yellow));
		colorHelper.setDefaultMark(" ");
		
		headerLeft = ((TextView) this.findViewById(R.id.tv_stock_column_name));
		headerMiddle = ((TextView) this.findViewById(R.id.tv_stock_column_price));
		headerRight = ((TextView) this.findViewById(R.id.tv_stock_column_diff));
		
		// All three headers are registered with the helper, but only the right (change) column
		// starts with a sort mark.
		colorHelper.addSortView(headerLeft, 3);
		colorHelper.addSortView(headerMiddle, 3);
		colorHelper.addSortView(headerRight, 3);
		
		sortField = -140;
		// The right header's initial sort mark is taken from stockType as it stands at this point.
		colorHelper.setSortState(headerRight, this.stockType);
		
		colorHelper.setOnSortChangeListener(new RankStockCheckListener(this));
		
		renderTheme();
	}
	
	
	@Override
	protected void initData()
	{
		
	}
	
	
	public void setMarketFlag(int marketFlag)
	{
		this.marketFlag = marketFlag;
	}
	
	
	public void setStockType(int type)
	{
		stockType = type;
		
		// Type 2 means descending; every other type sorts ascending.
		if (this.stockType == 2)
			ascending = false;
		else
			ascending = true;
	}
	
	
	@Override
	protected void onPageResume()
	{
		super.onPageResume();
		
		// Auto-refreshing pages skip this step. Visible pages start the repeating request task,
		// while hidden ones request data once.
		if (!this.getIsAutoRefresh())
		{
			if (this.getUserVisibleHint())
			{
				this.startRequestTask();
			}
			else
			{
				requestData();
			}
		}
	}


	@Override
	public void requestData()
	{
		requestRankList(ascending, sortField);
	}
	
	
	/**
	 * Asks for the first 50 rows (begin 0) of class type 3 in this page's market group, sorted on
	 * the given field. Fields 4, -1, -120 and -140 are requested, and the response lists them by
	 * id.
	 */
	final void requestRankList(boolean asc, int sort)
	{
		int row = 50;
		int page = 0;
		
		ArrayList fieldIds = new ArrayList();
		fieldIds.add(4);
		fieldIds.add(-1);
		fieldIds.add(-120);
		fieldIds.add(-140);
		
		
		EmptyRequest request = new EmptyRequest((short) 0);
		QuotaResponse response = new QuotaResponse(request);
		
		com.a.a.dx message = QuoteRequestBuilder.newBuilder().setClassType(3).setGroupType(marketFlag).addAllFields(fieldIds)
		        .setSortField(sort).setAscending(asc).setBegin(0).setSize(row).setLastUpdateTime(0).setLastUpdateDate(page).build();

		response.setMessage(message);
		// 20200 is passed with the request to requestQuote.
		requestQuote(response, 20200);
	}
	
	
	@Override
	protected void updateFromQuote(ProtobufRequestEntity responseEntiy)
	{
		if (null != responseEntiy)
		{
			if (responseEntiy instanceof QuotaResponse)
			{
				QuotaResponse rs = (QuotaResponse) responseEntiy;
				QuoteResponse quote = rs.getQuota();
				// A missing or empty response leaves the rows already shown unchanged, so the list
				// is not blanked.
				if (quote == null || quote.getRows().size() == 0) return;

				dataList.clear();
				List<Integer> ids = quote.getFieldIds();
				// Columns are located by field id in the response's field list rather than by
				// request order.
				int zdfId = ids.indexOf(-140);
				int nameId = ids.indexOf(-1);
				int priceId = ids.indexOf(4);

				List<QuoteRow> data = quote.getRows();
				for (int i = 0; i < data.size(); i++)
				{
					QuoteRow row = data.get(i);
					int goodsId = row.getGoodsId();
					Map dm = new HashMap();
					String zdf = row.getValue(zdfId);
					String stockName = row.getValue(nameId);
					// The stock code is built from the goods id, not read from a response column.
					String stockCode = StringUtils.toStockCode(String.valueOf(goodsId));
					String stockPrice = row.getValue(priceId);
					
					dm.put(zdfKey, zdf);
					// The raw price string is reformatted by formatPerThousandPreciseString before
					// it is stored.
					dm.put(priceKey, FormatUtils.formatPerThousandPreciseString(stockPrice));
					dm.put(nameKey, stockName);
					dm.put(codeKey, stockCode);
					dm.put(goodsIdKey, goodsId);
					dataList.add(dm);
				}
				
				// The adapter reads dataList directly, so it is told of the change only after the
				// whole list is rebuilt.
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public Theme onChangeTheme(int theme)
	{
		Theme t = super.onChangeTheme(theme);
		textColor = t.getTextColor();
		highlightColor = t.getHighlightColor();

		if (colorHelper != null)
		{
			// Sort headers use the theme's header colour, with the highlight colour for the active
			// header; refresh redraws them.
			colorHelper.setNormalColor(t.getSortHeaderColor());
			colorHelper.setHighlightColor(highlightColor);
			colorHelper.refresh();
		}

		rootView.setBackgroundColor(t.getPageBackgroundColor());

		if (listView != null)
			listView.setDivider(getContext().getResources().getDrawable(t.getDividerResId()));

		// Redraws the rows so that the adapter can apply the new textColor and highlightColor.
		adapter.notifyDataSetChanged();

		return t;
	}
}
