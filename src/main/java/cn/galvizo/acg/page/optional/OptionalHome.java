/*
 * Lists the goods of one optional group with live price and change. reload reads the group from
 * the shared CacheStore, sortList applies the chosen order, and requestData asks for quotes.
 * updateFromQuote copies the answer into the Goods objects and sorts again. Other code triggers
 * reload by sending MSG_RELOAD through the static handlers, and dispatchPageResult switches groups
 * when the chooser page returns. goodsList is the one list behind the adapter, the sort and the
 * quote update.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.QueryFactory;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.Request;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.goods.sort.GoodsComparator;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.sort.OnSortChangeListener;
import cn.galvizo.sky.libs.sort.ScrollingTextHelper;

/**
 * 自选：当前分组的证券及其行情（20200），点“最新”或“涨幅”按最新价或涨跌幅排序；分组名打开分组选择，“管理”打开管理页。
 * 消息2001（自选已更新）时按CacheStore重读
 */
public class OptionalHome extends PageImpl {

	/** 重读自选列表的消息 */
	public static final int MSG_RELOAD = 2001;
	/**
	 * Request code that dispatchPageResult matches for the group chooser.
	 */
	static final int REQUEST_CHOOSE_TYPE = 2002;
	/** MainPage与注销处通知本页的Handler（两个名称，同一个Handler） */
	public static Handler uiHandler = null;
	/**
	 * Both statics are null until initPage runs, and every initPage reassigns them.
	 */
	public static Handler handler = null;

	String currentGroup = "所有自选";
	/**
	 * Holds the Goods references from the CacheStore list; quote updates write price and change
	 * into those objects.
	 */
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	/** GoodsComparator的排序字段：0不排，17最新，10涨幅；正数降序，负数升序 */
	int sortField = 0;
	private TextView groupView;
	private BaseAdapter adapter;

