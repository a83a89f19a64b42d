/*
 * Shows one sector's member stocks in an overlay. The header repeats the sector name, price and
 * signed change passed in the bundle, and the list below is filled from a 20200 request for that
 * group. The whole group is fetched and then sorted locally by the column chosen in the header, so
 * changing sortField or ascending needs only a new requestData. Every resume fetches again.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaResponse;
import cn.galvizo.acg.goods.proto.QuoteRequestBuilder;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StringUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.sort.ScrollingTextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板块个股（浮层）：表头为板块名称、价格和涨跌幅，下面是可排序的成分股列表
 */
public class RankBkStockPage extends PageImpl
{
	List stockList = new ArrayList();
	boolean ascending = true;
	int sortField = -140;
	int groupType = 0;
	String groupName = "";
	private String groupPrice = "";
	private String groupZdf = "";
	private int groupColor = 0;

	private ListView listView = null;
	private RankStockListHost adapter = null;
	private ScrollingTextHelper colorHelper = null;
	Handler handler = new RankBkStockHandler(this);

	@Override
	protected void receiveData(Bundle args)
	{
		if (args != null)
		{
			// getInt returns 0 for a missing key. A bundle without these keys therefore requests
			// group 0 and gives the header colour 0, which is fully transparent.
			groupType = args.getInt("key_grouptype");
			groupPrice = args.getString("key_groupprice");
			groupName = args.getString("key_groupname");
			groupZdf = args.getString("key_groupzdf");
			groupColor = args.getInt("key_groupcolor");
		}
	}

	@Override
	protected void initPage()
	{
		setContentView(R.layout.page_rank_bk_stock);
		findViewById(R.id.iv_bk_stock_close).setOnClickListener(new RankBkStockCloseClick(this));

		listView = (ListView) findViewById(R.id.id_lv_bk_stock_list);
		View header = View.inflate(getContext(), R.layout.view_rank_bk_stock_header, null);
		((TextView) header.findViewById(R.id.tv_bk_stock_group_name)).setText(groupName);
		((TextView) header.findViewById(R.id.tv_bk_stock_group_price)).setText(groupPrice);
		TextView zdfView = (TextView) header.findViewById(R.id.tv_bk_stock_group_zdf);
		zdfView.setText(FormatUtils.formatSignedPercentString(groupZdf));
		zdfView.setTextColor(groupColor);
		header.setOnClickListener(new RankBkStockQuoteClick(this));
		// The header is added before setAdapter, which makes it part of the list. ListView
		// positions then count the header as row 0, and item clicks receive positions on that
		// basis.
		listView.addHeaderView(header);
		adapter = new RankStockListHost(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankBkStockItemClick(this));

		colorHelper = new ScrollingTextHelper();
		colorHelper.setHighlightColor(RColor(R.color.text_color_highlight_yellow));
		colorHelper.setDefaultMark(" ");
		TextView nameHeader = (TextView) findViewById(R.id.tv_column_name);
		TextView priceHeader = (TextView) findViewById(R.id.tv_column_price);
		TextView diffHeader = (TextView) findViewById(R.id.tv_column_diff);
		colorHelper.addSortView(nameHeader, 3);
		colorHelper.addSortView(priceHeader, 3);
		colorHelper.addSortView(diffHeader, 3);
		// The change column starts highlighted in state 1, to go with the default sortField of
		// -140.
		colorHelper.setSortState(diffHeader, 1);
		colorHelper.setOnSortChangeListener(new RankBkStockCheckListener(this));
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void onPageResume()
	{
		super.onPageResume();
		requestData();
	}

	@Override
	public void requestData()
	{
		requestRankList(ascending, sortField);
	}

	void requestRankList(boolean asc, int sort)
	{
		ArrayList fieldIds = new ArrayList();
		fieldIds.add(4);
		fieldIds.add(-1);
		fieldIds.add(-120);
		fieldIds.add(-140);
		fieldIds.add(-2);
		// 成分股整组取回，在updateFromQuote里按sortField和ascending排序
		QuotaResponse request = new QuotaResponse(new EmptyRequest((short) 0));
		// This page's sort settings are never sent. The request always uses sort field -9999,
		// descending, from offset 0 with size 0.
		request.setMessage(QuoteRequestBuilder.newBuilder().setClassType(RankBKPage.CLASS_BK).setGroupType(groupType).addAllFields(fieldIds)
				.setSortField(-9999).setAscending(false).setBegin(0).setSize(0).setLastUpdateTime(0).setLastUpdateDate(0).build());
		requestQuote(request, 20200);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity)
	{
		if (!(entity instanceof QuotaResponse))
			return;
		QuoteResponse quote = ((QuotaResponse) entity).getQuota();
		if (quote == null)
			return;
		// The list is cleared only after a valid quota response arrives, so a reply of another
		// type or with no quota keeps the current rows.
		stockList.clear();
		List<Integer> ids = quote.getFieldIds();
		int zdfId = ids.indexOf(-140);
		int nameId = ids.indexOf(-1);
		int priceId = ids.indexOf(4);
		// The rows are copied into a new list and sorted there, leaving the response's own list in
		// its original order.
		List<QuoteRow> rows = new ArrayList<QuoteRow>(quote.getRows());
		// the comparator puts larger values first when its flag is true
		Collections.sort(rows, new RankBkStockColumnComparator(this, ids.indexOf(sortField), ascending));
		for (int i = 0; i < rows.size(); i++)
		{
			QuoteRow row = rows.get(i);
			Map item = new HashMap();
			item.put("item_zdf", row.getValue(zdfId));
			item.put("item_stockprice", FormatUtils.formatPerThousandPreciseString(row.getValue(priceId)));
			item.put("item_stockname", row.getValue(nameId));
			// The shown code is derived from the goods id by StringUtils.toStockCode, and the raw
			// id is also kept under item_goodsid.
			item.put("item_stockcode", StringUtils.toStockCode(String.valueOf(row.getGoodsId())));
			item.put("item_goodsid", row.getGoodsId());
			stockList.add(item);
		}
		adapter.notifyDataSetChanged();
	}
}
