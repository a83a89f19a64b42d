/*
 * Searches the local goods table and lists up to MAX_RESULT matches, each marked by whether it is
 * already in the current favourites group. search() clears and refills rows and refreshes
 * SearchAdapter. openQuote() passes the whole result list and a start position to gotoQuote. The
 * listener classes built in initPage reach these private methods, and showKeyboard, through the
 * static access methods at the end.
 */
package cn.galvizo.acg.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.KeyListener;
import cn.galvizo.acg.input.SoftKeyboard;
import cn.galvizo.acg.theme.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股搜索：按代码或拼音首字母查本地商品表，每行可加入/删除自选，点击打开行情
 */
public class SearchPage extends PageImpl {

	/** 最多列出的搜索结果 */
	private static final int MAX_RESULT = 50;

	EditText searchInput = null;
	SoftKeyboard keyboard = null;
	ListView listView = null;
	View clearButton = null;
	/** 自选分组，null为所有自选 */
	String currentGroup = null;
	/**
	 * Taken from the AppConfig singleton when the page object is built; search() asks it whether
	 * each result is already a favourite.
	 */
	CacheStore optionalManager = AppConfig.getInstance().getCache();

	/** 每行：item_goods 商品，item_addordel 自选按钮图标 */
	final List<Map> rows = new ArrayList<Map>();
	private SearchAdapter adapter = null;

	@Override
	protected void initPage() {
		setContentView(R.layout.page_search);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = findViewById(R.id.search_clear);
		listView = (ListView) findViewById(R.id.search_list);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		findViewById(R.id.search_close).setOnClickListener(new SearchCloseClickListener(this));
		adapter = new SearchAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnScrollListener(new SearchScrollListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onPagePause() {
		super.onPagePause();
		// Closes the database helper while paused; search() gets it from getSQLiteDBHelper on
		// every call rather than holding it.
		closeSQLDBHelper();
	}

	/** 结果行的名称随日/夜主题(SearchAdapter按当前主题绑定) */
	@Override
	public Theme onChangeTheme(int themeIndex) {
		Theme theme = super.onChangeTheme(themeIndex);
		// adapter stays null until initPage runs, so a theme change before that only updates the
		// theme.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		return theme;
	}

	private void search(String keyword) {
		rows.clear();
		// With no group chosen, membership is checked against the all-favourites group name.
		String group = currentGroup != null ? currentGroup : "所有自选";
		// The keyword is trimmed, so "  600 " and "600" give the same query, and at most
		// MAX_RESULT (50) goods come back.
		for (Object o : getSQLiteDBHelper().queryGoods(keyword.trim(), MAX_RESULT)) {
			Goods goods = (Goods) o;
			Map row = new HashMap();
			row.put("item_goods", goods);
			// The icon also records state: the delete icon when indexOfGoods finds the goods (>=
			// 0), the add icon otherwise.
			row.put("item_addordel", optionalManager.indexOfGoods(group, goods.getGoodsId()) >= 0
					? R.drawable.img_delzxg_selected : R.drawable.img_addzxg_selected);
			rows.add(row);
		}
		// rows is the adapter's backing list, so this call must follow every change to it.
		adapter.notifyDataSetChanged();
	}

	private void openQuote(int position) {
		ArrayList goods = new ArrayList();
		for (Map row : rows) {
			goods.add(row.get("item_goods"));
		}
		// Out-of-range positions are ignored, so Enter on an empty result list does nothing.
		if (position >= 0 && position < goods.size()) {
			// The full result list is passed, with the tapped position as the starting item.
			gotoQuote(goods, position);
		}
	}

	private void showKeyboard(int keyboardType) {
		// The keyboard and its Enter listener are created once and reused on later calls.
		if (keyboard == null) {
			keyboard = new SoftKeyboard(getActivity(), getContext(), searchInput);
			keyboard.setKeyListener(new KeyListener() {
				@Override
				public void onKey(int key, String key_id) {
					if ("Enter".equals(key_id)) {
						keyboard.hidePanels();
						// Enter opens the first result.
						openQuote(0);
					}
				}
			});
		}
		// 1 selects the letter pad; any other value gives the number pad.
		if (keyboardType == 1) {
			keyboard.showLetterPad();
		} else {
			keyboard.showNumberPad();
		}
	}

	/**
	 * Static package-level entry points that let the listener classes call the private methods of
	 * a given page.
	 */
	static void access$3500(SearchPage page, int position) {
		page.openQuote(position);
	}

	static void access$3600(SearchPage page, String keyword) {
		page.search(keyword);
	}

	static void access$3700(SearchPage page, int keyboardType) {
		page.showKeyboard(keyboardType);
	}
}
