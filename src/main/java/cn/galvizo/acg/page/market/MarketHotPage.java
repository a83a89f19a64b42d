/*
 * Builds a market page with nine group rows followed by two lists of sixteen item rows, all filled
 * from one quote response. initPage binds the nine existing group rows and inflates thirty-two
 * item rows, inserting each set of sixteen directly after its header view. requestData sends a
 * sorted snapshot request, and updateFromQuote fills the group rows from the strong and weak group
 * lists. It then sorts the strong and weak goods lists to fill the upper and lower item rows,
 * resolving names through the SQLite helper. onChangeTheme recolors every bound view and derives
 * value colors from the text already shown, so it works before and after data arrives.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.goods.proto.KLinesPacketHandler;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaRequest;
import cn.galvizo.acg.goods.proto.QuotaSnapshot;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StockCodeUtil;
import cn.galvizo.acg.input.StringUtils;
import cn.galvizo.sky.libs.module.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketHotPage extends PageImpl {

	private TextView firstButton = null;
	private TextView secondButton = null;
	private TextView thirdButton = null;
	private View firstDivider = null;
	private View secondDivider = null;
	/**
	 * Holders for the nine group rows, in the same order as itemIds; updateFromQuote and
	 * onChangeTheme both address them by that position.
	 */
	private List quoteItems = new ArrayList();
	/**
	 * Layout ids of the group rows; their order decides which group each row shows and which rows
	 * get the themed group background.
	 */
	private int[] itemIds = new int[] { 2131427843, 2131427844, 2131427845, 2131427847, 2131427848, 2131427849, 2131427851, 2131427852, 2131427853 };
	/**
	 * Holders for the sixteen rows filled from the sorted strong goods list; downItems holds the
	 * sixteen rows filled from the weak goods list.
	 */
	private List upItems = new ArrayList();
	private List downItems = new ArrayList();
	/**
	 * Height passed to the parent's page switcher on resume; nothing is resized while it is still
	 * 0.
	 */
	int switcherHeight = 0;

	public MarketHotPage() {
	}

	protected void initPage() {
		this.setContentView(2130903134);
		LinearLayout lo = (LinearLayout) this.findViewById(2131427839);
		ViewTreeObserver observer = lo.getViewTreeObserver();
		// A global layout listener runs after layout passes, when the layout's measured size is
		// available.
		observer.addOnGlobalLayoutListener(new MarketHotLayoutListener(this, lo));
		int i = 0;

		MarketHotGroupHolder newsTlp;
		for (; i < this.itemIds.length; ++i) {
			newsTlp = new MarketHotGroupHolder(this);
			newsTlp.rowView = this.findViewById(this.itemIds[i]);
			newsTlp.nameView = (TextView) newsTlp.rowView.findViewById(2131427338);
			newsTlp.valueView = (TextView) newsTlp.rowView.findViewById(2131427339);
			this.quoteItems.add(newsTlp);
		}

		// Full width and wrap-content height, shared by all thirty-two inflated rows.
		LinearLayout.LayoutParams newsTlp1l = new LinearLayout.LayoutParams(-1, -2);
		LinearLayout newsTlpl = (LinearLayout) this.getContentView();
		// Rows are inserted at header index + 1 + n, so row 0 sits right after the header and the
		// rest follow in order; a header at index 3 puts rows at 4 through 19.
		int itemHolder = newsTlpl.indexOfChild((LinearLayout) this.findViewById(2131427854));

		int itemHolder1;
		MarketHotItemHolder theme;
		for (itemHolder1 = 0; itemHolder1 < 16; ++itemHolder1) {
			theme = new MarketHotItemHolder(this);
			theme.rowView = View.inflate(this.getContext(), 2130903136, null);
			theme.ratioView = (TextView) theme.rowView.findViewById(2131427432);
			theme.subtitleView = (TextView) theme.rowView.findViewById(2131427429);
			theme.nameView = (TextView) theme.rowView.findViewById(2131427340);
			theme.changeView = (TextView) theme.rowView.findViewById(2131427339);
			theme.dividerView = theme.rowView.findViewById(2131427345);
			this.upItems.add(theme);
			newsTlpl.addView(theme.rowView, itemHolder + 1 + itemHolder1, newsTlp1l);
		}

		// Looked up after the first sixteen rows were inserted, so this index already includes
		// them.
		itemHolder1 = newsTlpl.indexOfChild((LinearLayout) this.findViewById(2131427857));

		for (itemHolder = 0; itemHolder < 16; ++itemHolder) {
			theme = new MarketHotItemHolder(this);
			theme.rowView = View.inflate(this.getContext(), 2130903136, null);
			theme.ratioView = (TextView) theme.rowView.findViewById(2131427432);
			theme.subtitleView = (TextView) theme.rowView.findViewById(2131427429);
			theme.nameView = (TextView) theme.rowView.findViewById(2131427340);
			theme.changeView = (TextView) theme.rowView.findViewById(2131427339);
			theme.dividerView = theme.rowView.findViewById(2131427345);
			this.downItems.add(theme);
			newsTlpl.addView(theme.rowView, itemHolder1 + 1 + itemHolder, newsTlp1l);
		}

		// Each button may be absent from the layout, so a listener is attached only when the view
		// is found.
		this.firstButton = (TextView) this.findViewById(2131427842);
		if (this.firstButton != null) {
			this.firstButton.setOnClickListener(new MarketHotRankBkClick(this));
		}

		this.thirdButton = (TextView) this.findViewById(2131427859);
		if (this.thirdButton != null) {
			this.thirdButton.setOnClickListener(new MarketHotRankTypeTwoClick(this));
		}

		this.secondButton = (TextView) this.findViewById(2131427856);
		if (this.secondButton != null) {
			this.secondButton.setOnClickListener(new MarketHotRankTypeOneClick(this));
		}

		this.firstDivider = this.findViewById(2131427846);
		this.secondDivider = this.findViewById(2131427850);
	}

	protected void initData() {
	}

	public boolean getLeftMenuEnable() {
		return true;
	}

	/**
	 * Only the theme-change broadcast is registered for this page.
	 */
	public ArrayList getRegisterBcdc() {
		ArrayList tlpl = new ArrayList();
		tlpl.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
		return tlpl;
	}

	protected void onPageResume() {
		super.onPageResume();
		Module m = this.getModule();
		if (m instanceof SecurityHome) {
			SecurityHome s = (SecurityHome) m;
			// Touch mode 0 is set while this page shows; MarketInfoPage sets 1 on its resume and 0
			// on its pause.
			s.getSlidingMenu().setTouchModeAbove(0);
		}

		AppLog.log("sky", "MarketHot -> onPageResume");
		// A request task is started here only when auto refresh is off.
		if (!this.getIsAutoRefresh()) {
			AppLog.log("sky", "MarketHot -> onPageResume -> startRequestTask");
			this.startRequestTask();
		}

		// The parent is cast to MarketHome without a check, so this page must be hosted by one.
		MarketHome menu = (MarketHome) this.getParent();
		if (this.switcherHeight > 0) {
			menu.resetPageSwitcherHeight(this.switcherHeight);
		}

	}

	protected void onPagePause() {
		super.onPagePause();
		AppLog.log("sky", "MarketHot -> onPagePause");
	}

	public void requestData() {
		AppLog.log("sky", "MarketHot->requestData");
		KLinesPacketHandler handler = new KLinesPacketHandler(new EmptyRequest((short) 0));
		// Asks for 16 rows from index 0, sorted on field 6, matching the sixteen rows in each item
		// list.
		QuotaRequest req = QuotaRequest.newBuilder().setTimeframe(0).setStartIndex(0).setSortField(6).setRowLimit(16).build();
		handler.setMessage(req);
		this.requestQuote(handler, 20500);
	}

	protected void updateFromQuote(ProtobufRequestEntity result) {
		super.updateFromQuote(result);
		if (result instanceof KLinesPacketHandler) {
			KLinesPacketHandler handler = (KLinesPacketHandler) result;
			QuotaSnapshot snapshot = handler.getPacket2();
			// Nothing is updated unless all four lists are non-empty, so a partial snapshot leaves
			// the previous data on screen.
			if (snapshot != null && snapshot.getStrongGroupsList().size() != 0 && snapshot.getStrongGoodsList().size() != 0 && snapshot.getWeakGroupsList().size() != 0 && snapshot.getWeakGoodsList().size() != 0) {
				List groups = new ArrayList();
				List weakGroups = snapshot.getWeakGroupsList();
				// Strong groups come first, then weak ones. With 5 strong and 6 weak groups, rows
				// 0 to 4 show strong groups and rows 5 to 8 show the first four weak groups.
				groups.addAll(snapshot.getStrongGroupsList());
				groups.addAll(weakGroups);
				ArrayList allGoods = new ArrayList();

				for (int i = 0; i < this.quoteItems.size(); ++i) {
					MarketHotGroupHolder holder = (MarketHotGroupHolder) this.quoteItems.get(i);
					// When fewer groups than rows arrive, the remaining rows keep whatever they
					// showed before.
					if (groups.size() <= i) {
						break;
					}

					QuoteRow row = (QuoteRow) groups.get(i);
					int tlp = row.getGoodsId();
					// Group ids are turned into a stock code before the lookup, while the goods
					// rows below query by the plain numeric id.
					String goodsCode = StockCodeUtil.toStockCode(tlp);
					ArrayList goods = this.getSQLiteDBHelper().queryGoods(goodsCode, 1);
					String text = row.getValue(0);
					Goods g;
					if (goods != null && goods.size() > 0) {
						g = (Goods) goods.get(0);
						holder.nameView.setText(g.getName());
					} else {
						// With no database match, a Goods is built from the id alone and the
						// numeric id is shown as the name, so allGoods still has an entry at this
						// index.
						g = new Goods(tlp, "");
						holder.nameView.setText(String.valueOf(tlp));
					}

					allGoods.add(g);
					holder.valueView.setText(FormatUtils.formatSignedPercentString(text));
					int newsTlp = this.getZDPColor(ColorUtil.getZdpColorCode(text));
					holder.valueView.setTextColor(newsTlp);
					// Every listener gets the same allGoods list together with its own row index.
					holder.rowView.setOnClickListener(new MarketHotQuoteClick(this, allGoods, i));
				}

				this.closeSQLDBHelper();
				List newsTlpl1 = snapshot.getStrongGoodsList();
				ArrayList newsTlp2 = new ArrayList(newsTlpl1);
				ArrayList newsTlpl2 = new ArrayList();
				// Sorting a copy leaves the snapshot's list untouched; the sorted order decides
				// which row each goods item lands in.
				Collections.sort(newsTlp2, new MarketHotStrongComparator(this));

				for (int j = 0; j < this.upItems.size(); ++j) {
					MarketHotItemHolder list = (MarketHotItemHolder) this.upItems.get(j);
					if (newsTlp2.size() <= j) {
						break;
					}

					QuoteRow tlp1 = (QuoteRow) newsTlp2.get(j);
					int goodsCode1 = tlp1.getGoodsId();
					ArrayList goods1 = this.getSQLiteDBHelper().queryGoods(String.valueOf(goodsCode1), 1);
					String text1 = tlp1.getValue(0);
					// Value 0 is the signed change that is shown and used for the color; value 1
					// is shown in per-thousand form in the ratio view.
					String value = tlp1.getValue(1);
					Goods g;
					if (goods1 != null && goods1.size() > 0) {
						g = (Goods) goods1.get(0);
						list.nameView.setText(g.getName());
						// When found, the subtitle shows the Goods' getIconUrl value; otherwise
						// both name and subtitle show the default name derived from the id.
						list.subtitleView.setText(g.getIconUrl());
					} else {
						g = new Goods(goodsCode1, "");
						String tlp2 = StringUtils.getDefaultName(String.valueOf(goodsCode1));
						list.nameView.setText(tlp2);
						list.subtitleView.setText(tlp2);
					}

					newsTlpl2.add(g);
					list.changeView.setText(FormatUtils.formatSignedPercentString(text1));
					int color = this.getZDPColor(ColorUtil.getZdpColorCode(text1));
					// Unlike the group rows, the change color here goes to the background rather
					// than the text.
					list.changeView.setBackgroundColor(color);
					list.ratioView.setText(FormatUtils.formatPerThousandPreciseString(value));
					list.rowView.setOnClickListener(new MarketHotStrongClick(this, newsTlpl2, j));
				}

				newsTlpl1 = snapshot.getWeakGoodsList();
				newsTlp2 = new ArrayList(newsTlpl1);
				newsTlpl2 = new ArrayList();
				Collections.sort(newsTlp2, new MarketHotWeakComparator(this));

				for (int j = 0; j < this.downItems.size(); ++j) {
					MarketHotItemHolder list = (MarketHotItemHolder) this.downItems.get(j);
					if (newsTlp2.size() <= j) {
						// Returning instead of breaking has the same effect, since nothing follows
						// this loop.
						return;
					}

					QuoteRow tlp1 = (QuoteRow) newsTlp2.get(j);
					int goodsCode1 = tlp1.getGoodsId();
					ArrayList goods1 = this.getSQLiteDBHelper().queryGoods(String.valueOf(goodsCode1), 1);
					String text1 = tlp1.getValue(0);
					String value = tlp1.getValue(1);
					Goods g;
					if (goods1 != null && goods1.size() > 0) {
						g = (Goods) goods1.get(0);
						list.nameView.setText(g.getName());
						list.subtitleView.setText(g.getIconUrl());
					} else {
						g = new Goods(goodsCode1, "");
						String tlp2 = StringUtils.getDefaultName(String.valueOf(goodsCode1));
						list.nameView.setText(tlp2);
						list.subtitleView.setText(tlp2);
					}

					newsTlpl2.add(g);
					String text2 = FormatUtils.formatSignedPercentString(text1);
					list.changeView.setText(text2);
					int color = this.getZDPColor(ColorUtil.getZdpColorCode(text1));
					list.changeView.setBackgroundColor(color);
					list.ratioView.setText(FormatUtils.formatPerThousandPreciseString(value));
					list.ratioView.setText(FormatUtils.formatPerThousandPreciseString(value));
					list.rowView.setOnClickListener(new MarketHotWeakClick(this, newsTlpl2, j));
				}

			}
		}
	}

	/**
	 * Applies super's theme first, then recolors the dividers and all three row sets, and returns
	 * the same Theme.
	 */
	public Theme onChangeTheme(int themeId) {
		Theme theme = super.onChangeTheme(themeId);
		if (this.firstDivider != null) {
			this.firstDivider.setBackgroundColor(theme.getBackgroundColor());
		}

		if (this.secondDivider != null) {
			this.secondDivider.setBackgroundColor(theme.getBackgroundColor());
		}

		int myc;
		MarketHotGroupHolder holder1;
		MarketHotItemHolder holder;
		if (this.quoteItems != null) {
			for (myc = 0; myc < this.quoteItems.size(); ++myc) {
				holder1 = (MarketHotGroupHolder) this.quoteItems.get(myc);
				if (holder1 != null) {
					holder1.nameView.setTextColor(theme.getTextColor());
					// The color is recomputed from the text currently shown, so rows not yet
					// filled get whatever color their placeholder text maps to.
					int myv = this.getZDPColor(ColorUtil.getZdpColorCode(holder1.valueView.getText().toString()));
					holder1.valueView.setTextColor(myv);
					// Only positions 1, 4 and 7, the middle row of each group of three, get the
					// group background.
					if (myc % 3 == 1) {
						holder1.rowView.setBackgroundResource(theme.getGroupBackgroundRes());
					}
				}
			}
		}

		if (this.upItems != null) {
			for (myc = 0; myc < this.upItems.size(); ++myc) {
				holder = (MarketHotItemHolder) this.upItems.get(myc);
				if (holder != null) {
					holder.nameView.setTextColor(theme.getTextColor());
					holder.ratioView.setTextColor(theme.getTextColor());
					holder.subtitleView.setTextColor(theme.getSecondaryTextColor());
					// The change color is rebuilt from the displayed text, so a theme switch keeps
					// each row's up or down coloring.
					int myc1 = this.getZDPColor(ColorUtil.getZdpColorCode(holder.changeView.getText().toString()));
					holder.changeView.setBackgroundColor(myc1);
					holder.dividerView.setBackgroundResource(theme.getItemBackgroundRes());
				}
			}
		}

		if (this.downItems != null) {
			for (myc = 0; myc < this.downItems.size(); ++myc) {
				holder = (MarketHotItemHolder) this.downItems.get(myc);
				if (holder != null) {
					holder.nameView.setTextColor(theme.getTextColor());
					holder.ratioView.setTextColor(theme.getTextColor());
					holder.subtitleView.setTextColor(theme.getSecondaryTextColor());
					int myc2 = this.getZDPColor(ColorUtil.getZdpColorCode(holder.changeView.getText().toString()));
					holder.changeView.setBackgroundColor(myc2);
					holder.dividerView.setBackgroundResource(theme.getItemBackgroundRes());
				}
			}
		}

		return theme;
	}
}
