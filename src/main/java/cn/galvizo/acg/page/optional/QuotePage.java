/*
 * Shows the quote screen for one security. The header holds a large price readout, a 4x2 legend of
 * daily figures and a minute or K-line chart; the list below holds news, notices, research or
 * diagnosis items for a single stock, or the constituent rows of an index or sector. requestData
 * sends quote requests, and updateFromQuote sorts the replies by command, 1 for the header and 2
 * for the constituent list. Info replies arrive in updateFromInfo and are cached per key in
 * listCache and listCacheMap, and showTabList copies the selected key's cache into the adapter's
 * list. Nothing loads until setGoods has supplied a goods with a non-zero id.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.QueryFactory;
import cn.galvizo.acg.data.QuoteBean;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuoteRequestBuilder;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.Request;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StringUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.view.PriceChartStyle;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.sky.libs.bar.OnBarMenuSelectedListener;
import cn.galvizo.sky.libs.bar.OnBarMenuWillSelectedListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.chart.ChartView;
import cn.galvizo.sky.libs.chart.element.LegendEntry;
import cn.galvizo.sky.libs.chart.element.LegendLayer;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.sort.OnSortChangeListener;
import cn.galvizo.sky.libs.sort.ScrollingTextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The page is its own list click listener. The list carries a header view, so row positions
 * reaching onItemClick are one ahead of listItems.
 */
public class QuotePage extends PageImpl implements OnItemClickListener {
	
	/*基本数据*/
	private final int defaultMarketId = 91;
	private final int typeMinute =0; 
	private final int typeKLine = 1;
	private final int typeFinance = 2;
	/**
	 * typeOther (3) is compared with the value from getStockTypeIndex in requestListQuote, and
	 * that comparison chooses between a market-group list and a per-goods list.
	 */
	private final int typeOther = 3;
	/**
	 * loadMoreIfNeeded only asks for another page while the cached list holds at most this many
	 * beans. The list can therefore grow to 40 plus one more page.
	 */
	private final int maxListSize = 40;
	/**
	 * These four keys index listCache and listCacheMap. getCurrentInfoKey returns them for info
	 * toolbar positions 0 to 3, in order.
	 */
	private final String newsKey = "news";
	private final String noticeKey = "notice";
	private final String findingsKey = "findings";
	private final String diagnoseKey = "diagnose";
	
	/*状态变量*/
	boolean visible=true;
	/**
	 * Set when loadMoreIfNeeded sends a page request, so scrolling to the end again does not send
	 * a duplicate. hideLoadingFooter clears it, and an empty 6300 reply also clears it.
	 */
	protected boolean loadingMore;
	int selectedIndex;
	int lastPriceType;
	QuoteHome quoteHome;
	Object pageParam;
	
	/*组件*/
	private ChartView priceChart = null;
	private PriceChartStyle priceChartStyle = null;
	private ChartView infoChart = null;
	private LegendLayer infoChartStyle = null;
	
	/**
	 * The last formatted price and change percent from a header reply. changeAmount holds the raw
	 * unformatted string. All three are passed as extras when SetWarningPage is opened.
	 */
	String currentPrice = "";
	String currentChangePercent = "";
	String changeAmount;
	
	private ViewFlipper chartFlipper=null;
	ToolBar mainToolBar = null;
	ToolBar infoToolBar = null;
	private TextView sectionTitle = null;
	int textColor = Color.GRAY;
	int labelColor = Color.GRAY;
	/**
	 * The legend entries take the label colour at construction, which is gray, and show "--" until
	 * the first header reply. showPriceLabels and showSectionLabels rewrite their labels depending
	 * on the kind of goods.
	 */
	private LegendEntry openItem = new LegendEntry("开盘: ", "--", labelColor);
	private LegendEntry highItem = new LegendEntry("最高: ", "--", labelColor);
	private LegendEntry lowItem = new LegendEntry("最低: ", "--", labelColor);
	private LegendEntry netFlowItem = new LegendEntry("净流: ", "--", labelColor);
	private LegendEntry turnoverItem = new LegendEntry("换手: ", "--", labelColor);
	private LegendEntry peItem = new LegendEntry("市盈: ", "--", labelColor);
	private LegendEntry pbItem = new LegendEntry("市净: ", "--", labelColor);
	private LegendEntry marketValueItem = new LegendEntry("总值: ", "--", labelColor);
	
	MinutePage minutePage = null;
	KLinePage kLinePage;
	
	private ViewSwitcher contentSwitcher = null;
	private ListView listView;
	protected View footerView;
	private TabMenuAdapter menuAdapter;
	
	private OnTabChangeListener tabListener=null;
	
	/*内部变量*/
	Goods goods = null;
	private RelativeLayout chartContainer=null;
	private LinearLayout tabContainer = null;
	private TextView favoriteButton = null;
	private TextView warningButton;
	/**
	 * This is the list the adapter was built with. Its contents are always replaced in place with
	 * clear and addAll, never by assigning a new list, so the adapter keeps seeing it.
	 */
	private List listItems = new ArrayList();
	/**
	 * Maps an info key to its accumulated QuoteBean pages. A key is added only when a reply is
	 * handled, so "contains key" means the first page has come back. Callers use that test to
	 * decide whether to fetch.
	 */
	Map listCache = new HashMap();
	/**
	 * Maps an info key to an ArrayList of key_* maps, built in the same order as the beans in
	 * listCache. onItemClick hands the list and the clicked position to gotoInfoStock. Diagnose
	 * replies add nothing here.
	 */
	private Map listCacheMap = new HashMap();
	/**
	 * Filled in onPageResume from string arrays stored under key_infodetail_quote_* for the
	 * selected info tab.
	 */
	Map dbCache = new HashMap();
	CacheStore favoriteManager=null;
	private ScrollingTextHelper marqueeHelper = null;
	boolean sortAscending = true;
	private QuoteListAdapter listAdapter;
	/**
	 * The sort field for constituent list requests. It is the same id that those requests ask for
	 * and that updateFromQuote reads as change percent. The sort listener flips only the
	 * direction, never this value.
	 */
	int sortIndex = -140;
	/**
	 * A one-shot timer created in onPageResume and cancelled and nulled in onPagePause, so at most
	 * one pending refresh exists per resumed page.
	 */
	private Timer refreshTimer;
	Handler handler = null;
	private long requestStartTime = 0;
	/**
	 * The field is static, so every QuotePage shares it and it outlives a single page.
	 * onPageResume shows the minute chart only when it equals 1, and any other value selects the
	 * K-line chart.
	 */
	private static int currentTabType = 1;
	PopupWindow popupWindow = null;
	private ListView popupListView = null;
	List popupItems = new ArrayList();
	private OnQuoteChangeListener quoteChangeListener;
	
	@Override
	protected void initData() {
		// updateFavoriteButton dereferences favoriteButton, which initPage assigns, so this
		// depends on initPage having run first. The favourites store is looked up only once and
		// then reused.
		if(goods!=null&&goods.getGoodsId()!=0){
			int stock = goods.getGoodsId();
			if(favoriteManager==null)favoriteManager = AppConfig.getInstance().getFavoriteStore();
			updateFavoriteButton(stock);
		}
	}
	
	void updateFavoriteButton(int stockIdOfGood){
		// Membership is checked in the "所有自选" group. The tag records which state the button shows:
		// -1 when the goods is already a favourite, 1 when it can be added.
		if(favoriteManager.indexOfGoods("所有自选", stockIdOfGood)>=0){
			/*已经在自选里*/
			favoriteButton.setText("删除自选");
			Drawable top = getResources().getDrawable(R.drawable.symbol_optional_starx);
			// setCompoundDrawables uses the drawable's bounds as given, so without setBounds the
			// icon would draw at zero size. It is passed as the first (left) argument, so it
			// appears to the left of the text.
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			favoriteButton.setCompoundDrawables(top, null, null, null);
			favoriteButton.setTag(-1);
		}else{
			/*不在自选里*/
			favoriteButton.setText("加入自选");
			Drawable top = getResources().getDrawable(R.drawable.symbol_optional_add);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			favoriteButton.setCompoundDrawables(top, null, null, null);
			favoriteButton.setTag(1);
		}
	}
	