	@Override
	protected void initPage() {
		setContentView(R.layout.page_optional_home);
		// The handler reacts only to MSG_RELOAD.
		uiHandler = handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_RELOAD) {
					reload();
				}
			}
		};
		groupView = (TextView) findViewById(R.id.optional_group);
		groupView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PageIntent intent = new PageIntent(OptionalHome.this, ChooseOptionalPage.class);
				Bundle args = new Bundle();
				args.putString("type", currentGroup);
				intent.setArguments(args);
				// The chooser is started in the outermost page container, which getParentContainer
				// finds.
				startPageForResult(getParentContainer(), intent, REQUEST_CHOOSE_TYPE);
			}
		});
		findViewById(R.id.optional_manage).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PageIntent intent = new PageIntent(OptionalHome.this,
						currentGroup.equals("持仓") ? ManageOptionalPositionPage.class : ManageOptionalPage.class);
				Bundle args = new Bundle();
				args.putString("type", currentGroup);
				intent.setArguments(args);
				startPage(intent);
			}
		});
		ScrollingTextHelper sortHelper = new ScrollingTextHelper();
		sortHelper.addSortView((TextView) findViewById(R.id.optional_price), 3);
		sortHelper.addSortView((TextView) findViewById(R.id.optional_changed), 3);
		sortHelper.setOnSortChangeListener(new OnSortChangeListener() {
			public void onSortChanged(TextView view, int state) {
				int field = view.getId() == R.id.optional_price ? 17 : 10;
				// Example: tapping the price header into state 1 gives -17, ascending by latest
				// price; any other state gives 17. The change header works the same way with 10.
				sortField = state == 1 ? -field : field;
				sortList();
			}
		});
		ListView listView = (ListView) findViewById(R.id.optional_list);
		adapter = new OptionalListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A copy is passed, so later sorting or reloading here does not reorder the list
				// the quote page received.
				gotoQuote(new ArrayList(goodsList), position);
			}
		});
	}

	@Override
	protected void initData() {
		reload();
	}

	private int getParentContainer() {
		Object root = this;
		// Climbs getParent while it is a PageImpl; a page with no page parent returns its own id.
		while (((PageImpl) root).getParent() instanceof PageImpl) {
			root = ((PageImpl) root).getParent();
		}
		return ((PageImpl) root).getId();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		reload();
		// After reload, the request task is started when auto refresh is off.
		if (!getIsAutoRefresh()) {
			startRequestTask();
		}
	}

	@Override
	public void dispatchPageResult(int reqCode, int resultCode, Bundle data) {
		// Only result code 1 with a non-null "type" changes the group; any other result keeps the
		// current one.
		if (reqCode == REQUEST_CHOOSE_TYPE && resultCode == 1 && data != null && data.getString("type") != null) {
			currentGroup = data.getString("type");
			reload();
		}
	}

	/** 按CacheStore重读当前分组（分组已不存在时回到“所有自选”），再请求行情 */
	void reload() {
		// A group name that no longer exists in the store falls back to "所有自选".
		if (!AppConfig.getInstance().getCache().getTypes().contains(currentGroup)) {
			currentGroup = "所有自选";
		}
		groupView.setText(currentGroup + "▽");
		goodsList.clear();
		goodsList.addAll(AppConfig.getInstance().getCache().getGoodsList(currentGroup));
		// The list is sorted with its old values before the request, then sorted again when quotes
		// arrive.
		sortList();
		requestData();
	}

	@Override
	public void requestData() {
		// An empty group sends no request.
		if (goodsList.isEmpty()) {
			return;
		}
		ArrayList ids = new ArrayList();
		for (Goods goods : goodsList) {
			ids.add(goods.getGoodsId());
		}
		ArrayList fields = new ArrayList();
		// updateFromQuote finds 4 and -140 by searching the answer's field list, so their position
		// here is not relied on.
		fields.add(-1);
		fields.add(4);
		fields.add(-140);
		Request request = new Request(new EmptyRequest((short) 3));
		request.setMessage(QueryFactory.createQuoteRequest(4, 0, ids, fields, -9999, true, 0, ids.size(), 0, 0));
		requestQuote(request, 20200);
	}

	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		if (!(entity instanceof Request) || ((Request) entity).getQuota() == null) {
			return;
		}
		QuoteResponse response = ((Request) entity).getQuota();
		List fields = response.getFieldIds();
		// Column positions come from the answer's field id list, not from the order of the
		// request.
		int priceIndex = fields.indexOf(4), changeIndex = fields.indexOf(-140);
		for (Object o : response.getRows()) {
			QuoteRow row = (QuoteRow) o;
			// Each row updates every goods with the same id, so a goods listed twice gets both
			// entries updated. The cost is rows times goods.
			for (Goods goods : goodsList) {
				if (goods.getGoodsId() == row.getGoodsId()) {
					goods.setPrice(row.getValue(priceIndex));
					goods.setChangePercent(row.getValue(changeIndex));
				}
			}
		}
		// Sorted again after each answer, since new prices can change the order.
		sortList();
	}

	void sortList() {
		// With sortField 0 the list keeps its store order and is only redrawn.
		if (sortField != 0) {
			Collections.sort(goodsList, new GoodsComparator(sortField));
		}
		adapter.notifyDataSetChanged();
	}

	private class OptionalListAdapter extends BaseAdapter {
		public int getCount() {
			return goodsList.size();
		}

		public Object getItem(int position) {
			return goodsList.get(position);
		}

		public long getItemId(int position) {
			// Ids are positions, so they change when the list is sorted again.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.item_quote_capital_head, null);
			}
			// A null price shows "--". The change text is colored by getZDPColor of the parsed
			// percent.
			Goods goods = goodsList.get(position);
			((TextView) convertView.findViewById(R.id.item_index_name)).setText(goods.getName());
			((TextView) convertView.findViewById(R.id.item_index_code)).setText(goods.getCode());
			((TextView) convertView.findViewById(R.id.item_index_value)).setText(goods.getPrice() == null ? "--" : FormatUtils.formatPrice(goods.getPrice()));
			TextView change = (TextView) convertView.findViewById(R.id.item_index_zdf);
			change.setText(FormatUtils.formatZdf(goods.getChangePercent()));
			change.setTextColor(getZDPColor(ColorUtil.parseValue(goods.getChangePercent())));
			return convertView;
		}
	}
}
