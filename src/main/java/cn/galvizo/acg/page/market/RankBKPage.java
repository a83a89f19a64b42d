/*
 * Loads the sector ranking list in batches of 30 through request 20200 and turns each response row
 * into a map that RankBkListHost reads. onPageResume always reloads from offset 0. loadType
 * decides whether a response replaces the list (0) or is appended to it. nextOffset and hasMore
 * track where the next batch starts and whether there is one. The scroll, item-click and
 * header-sort listeners share these fields with the page.
 */
package cn.galvizo.acg.page.market;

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
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.sort.ScrollingTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板块列表：每次30条，滚到底部加载下一批；表头按涨跌幅或名称排序
 */
public class RankBKPage extends PageImpl
{
	/** 板块类别（20200请求的classType） */
	static final int CLASS_BK = 2;

	ListView listView = null;
	View footerView = null;
	List bkList = new ArrayList();
	private RankBkListHost adapter = null;
	private ScrollingTextHelper colorHelper = null;

	int loadType = 0;
	/**
	 * Sort field and direction used by every request. -140 is also the field that is read into
	 * item_zdf, and the change column header starts in sort state 1.
	 */
	int sortField = -140;
	boolean sortAscending = true;
	boolean loadMoreEnabled = true;
	boolean hasMore = true;
	int nextOffset = 0;
	/**
	 * Text colour for names and prices. The adapter reads it on every bind, and onChangeTheme
	 * replaces it with the theme's text colour.
	 */
	int textColor = 0xff888888;

	@Override
	protected void initPage()
	{
		setContentView(R.layout.page_rank_bk_content);
		listView = (ListView) findViewById(R.id.id_lv_bk_list);
		// The loading footer is inflated once and reused. updateFromQuote removes it whenever a
		// batch arrives.
		footerView = View.inflate(getContext(), R.layout.view_list_loading, null);
		adapter = new RankBkListHost(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankBKItemClickListener(this));
		listView.setOnScrollListener(new RankBKScrollListener(this));

		colorHelper = new ScrollingTextHelper();
		colorHelper.setHighlightColor(RColor(R.color.text_color_highlight_yellow));
		colorHelper.setDefaultMark(" ");
		TextView nameHeader = (TextView) findViewById(2131427935);
		TextView changeHeader = (TextView) findViewById(2131427936);
		colorHelper.addSortView(nameHeader, 3);
		colorHelper.addSortView(changeHeader, 3);
		colorHelper.setSortState(changeHeader, 1);
		colorHelper.setOnSortChangeListener(new RankBKHeaderClickListener(this));
		renderTheme();
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void onPageResume()
	{
		super.onPageResume();
		// Setting loadType back to 0 makes the next response replace the list instead of being
		// appended, so returning to the page shows the first 30 rows in the current sort.
		loadType = 0;
		requestBKList(sortAscending, sortField, 0, 30);
	}

	void requestBKList(boolean asc, int sort, int offset, int count)
	{
		ArrayList fieldIds = new ArrayList();
		// The order of the requested fields does not tie the parsing: updateFromQuote finds each
		// id with indexOf in the field list of the response.
		fieldIds.add(-1);
		fieldIds.add(4);
		fieldIds.add(-120);
		fieldIds.add(-140);
		QuotaResponse request = new QuotaResponse(new EmptyRequest((short) 0));
		request.setMessage(QuoteRequestBuilder.newBuilder().setClassType(CLASS_BK).setGroupType(0).addAllFields(fieldIds)
				.setSortField(sort).setAscending(asc).setBegin(offset).setSize(count).setLastUpdateTime(0).setLastUpdateDate(0).build());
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
		if (loadType == 0)
		{
			// For a replace load, the list is cleared only when the data arrives, so the old rows
			// stay visible while the request is pending.
			bkList.clear();
			nextOffset = 0;
		}
		List<Integer> ids = quote.getFieldIds();
		int nameId = ids.indexOf(-1);
		int priceId = ids.indexOf(4);
		int changeId = ids.indexOf(-120);
		int zdfId = ids.indexOf(-140);
		List<QuoteRow> rows = quote.getRows();
		for (int i = 0; i < rows.size(); i++)
		{
			QuoteRow row = rows.get(i);
			Map item = new HashMap();
			String zdf = row.getValue(zdfId);
			item.put("item_bk_name", row.getValue(nameId));
			item.put("item_bk_id", row.getGoodsId());
			item.put("item_bk_price", FormatUtils.formatPerThousandPreciseString(row.getValue(priceId)));
			item.put("item_bk_change", FormatUtils.formatPerThousandPreciseString(row.getValue(changeId)));
			item.put("item_zdf", zdf);
			// The colour is worked out once per row from the change value and stored, so the
			// adapter can use it for both the cell background and the text.
			item.put("item_quotecolor", getZDPColor(ColorUtil.toFloat(zdf)));
			bkList.add(item);
		}
		if (listView.getFooterViewsCount() > 0)
			listView.removeFooterView(footerView);
		nextOffset += rows.size();
		// A batch shorter than 30 rows means the end of the list. E.g. a batch of 30 and then a
		// batch of 12 leave nextOffset at 42 and hasMore false.
		hasMore = rows.size() >= 30;
		loadMoreEnabled = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public Theme onChangeTheme(int theme)
	{
		Theme t = super.onChangeTheme(theme);
		textColor = t.getTextColor();
		if (colorHelper != null)
		{
			colorHelper.setNormalColor(t.getSortHeaderColor());
			colorHelper.refresh();
		}
		// adapter is null if the theme changes before initPage has run.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		return t;
	}
}
