/*
 * Lists warning items (a goods plus a price) from StockWarnManager in a swipeable list; a row can
 * be opened for editing or deleted. On resume the page fills warnItems from the manager's loaded
 * map, or asks the manager for the list. In updateFromInfo, command 4800 rebuilds the rows and
 * command 1002 removes the row at selectedPosition. warnItems is shared with StockWarnAdapter, so
 * every change is made in place and followed by notifyDataSetChanged.
 */
package cn.galvizo.acg.page.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.data.WarnItem;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.optional.SetWarningPage;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.widget.SwipeMenuListView;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.page.PageIntent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockWarnSettingPage extends PageImpl implements AdapterView.OnItemClickListener {
	/**
	 * The adapter holds this same list object. This page only clears, refills or shrinks it and
	 * never reassigns it, because a new object would detach it from the adapter.
	 */
	List warnItems = new ArrayList();
	private TextView headerNo;
	private TextView headerName;
	private TextView headerCode;
	private SwipeMenuListView listView;
	private StockWarnAdapter adapter;
	/**
	 * StockWarnMenuItemClickListener sets this row index before a remove request; it starts at 0.
	 */
	int selectedPosition;

	@Override
	protected void initPage() {
		// The layout must be set before bindViews, whose findViewById calls depend on it.
		setContentView(R.layout.page_stock_warn_setting);
		bindViews();
		bindBar(R.id.page_bar);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();

		// When logged out, the manager and the list are both emptied, so the list shows no rows.
		if (AppConfig.getInstance().getSettings().isLoggedIn()) {
			if (StockWarnManager.getInstance().isLoaded()) {
				Map warnMap = StockWarnManager.getInstance().getWarnMap();
				// This local warnItems shadows the field; a null result leaves the current rows
				// unchanged.
				List warnItems = StockWarnManager.getInstance().buildWarnItems(warnMap, this);
				if (warnItems != null) {
					this.warnItems.clear();
					this.warnItems.addAll(warnItems);
					adapter.notifyDataSetChanged();
				}
			} else {
				StockWarnManager.getInstance().requestWarnList(this);
			}
		} else {
			StockWarnManager.getInstance().clear();
			this.warnItems.clear();
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public Theme onChangeTheme(int theme) {
		// super chooses and returns the theme; the header text, the title bar background and the
		// list divider are then recoloured to match it.
		Theme currentTheme = super.onChangeTheme(theme);
		int textColor = currentTheme.getTextColor();
		int bgColor = currentTheme.getBackgroundColor();
		headerNo.setTextColor(textColor);
		headerName.setTextColor(textColor);
		headerCode.setTextColor(textColor);
		findViewById(R.id.title_bar).setBackgroundColor(bgColor);
		listView.setDivider(getContext().getResources().getDrawable(getTheme().getDividerDrawable()));
		return currentTheme;
	}

	@Override
	public boolean onCreatePageBarMenu(int groupId, PageBarMenu menu) {
		// Item id 0 is the back icon that onPageBarMenuItemSelected checks; id 1 is the centred
		// title.
		PageBarIconItem back = new PageBarIconItem(0, R.drawable.pv_bk);
		back.setGravity(PageBarGravity.LEFT);
		menu.addItem(back);
		PageBarTextItem title = new PageBarTextItem(1, "\u9884\u8b66\u8bbe\u7f6e");
		title.setGravity(PageBarGravity.CENTER);
		menu.addItem(title);
		return true;
	}

	@Override
	public void onPageBarMenuItemSelected(int groupId, PageBarMenuEvent event) {
		super.onPageBarMenuItemSelected(groupId, event);

		int itemId = event.getItemId();
		// mPageChangeFlag must be 0, and it is set to -1 before finish, so a second back tap
		// during the close does nothing here.
		if (itemId == 0 && mPageChangeFlag == 0) {
			mPageChangeFlag = -1;
			finish();
		}
	}

	/**
	 * bind views
	 */
	private void bindViews() {
		headerNo = (TextView) findViewById(R.id.page_stock_warn_header_no);
		headerName = (TextView) findViewById(R.id.page_stock_warn_header_name);
		headerCode = (TextView) findViewById(R.id.page_stock_warn_header_code);
		listView = (SwipeMenuListView) findViewById(R.id.page_stock_warn_swipeListView);
		adapter = new StockWarnAdapter(this, warnItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// step 1. create a Menu Creator
		StockWarnMenuCreator creator = new StockWarnMenuCreator(this);
		listView.setMenuCreator(creator);

		// step 2. listener item click event
		listView.setOnMenuItemClickListener(new StockWarnMenuItemClickListener(this));

	}

	final int dpToPx(int dp) {
		// Converts dp to pixels and truncates to int: 90 dp at density 1.5 gives 135 px, and 1 dp
		// at 0.75 gives 0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Goods goods = ((WarnItem) warnItems.get(position)).goods;
		// Only goods whose isVisible() is true open SetWarningPage; the bundle passes the goods
		// id, the name and the getIconUrl() value as stock_id, stock_name and stock_code.
		if (goods.isVisible()) {
			PageIntent intent = new PageIntent(this, SetWarningPage.class);
			Bundle bundle = new Bundle();
			bundle.putInt("stock_id", goods.getGoodsId());
			bundle.putString("stock_name", goods.getName());
			bundle.putString("stock_code", goods.getIconUrl());
			intent.setArguments(bundle);
			intent.setAnimationEnabled(true);
			intent.setPrintLogEnabled(true);
			startPage(2131427531, intent);
		}
	}

	@Override
	public void updateFromInfo(ProtoRequest request) {
		short command = request.getCommand();
		// Command 4800 carries warning data. Result 0 saves it through saveWarnData and rebuilds
		// the rows; result 8 only sets loginRequired; any other result is ignored.
		if (command == 4800) {
			MsgDataRequest req = (MsgDataRequest) request;
			MsgData response = req.getResponse();
			// A missing response or missing data is dropped without a tip, and malformed JSON is
			// only printed.
			if (response != null && response.getData() != null) {
				String data = response.getData();

				try {
					JSONObject json = JSON.parseObject(data);
					int status = json.getIntValue("result");
					if (status == 0) {// success
						StockWarnManager.getInstance().setLoginRequired(false);
						String value = json.getString("value");
						StockWarnManager.getInstance().saveWarnData(value, this);
						Map warnMap = StockWarnManager.getInstance().getWarnMap();
						List warnItems = StockWarnManager.getInstance().buildWarnItems(warnMap, this);
						if (warnItems != null) {
							this.warnItems.clear();
							this.warnItems.addAll(warnItems);
							adapter.notifyDataSetChanged();
						}
					} else if (status == 8) { // need login
						StockWarnManager.getInstance().setLoginRequired(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (command == 1002) {
			MsgDataRequest req = (MsgDataRequest) request;
			MsgData response = req.getResponse();
			if (response != null && response.getData() != null) {
				String data = response.getData();

				try {
					JSONObject json = JSON.parseObject(data);
					int status = json.getIntValue("result");
					if (status == 0) {// success
						StockWarnManager.getInstance().setLoginRequired(false);
						// The size check skips removal when the stored index is outside the list,
						// for example 3 rows with selectedPosition 3.
						if (warnItems != null && warnItems.size() > selectedPosition) {
							Goods warnedGoods = ((WarnItem) warnItems.get(selectedPosition)).goods;
							int warnedId = warnedGoods.getGoodsId();
							// The warning is removed from the manager first and then from the row
							// list, so both agree without a fresh list request.
							StockWarnManager.getInstance().removeWarn(String.valueOf(warnedId), "");
							warnItems.remove(selectedPosition);
							adapter.notifyDataSetChanged();
						}
					} else if (status == 8) { // need login
						StockWarnManager.getInstance().setLoginRequired(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