	@Override
	protected void initPage() {
		// The header is inflated separately and attached as a list header, so it scrolls with the
		// rows. This is the reason list positions are offset by one.
		this.setContentView(R.layout.page_quote);
		/*初始化*/
		View headerView = View.inflate(getContext(), R.layout.page_quote_header, null);
		
		priceChart=(ChartView)headerView.findViewById(R.id.quote_price_chart);
		infoChart=(ChartView)headerView.findViewById(R.id.quote_info_chart);
		
		mainToolBar=(ToolBar)headerView.findViewById(R.id.quote_indicator_toolbar);
		chartFlipper=(ViewFlipper)headerView.findViewById(R.id.kline_type_viewflipper);
		contentSwitcher = (ViewSwitcher)headerView.findViewById(R.id.quote_content_switcher);
		infoToolBar=(ToolBar)headerView.findViewById(R.id.quote_info_toolbar);
		chartContainer=(RelativeLayout)headerView.findViewById(R.id.quote_chart_container);
		sectionTitle = (TextView)headerView.findViewById(R.id.quote_right_label);
		TextView foreignTitle = (TextView)headerView.findViewById(R.id.quote_left_label);
		TextView foreignRank = (TextView)headerView.findViewById(R.id.quote_index_label);
		
		footerView = View.inflate(getContext(), R.layout.widget_updating, null);
		// The footer's progress area starts hidden. It is shown only while a first page or an
		// extra page is loading.
		footerView.findViewById(R.id.list_content_progress).setVisibility(View.GONE);
		
		listView = (ListView)findViewById(R.id.quote_list);
		// The header is added before setAdapter, which older Android versions require. Passing
		// false makes the header unselectable.
		listView.addHeaderView(headerView, null, false);
		listView.addFooterView(footerView);
		listView.setFooterDividersEnabled(false);
		listAdapter = new QuoteListAdapter(QuotePage.this, listItems, getActivity());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and the footer, so the last visible position equals
				// count-1 only when the footer is on screen. Only then, once scrolling stops, is
				// another page considered.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&(view.getLastVisiblePosition()==view.getCount()-1)){
					loadMoreIfNeeded();
				}
			}

			public void onScroll(AbsListView view, int first, int count, int total) {
			}
		});
		
		tabContainer = (LinearLayout)findViewById(R.id.quote_bottom_layout);
		favoriteButton = (TextView)findViewById(R.id.quote_favorite_button);
		warningButton =  (TextView)findViewById(R.id.quote_warning_button);
		
		if(priceChart!=null){
			/*初始化主视图*/
			priceChartStyle = new PriceChartStyle();
			// The value has no alpha byte, so as an ARGB colour int it is fully transparent.
			priceChartStyle.setBackgroundColor(0xffffff);
			priceChartStyle.setPriceTextSize(ColorUtil.dipToPx(getContext(),36));
			priceChartStyle.setPriceColor(labelColor);
			priceChartStyle.setChangeTextSize(ColorUtil.dipToPx(getContext(),15));
			priceChartStyle.setChangeColor(labelColor);
			priceChartStyle.setPercentTextSize(ColorUtil.dipToPx(getContext(),15));
			priceChartStyle.setPercentColor(labelColor);
			priceChartStyle.setMargin(ColorUtil.dipToPx(getContext(),10));
			priceChart.addLayer(priceChartStyle);
			priceChart.postInvalidate();
		}
		if(infoChart!=null){
			/*初始化信息区视图*/
			infoChartStyle = new LegendLayer();
			infoChartStyle.setBackgroundColor(0xffffff);
			infoChartStyle.setTextSize(ColorUtil.dipToPx(getContext(),13));
			// The legend is 4 rows by 2 columns. In the setEntry calls below, the first index runs
			// 0 to 3, matching the row count. Open, high, low and net flow fill column 0; the
			// other four fill column 1.
			infoChartStyle.setRowCount(4);
			
			infoChartStyle.setColumnCount(2);
			infoChartStyle.setEntry(0, 0, openItem);
			infoChartStyle.setEntry(1, 0, highItem);
			infoChartStyle.setEntry(2, 0, lowItem);
			infoChartStyle.setEntry(3, 0, netFlowItem);
			infoChartStyle.setEntry(0, 1, turnoverItem);
			infoChartStyle.setEntry(1, 1, peItem);
			infoChartStyle.setEntry(2, 1, pbItem);
			infoChartStyle.setEntry(3, 1, marketValueItem);
			
			infoChart.addLayer(infoChartStyle);
			infoChart.postInvalidate();
		}
		
		if(chartFlipper!=null){
			// The child order is fixed: child 0 is the minute page and child 1 is the K-line page.
			// selectTab, onPageResume and refreshCurrentChart all pick charts by these indexes.
			minutePage = new MinutePage();
			chartFlipper.addView(minutePage.convertToView(this, getActivity().getLayoutInflater(), null, null));
			kLinePage = new KLinePage();
			// This starting type is overwritten with currentTabType every time refreshCurrentChart
			// requests K-line data.
			kLinePage.setKLineType(100);
			kLinePage.setParent(this);
			chartFlipper.addView(kLinePage.convertToView(this, getActivity().getLayoutInflater(), null, null));
		}
		if(mainToolBar!=null){
			mainToolBar.setDividerEnabled(true);
			mainToolBar.setDividerColor(RColor(R.color.toolbar_divider));
			mainToolBar.setDividerWidth(1);
			mainToolBar.setItemTextColor(RColor(R.color.toolbar_font_color));
			mainToolBar.setItemTextSize(17);
			mainToolBar.setItemPadding(0, 0, 0, 0);
			for(int i=0;i<QuoteHome.tabTitles.length;i++){
				PageBarTextItem item = null;
				// Only the last tab gets the ▽ marker, because choosing it opens the popup of
				// other chart types instead of a fixed chart.
				if(i==QuoteHome.tabTitles.length-1){
					item = new PageBarTextItem(i,QuoteHome.tabTitles[i]+"▽");
				}else{
					item = new PageBarTextItem(i,QuoteHome.tabTitles[i]);
				}
				mainToolBar.addItem(item);
			}
			
			mainToolBar.setOnBarMenuWillSelectedListener(new OnBarMenuWillSelectedListener() {
				
				public boolean onBeforeChangeMenuEvent(int classId, PageBarMenuEvent newEvent) {
					/*最后一项弹出其它类型的选择列表*/
					if (newEvent.getIndex() == QuoteHome.tabTitles.length - 1) {
						showTabPopup(newEvent.getView());
						return true;
					} else {
						return false;
					}
				}
			});
			mainToolBar.setOnBarMenuSelectedListener(new OnBarMenuSelectedListener() {
				public void onChanged(PageBarMenuEvent oldEvent,PageBarMenuEvent newEvent) {
					selectTab(newEvent.getIndex());
				}
			});
			mainToolBar.refreshMenu();
		}
		if(infoToolBar!=null){
			infoToolBar.setDividerEnabled(true);
			infoToolBar.setDividerWidth(1);
			infoToolBar.setDividerColor(RColor(R.color.toolbar_divider));
			infoToolBar.setItemTextColor(RColor(R.color.toolbar_font_color));
			infoToolBar.setItemTextSize(17);
			infoToolBar.setItemPadding(0, 0, 0, 0);
			for(int i=0;i<QuoteHome.infoTitles.length;i++){
				PageBarTextItem item = new PageBarTextItem(i,QuoteHome.infoTitles[i]);
				infoToolBar.addItem(item);
			}
			infoToolBar.setOnBarMenuSelectedListener(new OnBarMenuSelectedListener() {
				
				public void onChanged(PageBarMenuEvent oldEvent,PageBarMenuEvent newEvent) {
					// Indexes and sectors show constituents in the list, so switching info tabs
					// does nothing for them. For a stock, cached items for the new key show at
					// once, and a fetch starts only when nothing is cached for it yet.
					if(goods!=null&&goods.getGoodsId()!=0){
						int stock = goods.getGoodsId();
						/*指数和板块不显示资讯*/
						if(FormatUtils.isMarketIndex(stock)||FormatUtils.isSector(stock)){
							return ;
						}
						showTabList(getCurrentInfoKey());
						String key = getCurrentInfoKey();
						if(!listCache.containsKey(key)){
							fetchInfo(infoToolBar.getCurrentItem());
							// While the first page of a tab loads, the footer shows its content
							// area and the no-more text and hides the loading spinner.
							footerView.findViewById(R.id.list_content_progress).setVisibility(View.VISIBLE);
							footerView.findViewById(R.id.list_loading_progress).setVisibility(View.GONE);
							footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.VISIBLE);
						}
					}
				}
			});
			infoToolBar.refreshMenu();
		}
		/*设置点击事件，用于加入或删除自选*/
		favoriteButton.setOnClickListener(new QuotePageZxgClickListener(this));
		marqueeHelper = new ScrollingTextHelper();
		marqueeHelper.setNormalColor(RColor(R.color.text_color_red));
		marqueeHelper.setHighlightColor(RColor(R.color.text_color_bright_green));

		marqueeHelper.setDefaultMark(" ");
		// The three header labels are registered as sort views. Tapping any of them toggles
		// sortAscending and re-requests the constituent list, still sorted by sortIndex.
		marqueeHelper.addSortView(sectionTitle, 3);
		marqueeHelper.addSortView(foreignTitle, 3);
		marqueeHelper.addSortView(foreignRank, 3);
		sortIndex = -140;
		sortAscending = true;
		// The rank label starts in sort state 1, set in the same place as sortAscending = true and
		// sortIndex = -140.
		marqueeHelper.setSortState(foreignRank,1);
		marqueeHelper.setOnSortChangeListener(new OnSortChangeListener() {
			public void onSortChanged(TextView view, int id) {
				if(goods!=null&&goods.getGoodsId()!=0){
					sortAscending = !sortAscending;
					requestListQuote(getStockTypeIndex(), sortAscending, sortIndex);
				}
			}
		});
		
		warningButton.setOnClickListener(new QuotePageSetWarningClickListener(this));
		handler = new QuotePageRefreshHandler(this);
		
		// The theme is applied last, after the toolbars, list, container and helper are assigned.
		// onChangeTheme uses listView without a null check.
		renderTheme();
	}
	
	private void updateTabMenuTitle(){
		// The loop has no break, so the last matching entry in otherTypes decides the title. For
		// example, if currentTabType equals otherTypes[2], the last tab reads otherTitles[2]+"▽".
		// If there is no match, the text goes back to "其它▽", and the menu is refreshed only when
		// the text actually changes.
		PageBarTextItem menuItem = (PageBarTextItem) mainToolBar.getBarMenu().getItem(QuoteHome.tabTitles.length-1);
		String subTitle = null;
		for(int i= 0 ;i<QuoteHome.otherTypes.length;i++){
			if(QuoteHome.otherTypes[i]==currentTabType){
				subTitle = QuoteHome.otherTitles[i];
			}
		}
		if(subTitle!=null&&!subTitle.equals("")){
			menuItem.setText(subTitle+"▽");
			mainToolBar.refreshMenu();
		}else{
			if(!menuItem.getText().startsWith("其它")){
				menuItem.setText("其它▽");
				mainToolBar.refreshMenu();
			}
		}
	}
	
	/**
	 * Tab 0 shows the minute chart (child 0), and every other tab shows the K-line chart (child
	 * 1). The type is read from QuoteHome.tabTypes[index]. The popup handler writes the chosen
	 * type into that array's last slot through setCurrentTabType before calling this, so that
	 * order must be kept.
	 */
	final void selectTab(int index){
		mainToolBar.setCurrentItem(index);
		currentTabType = QuoteHome.tabTypes[index];
		int cIndex = index > 0 ? 1 : 0;
		chartFlipper.setDisplayedChild(cIndex);
		if (tabListener != null) {
			tabListener.onTabChanged(currentTabType);
		}
		refreshCurrentChart();
	}
	
	void showTabPopup(View anchor){
		// The popup and its list are built once, on first use. The width is fixed from the
		// anchor's measured width plus 5 at that moment, and later calls reuse it.
		if(popupWindow==null){
			popupListView = new ListView(getActivity());
			popupListView.setDivider(getContext().getResources().getDrawable(getTheme().getDividerDrawable(true)));
			popupListView.setDividerHeight(1);
			
			popupListView.setVerticalScrollBarEnabled(false);
			popupListView.setCacheColorHint(0);
			
			for(int i = 0;i<QuoteHome.otherTitles.length;i++){
				Map item = new HashMap();
				item.put("type", QuoteHome.otherTitles[i]);
				// popupItems is filled in otherTitles order, so a clicked position indexes
				// otherTypes directly.
				popupItems.add(item);
			}
			
			menuAdapter = new TabMenuAdapter(QuotePage.this, getContext(), popupItems, R.layout.ranking_txt,
					new String[] { "type" },
					new int[] {R.id.ranking_title });
			
			popupListView.setAdapter(menuAdapter);
			popupListView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					setCurrentTabType(QuoteHome.otherTypes[position]);
					selectTab(QuoteHome.tabTypes.length-1);
					if(popupWindow!=null&&popupWindow.isShowing()){
						popupWindow.dismiss();
					}
				}
			});
			popupWindow = new PopupWindow(getActivity());
			int width = anchor.getMeasuredWidth();
			popupWindow.setWidth(width+5);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(
					getTheme().getPopupBackground()));
			popupWindow.setContentView(popupListView);
		}
		
		// The popup is placed just below the anchor: x is the anchor's left on screen, y is its
		// top plus its measured height.
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
				location[1] + anchor.getMeasuredHeight());
	}
	
	/**
	 * The fixed tabs are searched first, leaving out the last slot, then the popup types, all of
	 * which map to the last tab. For example, a type equal to tabTypes[1] gives 1, a type found
	 * only in otherTypes gives tabTypes.length-1, and an unknown type falls back to tab 0.
	 */
	private int indexOfTabType(int type){
		for(int i=0;i<QuoteHome.tabTypes.length-1;i++){
			if(QuoteHome.tabTypes[i]==type){
				return i;
			}
		}
		for(int i=0;i<QuoteHome.otherTypes.length;i++){
			if(QuoteHome.otherTypes[i]==type){
				return QuoteHome.tabTypes.length-1;
			}
		}
		return 0;
	}
	
	/**
	 * Any position outside 0 to 3 falls back to the news key.
	 */
	final String getCurrentInfoKey(){
		String result = newsKey;
		switch(infoToolBar.getCurrentItem()){
		case 0:
			result = newsKey;
			break;
		case 1:
			result = noticeKey;
			break;
		case 2:
			result = findingsKey;
			break;
		case 3:
			result = diagnoseKey;
			break;
		default:
			result = newsKey;
			break;
		}
		return result;
	}
	
	@Override
	protected void onPageResume() {
		super.onPageResume();
		AppLog.debug("sky", "QuotePage->onPageResume");
		visible=true;
		/*tab标签文字设置*/
		updateTabMenuTitle();
		mainToolBar.setCurrentItem(indexOfTabType(currentTabType));
		// Here the chart child is chosen by type (only type 1 gives the minute chart), while
		// selectTab chooses by tab index.
		if(currentTabType==1){
			chartFlipper.setDisplayedChild(0);
		}else{
			chartFlipper.setDisplayedChild(1);
		}
		if(goods!=null && goods.getGoodsId()!=0){
			int stock = goods.getGoodsId();
			// Both chart pages receive the goods id before any request. The pages exist only if
			// chartFlipper was found in initPage.
			minutePage.setGoodsId(stock);
			kLinePage.setGoodsId(stock);
			if(!FormatUtils.isSector(stock)&&!FormatUtils.isMarketIndex(stock)){
				/*对于个股单独处理*/
				showTabList(getCurrentInfoKey());
				String key = getCurrentInfoKey();
				if(!listCache.containsKey(key)){
					fetchInfo(infoToolBar.getCurrentItem());
					footerView.findViewById(R.id.list_content_progress).setVisibility(View.VISIBLE);
					footerView.findViewById(R.id.list_loading_progress).setVisibility(View.GONE);
					footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.VISIBLE);
				}
			}
		}
		
		// A new timer is made on every resume. schedule with a single delay runs
		// QuotePageRefreshTimerTask once, after QuoteHome.delayMillis.
		refreshTimer = new Timer();
		refreshTimer.schedule(new QuotePageRefreshTimerTask(this), QuoteHome.delayMillis);
		
		/*展现快照*/
		int infoType = infoToolBar.getCurrentItem();
		if(infoType==0){
			String[] warningSnapshot = getDBHelper().getStringArray("key_infodetail_quote_news", (String[]) null);
			if(warningSnapshot!=null){
				List list = Arrays.asList(warningSnapshot);
				dbCache.put("news", list);
			}
		}else if(infoType==1){
			String[] warningSnapshot = getDBHelper().getStringArray("key_infodetail_quote_notice", (String[]) null);
			if(warningSnapshot!=null){
				List list = Arrays.asList(warningSnapshot);
				dbCache.put("notice", list);
			}
		}else if(infoType==2){
			String[] warningSnapshot = getDBHelper().getStringArray("key_infodetail_quote_findings", (String[]) null);
			if(warningSnapshot!=null){
				List list = Arrays.asList(warningSnapshot);
				dbCache.put("findings", list);
			}
		}
	}
	
	/**
	 * Nothing happens while auto refresh is on. Otherwise a user-visible page goes through
	 * startRequestTask, and any other page calls requestData directly.
	 */
	final void refreshIfVisible(){
		if(!getIsAutoRefresh()){
			if(getUserVisibleHint()){
				startRequestTask();
			}else{
				requestData();
			}
		}
		
	}
	
	@Override
	protected void onPagePause() {
		AppLog.debug("sky", "QuotePage->onPagePause");
		// The timer is cancelled and nulled before visible is cleared, so a pending one-shot
		// refresh cannot run after the pause, and a second pause skips the cancel.
		if(refreshTimer!=null)refreshTimer.cancel();
		refreshTimer = null;
		visible=false;
		super.onPagePause();
	}

	/*页面相关方法*/
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	public void setCurrentTabType(int currentTab) {
		// Writes the shared static type. If the type is one of the popup types, it is also written
		// into the last slot of the static QuoteHome.tabTypes array, so selectTab on the last tab
		// later reads it back. Fixed tab types leave the array unchanged.
		QuotePage.currentTabType = currentTab;
		/*属于其它类型时，调整最后一个tab的类型*/
		for(int i= 0 ;i<QuoteHome.otherTypes.length;i++){
			if(QuoteHome.otherTypes[i]==QuotePage.currentTabType){
				QuoteHome.tabTypes[QuoteHome.tabTypes.length-1]= QuotePage.currentTabType;
				break;
			}
		}
	}
	
	public void setTabListener(OnTabChangeListener l){
		tabListener = l;
	}
	
	public void setQuoteHome(QuoteHome home){
		quoteHome = home;
	}
	
	public void setPageParam(Object param){
		pageParam = param;
	}
	
	/**
	 * The displayed chart child decides which page refreshes. The K-line type is set from
	 * currentTabType right before each K-line request.
	 */
	public void refreshCurrentChart(){
		if(chartFlipper.getDisplayedChild()==0){
			minutePage.requestData();
		}else{
			kLinePage.setKLineType(currentTabType);
			kLinePage.requestData();
		}
	}
	
	/**
	 * An individual stock shows content child 0 with the stock labels and sends only the header
	 * request. A sector (labels 0, "主要指数") or a market index (labels 1, "成份个股") shows child 1,
	 * sends the header request with volume and rise/fall fields, then the constituent list
	 * request. A null goods does nothing.
	 */
	public void refreshHeaderAndChart(){
		if(goods!=null){
			if(!FormatUtils.isSector(goods.getGoodsId())&&!FormatUtils.isMarketIndex(goods.getGoodsId())){
				/*对于个股单独处理*/
				contentSwitcher.setDisplayedChild(0);
				showPriceLabels();
				requestMinuteQuote();
			}else{
				contentSwitcher.setDisplayedChild(1);
				if(FormatUtils.isSector(goods.getGoodsId())){
					showSectionLabels(0);
				}else{
					showSectionLabels(1);
				}
				requestKLineQuote();
				requestListQuote(getStockTypeIndex(), sortAscending, sortIndex);
			}
		}
	}
	
	/**
	 * The checks run in order, and the first match wins: index 0, fund 1, ETF 2, otherwise 3. The
	 * sector branch also gives 3. For example, a fund id gives 1, and requestListQuote then uses
	 * class 1 with the goods id as its group.
	 */
	final int getStockTypeIndex(){
		int stockTypeIndex = 3;
		if(FormatUtils.isIndex(goods.getGoodsId())){
			stockTypeIndex = 0;
		}else if(FormatUtils.isFund(goods.getGoodsId())){
			stockTypeIndex = 1;
		}else if(FormatUtils.isEtf(goods.getGoodsId())){
			stockTypeIndex = 2;
		}else if(FormatUtils.isSector(goods.getGoodsId())){
			stockTypeIndex = 3;
		}
		return stockTypeIndex;
	}
	
	@Override
	public void requestData() {
		// Both calls only send requests. Their results arrive later through updateFromQuote.
		refreshCurrentChart();
		refreshHeaderAndChart();
	}
	
	/**
	 * Uses the stock layout: a 40dp price, and the right column labelled turnover, PE, PB and
	 * total value. The values are filled by the stock branch of updateFromQuote.
	 */
	private void showPriceLabels(){
		priceChartStyle.setPriceTextSize(ColorUtil.dipToPx(getContext(),40));
		openItem.setLabel(" 开盘: ");
		highItem.setLabel(" 最高: ");
		lowItem.setLabel(" 最低: ");
		netFlowItem.setLabel(" 净流: ");
		turnoverItem.setLabel("换手: ");
		peItem.setLabel("市盈: ");
		pbItem.setLabel("市净: ");
		marketValueItem.setLabel("总值: ");
	}
	
	private void showSectionLabels(int type){
		if(type==0){
			sectionTitle.setText("主要指数");
		}else if(type==1){
			sectionTitle.setText("成份个股");
		}
		
		// Uses the index/sector layout at 35dp. The right column is relabelled for values that
		// updateFromQuote's index branch writes: net flow holds the amount, PE holds the rise
		// count, PB holds the fall count and total value holds the volume.
		priceChartStyle.setPriceTextSize(ColorUtil.dipToPx(getContext(),35));
		openItem.setLabel("开盘: ");
		highItem.setLabel("最高: ");
		lowItem.setLabel("最低: ");
		netFlowItem.setLabel("金额: ");
		turnoverItem.setLabel("  换手: ");
		peItem.setLabel("  上涨: ");
		pbItem.setLabel("  下跌: ");
		marketValueItem.setLabel("  总手: ");
	}
	
	/**
	 * Request order does not matter, because updateFromQuote finds each value with indexOf on the
	 * reply's field ids. Every id it reads must be requested here, since indexOf gives -1 for an
	 * absent id and List.get(-1) throws. Command 1 routes the reply to the header branch.
	 */
	private void requestMinuteQuote(){
		ArrayList stocks = new ArrayList();
		stocks.add(goods.getGoodsId());
		ArrayList fields = new ArrayList();
		fields.add(4);
		fields.add(-140);
		fields.add(-120);
		fields.add(1);
		fields.add(2);
		fields.add(3);
		fields.add(-162);
		fields.add(-165);
		fields.add(-161);
		fields.add(-601);
		fields.add(-164);
		Request request = new Request(new EmptyRequest((short)1));
		request.setMessage(QueryFactory.createQuoteRequest(4,0,stocks,fields,-9999,true,0,0,0,0));
		// Only this request records a start time, which the header branch uses for its timing log.
		requestStartTime = System.currentTimeMillis();
		requestQuote(request, 20200);
	}
	
	/**
	 * The index/sector header request also uses command 1. It adds ids 500, 501, -201 and -202,
	 * which the index branch of updateFromQuote reads.
	 */
	private void requestKLineQuote(){
		ArrayList stocks = new ArrayList();
		stocks.add(goods.getGoodsId());
		ArrayList fields = new ArrayList();
		fields.add(4);
		fields.add(-140);
		fields.add(-120);
		fields.add(1);
		fields.add(2);
		fields.add(3);
		fields.add(500);
		fields.add(501);
		fields.add(-162);
		fields.add(-201);
		fields.add(-203);
		fields.add(-202);
		Request request = new Request(new EmptyRequest((short)1));
		request.setMessage(QueryFactory.createQuoteRequest(4,0,stocks,fields,-9999,true,0,0,0,0));
		requestQuote(request, 20200);
	}
	
	/**
	 * Command 2 routes the reply to the list branch, which reads ids -1, 4 and -140 as name, price
	 * and change percent. Both variants ask for the first 20 rows sorted by sortId. typeOther
	 * lists AppConfig.marketGroup with class 4 and group 0; any other type uses the type as class
	 * and the goods id as group.
	 */
	final void requestListQuote(int goodsType,boolean ascending,int sortId){
		if (goodsType == typeOther) {
			
			ArrayList self = new ArrayList();
			self.add(-1);
			self.add(4);
			self.add(-140);
			Request request = new Request(new EmptyRequest((short)2));
			request.setMessage(QuoteRequestBuilder.newBuilder().setClassType(4)
					.setGroupType(0).addAllFields(self).addGoods(AppConfig.marketGroup).setSortField(sortId).setAscending(ascending).setBegin(0)
					.setSize(20).setLastUpdateTime(0).setLastUpdateDate(0).build());
			requestQuote(request, 20200);
		}else{
			ArrayList self = new ArrayList();
			self.add(-1);
			self.add(4);
			self.add(-140);
			
			Request request = new Request(new EmptyRequest((short)2));
			request.setMessage(QuoteRequestBuilder.newBuilder().setClassType(goodsType)
					.setGroupType(goods.getGoodsId()).addAllFields(self).setSortField(sortId).setAscending(ascending).setBegin(0)
					.setSize(20).setLastUpdateTime(0).setLastUpdateDate(0).build());
			requestQuote(request, 20200);
		}
	}
	
	@Override
	protected void updateFromQuote(ProtobufRequestEntity entity) {
		if(entity instanceof Request){
			Request request = (Request) entity;
			short requestType = request.getCommand();
			if(requestType==1){
				QuoteResponse response = request.getQuota();
				// The log reads goods.getName, so this branch expects goods to be set.
				AppLog.debug("sky", "QuotePage->updateFromQuote(good:"+goods.getName()+")->UseTime:" + (System.currentTimeMillis() - requestStartTime));
				List fields = response.getFieldIds();
				int updateDate = response.getDate();
				int updateTime = response.getTime();
				if(quoteChangeListener!=null){
					// The listener may receive null when the date or time cannot be formatted.
					quoteChangeListener.accept(buildTradeTimeText(updateDate, updateTime));
				}
				List stocks = response.getRows();
				// Only the first row is read, since the request named a single goods. An empty
				// reply leaves the header unchanged.
				if(stocks.size()>0){
					List items = ((QuoteRow)stocks.get(0)).getValues();
					
					int priceIndex = fields.indexOf(4);
					int changePercentIndex = fields.indexOf(-140);
					int changeAmountIndex = fields.indexOf(-120);
					int openIndex = fields.indexOf(1);
					int highIndex = fields.indexOf(2);
					int lowIndex = fields.indexOf(3);
					int turnoverIndex = fields.indexOf(-162);
					
					String open = (String)items.get(openIndex);
					String high = (String)items.get(highIndex);
					String low = (String)items.get(lowIndex);
					String turnover = (String)items.get(turnoverIndex);
					openItem.setValue(FormatUtils.formatPrice(open));
					openItem.setValueColor(labelColor);
					highItem.setValue(FormatUtils.formatPrice(high));
					highItem.setValueColor(labelColor);
					lowItem.setValue(FormatUtils.formatPrice(low));
					lowItem.setValueColor(labelColor);
					turnoverItem.setValue(FormatUtils.formatTurnover(turnover));
					turnoverItem.setValueColor(labelColor);
					
					String price = (String)items.get(priceIndex);
					AppLog.debug("sky", "QuotePage -> price:" + price);
					changeAmount = (String)items.get(changeAmountIndex);
					String changePercent = (String)items.get(changePercentIndex);
					// One colour, taken from the sign of the change amount through getZDPColor, is
					// shared by price, change and percent.
					int color = getZDPColor(ColorUtil.toFloat(changeAmount));
					currentPrice = FormatUtils.formatPrice(price);
					priceChartStyle.setPrice(currentPrice);
					priceChartStyle.setPriceColor(color);
					priceChartStyle.setChange(FormatUtils.formatChange(changeAmount));
					priceChartStyle.setChangeColor(color);
					currentChangePercent = FormatUtils.formatPercent(changePercent);
					priceChartStyle.setPercent(currentChangePercent);
					priceChartStyle.setPercentColor(color);
					// A positive change percent gives the up arrow and a negative one the down
					// arrow. Exactly zero leaves b null, which clears any earlier arrow.
					float fChangePercent = Float.parseFloat(changePercent);
					Bitmap b = null;
					if (fChangePercent > 0) {
						b = BitmapFactory.decodeResource(getContext().getResources(),
								R.drawable.arrow_up);
					} else if (fChangePercent < 0) {
						b = BitmapFactory.decodeResource(getContext().getResources(),
								R.drawable.arrow_down);
					}
					priceChartStyle.setArrow(b);
					
					// The stock branch reads ids that only requestMinuteQuote asks for, and the
					// index branch reads ids that only requestKLineQuote asks for, so each kind of
					// goods must keep its own request.
					if(!FormatUtils.isSector(goods.getGoodsId())&&!FormatUtils.isMarketIndex(goods.getGoodsId())){
						int netFlowIndex = fields.indexOf(-165);
						int peIndex = fields.indexOf(-161);
						int marketValueIndex = fields.indexOf(-601);
						int pbIndex = fields.indexOf(-164);
						String netFlow = (String)items.get(netFlowIndex);
						String pe = (String)items.get(peIndex);
						String pb = (String)items.get(pbIndex);
						String marketValue = (String)items.get(marketValueIndex);
						
						netFlowItem.setValue(FormatUtils.formatNetFlow(netFlow, FormatUtils.oneDecimalFormat));
						netFlowItem.setValueColor(labelColor);
						peItem.setValue(FormatUtils.formatPe(pe));
						peItem.setValueColor(labelColor);
						pbItem.setValue(FormatUtils.formatPb(pb));
						pbItem.setValueColor(labelColor);
						marketValueItem.setValue(FormatUtils.formatMarketValue(marketValue));
						marketValueItem.setValueColor(labelColor);
					}else{
						/*解析指数*/
						int volumeIndex = fields.indexOf(500);
						int amountIndex = fields.indexOf(501);
						int riseIndex = fields.indexOf(-201);
						fields.indexOf(-203);
						int fallIndex = fields.indexOf(-202);
						
						String volume = (String)items.get(volumeIndex);
						String amount = (String)items.get(amountIndex);
						String rise = (String)items.get(riseIndex);
						String fall = (String)items.get(fallIndex);
						
						if (FormatUtils.isSector(goods.getGoodsId())) {
							marketValueItem.setValue(FormatUtils.formatVolumeText(volume));
							marketValueItem.setValueColor(labelColor);
						} else {
							// Market index volume is cut to whole hundreds with long division, for
							// example "123456" gives 1234, before formatting. Sector volume is
							// formatted from the raw text instead.
							long sl = Long.valueOf(volume) / 100;
							marketValueItem.setValue(FormatUtils.formatVolume(sl));
						}
						
						netFlowItem.setValue(FormatUtils.formatAmount(amount));
						netFlowItem.setValueColor(labelColor);
						peItem.setValue(rise);
						peItem.setValueColor(labelColor);
						pbItem.setValue(fall);
						pbItem.setValueColor(labelColor);
					}
					
					// postInvalidate queues a redraw and may be called from a thread other than
					// the UI thread.
					infoChart.postInvalidate();
					priceChart.postInvalidate();
				}
				
			}else if(requestType==2){
				QuoteResponse response = request.getQuota();
				// A null or empty list reply leaves the current rows and the trade time text
				// unchanged.
				if(response!=null&&response.getRows().size()!=0){
					int updateDate = response.getDate();
					int updateTime = response.getTime();
					if(quoteChangeListener!=null){
						quoteChangeListener.accept(buildTradeTimeText(updateDate, updateTime));
					}
					List fields = response.getFieldIds();
					int changePercentIndex = fields.indexOf(-140);
					int nameIndex = fields.indexOf(-1);
					int priceIndex = fields.indexOf(4);
					List stocks = response.getRows();
					List groupItems = new ArrayList();
					for (int i = 0; i < stocks.size(); i++) {
						QuoteRow row = (QuoteRow) stocks.get(i);
						int goodsId = row.getGoodsId();
						String price = row.getValue(priceIndex);
						String changePercent = row.getValue(changePercentIndex);
						String name = row.getValue(nameIndex);
						// The list shows a code derived from the goods id. The id itself is kept
						// in the bean so that onItemClick can open that goods.
						String code = StringUtils.toGoodsCode(String.valueOf(goodsId));
						groupItems.add(new QuoteBean(20200, name, code, price, changePercent, goodsId));
					}
					
					// The adapter's list is replaced in place and then notified. The early return
					// marks the end of the list branch.
					listItems.clear();
					listItems.addAll(groupItems);
					listAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
	
	/**
	 * Returns null when either formatted piece is null or empty. Otherwise the status word is
	 * chosen by comparing time with two ranges, inclusive at both ends. For example, 101500 falls
	 * in the first range and gives "交易中 ". On a date equal to AppConfig.sExpiredDate, 120000 is in
	 * neither range, not below 91500 and not above 150000, so it gives "午盘休息 ". Any other date
	 * outside the ranges gives "非交易时间 ".
	 */
	private String buildTradeTimeText(int date,int time){
		String dateText =FormatUtils.formatDate(String.valueOf(date), "-");
		String timeText = FormatUtils.formatTime(String.valueOf(time));
		if(dateText==null||dateText.equals("")||
				timeText==null||timeText.equals("")){
			return null;
		}
		String szText;
		/*可交易时间的提示*/
		if((time>=91500&&time<=113000)||
				(time>=130000&&time<=150000)){
				szText = "交易中 ";
				
			}else{
				if(date==AppConfig.sExpiredDate){
					if(time<91500){
						szText = "开盘前 ";
					}else if(time>150000){
						szText = "已收盘 ";
					}else{
						szText = "午盘休息 ";
					}
				}else{
					szText = "非交易时间 ";
				}
			}
		return szText + dateText + " " + timeText;
	}
	
	@Override
	public Theme onChangeTheme(int type) {
		Theme theme = super.onChangeTheme(type);
		textColor = theme.getTextColor();
		labelColor = theme.getLabelColor();
		int bgId = theme.getToolBarBackground();
		if(infoToolBar!=null)infoToolBar.setBackgroundResource(bgId);
		if(mainToolBar!=null)mainToolBar.setBackgroundResource(bgId);
		if(tabContainer!=null)tabContainer.setBackgroundResource(theme.getBottomBarBackground());
		if (marqueeHelper != null) {
			marqueeHelper.setHighlightColor(theme.getSecondaryColor());
			marqueeHelper.setNormalColor(labelColor);
			marqueeHelper.refresh();
		}
		
		if (infoToolBar != null) {
			infoToolBar.setItemTextColor(textColor);
			infoToolBar.setDividerColor(theme.getDividerColor());
			infoToolBar.setItemSelectedTextColor(RColor(R.color.selected_color));
			for (PageBarMenuEvent event : (List<PageBarMenuEvent>) infoToolBar.getBarMenu().getItems()) {
				event.setBackgroundResource(R.drawable.bg_item);
			}
			infoToolBar.refreshMenu();
		}
		if (mainToolBar != null) {
			mainToolBar.setItemTextColor(textColor);
			mainToolBar.setDividerColor(theme.getDividerColor());
			mainToolBar.setItemSelectedTextColor(RColor(R.color.selected_color));
			for (PageBarMenuEvent event : (List<PageBarMenuEvent>) mainToolBar.getBarMenu().getItems()) {
				event.setBackgroundResource(R.drawable.bg_item);
			}
			mainToolBar.refreshMenu();
		}
		if(chartContainer!=null)chartContainer.setBackgroundColor(theme.getChartBackgroundColor());
		// listView is used without a null check, so this runs only after initPage has assigned it.
		listView.setDivider(getResources().getDrawable(getTheme().getListDivider()));
		return theme;
	}
	
	/**
	 * Info types 0 to 2 send command 6300 with the class name, 12 items and the sort id of the
	 * last cached bean, which is 0 before any page arrives. Type 3 sends command 10701, asking for
	 * two keys built from the goods code. Any other type, or a zero goods id, sends nothing.
	 */
	final void fetchInfo(int infoType){
		int stock = goods.getGoodsId();
		if (stock != 0) {
			String cls = null;
			switch (infoType) {
				case 0:
					cls = "个股新闻";
				break;
				case 1:
					cls = "个股公告";
				break;
				case 2:
					cls = "个股研报";
				break;
			}
			if(infoType==0||infoType==1||infoType==2){
				JSONObject jobject = new JSONObject();
				try {
					jobject.put("cls", cls);
					jobject.put("direction",1);
					jobject.put("sortid",getSortId());
					jobject.put("stock", String.valueOf(stock));
					jobject.put("size", 12);
					jobject.put("token", getToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestInfo(jobject, (short) 6300);
			}else if(infoType==3){
				JSONObject jobject = new JSONObject();
				try {
					String code = StringUtils.toGoodsCode(String.valueOf(stock));
					JSONArray array = new JSONArray();
					JSONObject stockitem = new JSONObject();
					stockitem.put("goodsid", code);
					JSONArray stockkeys = new JSONArray();
					stockkeys.add("AiChaoGu_StockDes_All"+code);
					stockkeys.add("sdstockscoreex"+code);
					stockitem.put("keys", stockkeys);
					array.add(stockitem);
					jobject.put("info", array);
					jobject.put("token", getToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestInfo(jobject, (short) 10701);
			}
		}
		
	}
	
	/**
	 * Only news failures are handled. Failures of other commands leave the list and its footer
	 * unchanged.
	 */
	@Override
	protected void updateWhenNetworkError(short cmd) {
		// A failed news request ends loadingMore, so the end of the list can ask again.
		if (cmd == 6300)
			hideLoadingFooter();
	}
	
	@Override
	public void updateFromInfo(ProtoRequest packet) {
		// 6300 carries pages of news, notices or research, 10701 carries diagnosis, and 4800
		// carries the user's warning list for the warning button.
		short packetType = packet.getCommand();
		String cmdType = "news";
		if(packetType==6300){
			MsgData msgData = ((MsgDataRequest)packet).getResponse();
			// An empty reply clears loadingMore and returns early, so the list stays as it was.
			if(msgData==null||msgData.getData()==null){
				loadingMore = false;
				return;
			}
			String text = msgData.getData();
			try {
				JSONObject jobject = JSON.parseObject(text);
				String cls = jobject.getString("cls");
				int nEnd = jobject.getIntValue("end");
				JSONArray list = jobject.getJSONArray("news");
				int listCount = list.size();
				// The key comes from the cls in the reply, not from the selected tab. A reply for
				// a tab the user has left is still stored under its own key. An unknown cls is
				// stored as news.
				if(cls.equals("个股新闻")){
					cmdType = newsKey;
				}else if(cls.equals("个股公告")){
					cmdType = noticeKey;
				}else if(cls.equals("个股研报")){
					cmdType = findingsKey;
				}else{
					cmdType = newsKey;
				}
				List data;
				// Pages accumulate: an existing list is appended to, and the first reply creates
				// the list and registers it.
				if(listCache.containsKey(cmdType)){
					data = (List)listCache.get(cmdType);
				}else{
					data = new ArrayList();
					listCache.put(cmdType, data);
				}
				ArrayList innerList;
				if(listCacheMap.containsKey(cmdType)){
					innerList = (ArrayList)listCacheMap.get(cmdType);
				}else{
					innerList = new ArrayList();
					listCacheMap.put(cmdType, innerList);
				}
				// Each item adds one map and one bean in the same order. Position i in listItems
				// then matches entry i in listCacheMap's list, which onItemClick relies on.
				for(int i=0;i<list.size();i++){
					JSONObject news = list.getJSONObject(i);
					String time = news.getString("pt");
					String title = news.getString("title");
					String url = news.getString("content_url");
					String author = news.getString("from");
					// Each item's sortid is stored in its bean. getSortId sends the last one back
					// to fetch the following page.
					int index = news.getIntValue("sortid");
					
					String category = null;
					/*来源改为对应资讯的分类*/
					switch(cmdType.equals(noticeKey) ? 1 : cmdType.equals(findingsKey) ? 2 : 0){
						case 0:
							category = "个股新闻";
							break;
						case 1:
							category = "个股公告";
							break;
						case 2:
							category = "个股研报";
							break;
					}
					
					/*添加到缓存*/
					Map map = new HashMap();
					map.put("key_content_url", url);
					map.put("key_title", title);
					map.put("key_time", time);
					map.put("key_from", author);
					map.put("key_sortcls", category);
					map.put("key_author", "");
					map.put("key_related_stocks", "");
					innerList.add(map);
					
					// Every bean of this page carries the reply's end flag and item count.
					// loadMoreIfNeeded reads both from the last bean.
					QuoteBean bean = new QuoteBean(6300,url,title,time,author,false,category,nEnd,listCount,index);
					data.add(bean);
				}
				listCacheMap.put(cmdType, innerList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The list is redrawn only when the reply belongs to the tab on screen. Other replies
			// just fill the cache.
			if(cmdType.equals(getCurrentInfoKey())){
				showTabList(cmdType);
			}
			
			// The footer is hidden and loadingMore cleared even when parsing failed, so the end of
			// the list can ask again.
			hideLoadingFooter();
		}else if(packetType==10701){
			if(packet instanceof MsgDataRequest){
				MsgData msgData = ((MsgDataRequest)packet).getResponse();
				if(msgData==null||msgData.getData()==null){
					return;
				}else{
					String text = msgData.getData();
					try {
						JSONObject jobject = JSON.parseObject(text);
						jobject.getIntValue("code");
						jobject.getString("info");
						// Only the first element of info is read. Each entry of its rep array is
						// matched by key against the two keys fetchInfo built from the same goods
						// code.
						JSONArray list = jobject.getJSONArray("info");
						cmdType = diagnoseKey;
						List data;
						if(listCache.containsKey(cmdType)){
							data = (List)listCache.get(cmdType);
						}else{
							data = new ArrayList();
							listCache.put(cmdType, data);
						}
						if(list.size()>0){
							JSONObject time_stocks = list.getJSONObject(0);
							time_stocks.getString("goodsid");
							JSONArray reports = time_stocks.getJSONArray("rep");
							String code2 = StringUtils.toGoodsCode(String.valueOf(goods.getGoodsId()));
							for(int i=0;i<reports.size();i++){
								JSONObject report = reports.getJSONObject(i);
								String listKey = report.getString("k");
								if(listKey.equals("AiChaoGu_StockDes_All" + code2)){
									// The description value is itself a JSON text, parsed again
									// into up to six beans that are appended in a fixed order.
									parseDiagnoseItems(JSON.parseObject(report.getString("v")), data);
								}else if(listKey.equals("sdstockscoreex"+code2)){
									String items = report.getString("v");
									QuoteBean bean = new QuoteBean(10701,items);
									// The score bean is inserted at position 0, so it heads the
									// diagnosis list whatever order the keys arrive in.
									data.add(0, bean);
								}
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}							
				}
			}
			// For 10701, cmdType is "diagnose" only after a parsed reply, so an early exit or a
			// non-MsgDataRequest packet compares the default "news" key instead.
			if(cmdType.equals(getCurrentInfoKey())){
				showTabList(cmdType);
			}
		}else if(packetType==4800){
			// A result of 0 means existing warnings were returned: they are parsed, and the edit
			// page opens only if this goods can still be added. A result of 8 marks the warning
			// list empty and opens the page directly. Other results do nothing.
			MsgData msgData = ((MsgDataRequest)packet).getResponse();
			if(msgData==null||msgData.getData()==null){
				showTip("获取预警失败，请重试");
				return;
			}else{
				String text = msgData.getData();
				try {
					JSONObject jobject = JSON.parseObject(text);
					int code = jobject.getIntValue("result");
					if(code==0){
						String value = jobject.getString("value");
						StockWarnManager.getInstance().setEmpty(false);
						StockWarnManager.getInstance().parseWarnings(value,this);
						/*如果达到上限，则提示添加失败，否则跳转到预警编辑页面*/
						if(StockWarnManager.getInstance().canAddWarning(String.valueOf(goods.getGoodsId()))){
							PageIntent intent = new PageIntent(QuotePage.this, SetWarningPage.class);
							Bundle extras = new Bundle();
							extras.putString("stock_name", goods.getName());
							extras.putString("stock_code", goods.getCode());
							extras.putInt("stock_id", goods.getGoodsId());
							extras.putString("stock_price", currentPrice);
							extras.putString("stock_zdf", currentChangePercent);
							extras.putString("stock_zd", changeAmount);
							intent.setArguments(extras);
							intent.setAnimationEnabled(true);
							if(AppConfig.isOffline){
								// When AppConfig.isOffline is set, the page opens into
								// R.id.tab_invaliddata instead of the normal loading layout.
								startPage(R.id.tab_invaliddata, intent);
							}else{
								startPage(AppConfig.loadingLayoutRes, intent);
							}
							
						}else{
							showTip("预警个股数量已达到上限");
						}
					}else if(code==8){
						StockWarnManager.getInstance().setEmpty(true);
						PageIntent intent = new PageIntent(QuotePage.this, SetWarningPage.class);
						Bundle extras = new Bundle();
						extras.putString("stock_name", goods.getName());
						extras.putString("stock_code", goods.getCode());
						extras.putInt("stock_id", goods.getGoodsId());
						extras.putString("stock_price", currentPrice);
						extras.putString("stock_zdf", currentChangePercent);
						extras.putString("stock_zd", changeAmount);
						intent.setArguments(extras);
						intent.setAnimationEnabled(true);
						if(AppConfig.isOffline){
							startPage(R.id.tab_invaliddata, intent);
						}else{
							startPage(AppConfig.loadingLayoutRes, intent);
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Only root[0].Data[0] is read. Each description key found there adds one bean with its own
	 * icon and title. Missing keys are skipped, so the list can hold anywhere from zero to six
	 * entries.
	 */
	private void parseDiagnoseItems(JSONObject object,List data){
		try {
			JSONArray root = object.getJSONArray("root");
			if(root.size()>0){
				JSONArray datas = root.getJSONObject(0).getJSONArray("Data");
				if(datas.size()>0){
					JSONObject data0 = datas.getJSONObject(0);
					if(data0.containsKey("StockTechDes")){
						String detail = data0.getString("StockTechDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_move,"个股走势",detail);
						data.add(bean);
					}
					if(data0.containsKey("MsgDes")){
						String detail = data0.getString("MsgDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_message,"消息评测",detail);
						data.add(bean);
					}
					if(data0.containsKey("BasicDes")){
						String detail = data0.getString("BasicDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_basic,"公司运营",detail);
						data.add(bean);
					}
					if(data0.containsKey("FunDes")){
						String detail = data0.getString("FunDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_agency,"机构动向",detail);
						data.add(bean);
					}
					if(data0.containsKey("BlockTechDes")){
						String detail = data0.getString("BlockTechDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_list,"板块走势",detail);
						data.add(bean);
					}
					if(data0.containsKey("IndustryDes")){
						String detail = data0.getString("IndustryDes");
						QuoteBean bean = new QuoteBean(10701,R.drawable.diagnose_industry,"行业背景",detail);
						data.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the list header. Subtracting one turns the rest into listItems indexes.
		if(position>0){
			position--;
			if(goods!=null&&goods.getGoodsId()!=0){
				int stock = goods.getGoodsId();
				/*指数和板块的列表是成份个股，点击进入行情*/
				if(FormatUtils.isMarketIndex(stock)||FormatUtils.isSector(stock)){
					// For an index or sector, the rows are constituent beans from the list reply,
					// and a click opens that constituent's quote.
					QuoteBean bigDataHome = (QuoteBean) listItems.get(position);
					int stockId = bigDataHome.getGoodsId();
					String stockName = bigDataHome.getName();
					gotoQuote(new Goods(stockId, stockName));
					return;
				}
				int pageIndex = infoToolBar.getCurrentItem();
				
				// For a stock, the maps cached for the current key are passed on with the row
				// position. The diagnosis tab (3) has no case, so its rows open nothing.
				ArrayList data = (ArrayList) listCacheMap.get(getCurrentInfoKey());
				switch(pageIndex){
					case 0:
						gotoInfoStock(data,position, "key_infodetail_quote_news");
						break;
					case 1:
						gotoInfoStock(data,position, "key_infodetail_quote_notice");
						break;
					case 2:
						gotoInfoStock(data,position, "key_infodetail_quote_findings");
						break;
				}
			}
		}
	}
	
	/**
	 * Another page is fetched only if all of these hold: no load in progress, the last page's end
	 * flag is not 1, that page held at least 10 items, at most 40 beans are cached, the goods is a
	 * stock, and the tab is 0 to 2. For example, pages of 12 reach 36 beans and one more fetch
	 * gives 48, after which paging stops. A page of 9 also stops it.
	 */
	final void loadMoreIfNeeded(){
		String key = getCurrentInfoKey();
		if(listCache.containsKey(key)){
			List data = (List) listCache.get(key);
			if (data != null) {
				int size = data.size();
				if (size >= 1) {
					/*根据最后一条的情况，判断是否应该加载更多*/
					QuoteBean last = (QuoteBean) data.get(size - 1);
					int end = last.getEnd();
					int pageSize = last.getPageSize();
					if (!loadingMore && end != 1 && pageSize >= 10 && size <= maxListSize
							&& !FormatUtils.isSector(goods.getGoodsId()) && !FormatUtils.isMarketIndex(goods.getGoodsId())) {
						int infoType = infoToolBar.getCurrentItem();
						if(infoType==0||infoType==1||infoType==2){
							fetchInfo(infoType);
							loadingMore=true;
							footerView.findViewById(R.id.list_content_progress).setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}
	
	/**
	 * This is the single place where a finished or failed page load resets the footer spinner and
	 * allows paging again.
	 */
	private void hideLoadingFooter(){
		footerView.findViewById(R.id.list_content_progress).setVisibility(View.GONE);
		loadingMore = false;
	}
	
	/**
	 * Reads the sort id of the last cached bean for the selected tab, or 0 when nothing is cached.
	 * That makes the first fetch of a tab start from the top.
	 */
	private int getSortId(){
		String key = getCurrentInfoKey();
		int sortId = 0;
		if(listCache.containsKey(key)){
			List data = (List) listCache.get(key);
			if(data!=null&&data.size()>0){
				QuoteBean bean = ((QuoteBean) data.get(data.size() -1));
				if(bean!=null){
					sortId = bean.getSortId();
				}
			}
		}
		return sortId;
	}
	
	public void setQuoteChangeListener(OnQuoteChangeListener quoteChangeListener) {
		this.quoteChangeListener = quoteChangeListener;
	}
	
	/**
	 * The confirm action belongs to QuotePageLoginDialogListener. Text and colours are set here on
	 * the shown dialog.
	 */
	final void showLoginDialog(){
		ConfirmDialog dialog = new ConfirmDialog(getContext(), new QuotePageLoginDialogListener(this));
		dialog.show();
		dialog.setMessage("请先登录后再设置预警");
		dialog.setConfirmText("立即登录");
		dialog.setBackgroundColor(getTheme().getDialogBackgroundColor());
		dialog.setMessageColor(getTheme().getDialogTextColor());
		dialog.setConfirmTextColor(getTheme().getTextColor());
		dialog.setCancelTextColor(getTheme().getTextColor());
	}
	
	/**
	 * An unknown or empty key leaves listItems empty. The caller must notify the adapter
	 * afterwards.
	 */
	public void loadTabList(String key) {
		this.listItems.clear();
		if(listCache.containsKey(key)){
			List data = (List)listCache.get(key);
			if(data!=null&&data.size()>0){
				listItems.addAll(data);
			}
		}
	}
	
	/**
	 * With items, the spinner is hidden, and the no-more text shows when there are fewer than 7
	 * items. With no items, the spinner shows in place of the text while the first page is
	 * awaited.
	 */
	private void showTabList(String key){
		loadTabList(key);
		listAdapter.notifyDataSetChanged();
		
		if(listItems!=null&&listItems.size()>0){
			footerView.findViewById(R.id.list_loading_progress).setVisibility(View.GONE);
			if(listItems.size()<7){
				footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.VISIBLE);
			}else{
				footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.GONE);
			}
		}else{
			footerView.findViewById(R.id.list_loading_progress).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.GONE);
		}
	}
}
