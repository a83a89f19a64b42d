/*
 * Builds the market home screen: an ad area, four live index tiles and a three-page switcher whose
 * tabs appear twice, once in the scroll content and once in a floating bar. initPage inflates the
 * layout, wires both tool bars and the switcher, and fills indexHolders with one view holder per
 * index code. requestData asks for three fields of the four codes, and updateFromQuote writes each
 * returned row into the holder found by its code. initData may schedule an ad check, and
 * updateFromInfo shows or hides the ad container from the reply. Scrolling, broadcasts, login and
 * theme changes then update the floating bar, push icon, login icon and colours. initPage must run
 * before any quote reply or theme change, because those paths read indexHolders and the views
 * without null checks.
 */
package cn.galvizo.acg.page.market;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuotaResponse;
import cn.galvizo.acg.goods.proto.QuoteRequestBuilder;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StockCodeUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.adv.AdvPage;
import cn.galvizo.acg.page.adv.AdvRefreshListener;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.service.push.PushHelper;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarCustomItem;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.widget.BoundsChangeListener;
import cn.galvizo.sky.libs.widget.FixScrollView;
import cn.galvizo.sky.libs.widget.PageSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 市场主页面
 */
public class MarketHome extends PageImpl implements BoundsChangeListener {

    /**
     * Shared across all instances because it is static. It is null until the first initPage and is
     * then replaced by a MarketHomeHandler built for the newest page.
     */
    public static Handler handler = null;

    /**
     * Holds the AdvPage view. updateFromInfo shows or hides it together with advCloseButton.
     */
    RelativeLayout advContainer = null;

    // 广告页面关闭按钮
    ImageView advCloseButton = null;

    // 主界面PageSwitcher 用于切换：资讯、热点、解说
    PageSwitcher pageSwitcher = null;

    // 一级导航条
    ToolBar topToolBar = null;

    // 二级导航条
    ToolBar bottomToolBar = null;

    // 底层导航
    private LinearLayout tabLayout = null;

    // 浮层导航条
    LinearLayout floatingTabLayout = null;

    // 请求参数：指数代码
    // 指数： 1：上证指数  1399001：深证指数  1399005：中小板指  1399006：创业板指
    int[] quoteIds = {1, 1399001, 1399005, 1399006};

    // 显示的四大指数
    private String[] wrappedTabTitles = {"上证\n指数", "深证\n指数", "中小\n板指", "创业\n板指"};

    // 指数名称
    String[] indexNames = {"上证指数", "深证指数", "中小板指", "创业板指"};

    // 4大指数的View Id
    private int[] indexViewIds = {R.id.tab_layout_one, R.id.tab_layout_two, R.id.tab_layout_three, R.id.tab_layout_four};

    // MarketHomeQuoteHolder集合（用于存储四大指数的View）
    private Map indexHolders = new HashMap();

    /**
     * Delivers scroll changes to onBoundsChanged, since initPage registers this page as its
     * listener.
     */
    FixScrollView scrollView = null;

    /**
     * Assigned each time onCreatePageBarMenu inflates the bar, so it always points at the button
     * in the current title bar.
     */
    ImageView pushIcon = null;

    /**
     * Stays null until onCreatePageBarMenu runs, which is why updateLoginIcon checks it first.
     */
    private ImageView loginIcon = null;

    /**
     * Only refreshAdv is called on it. It is set in initPage, and updateFromInfo will not show the
     * ad while it is null.
     */
    private AdvRefreshListener advPage = null;

    /**
     * -9999 means "not measured yet". It is filled on the first onBoundsChanged call, together
     * with scrollViewTop and tabTop.
     */
    private int secondBarHeight = -9999;

    private int scrollViewTop = -9999;

    /**
     * Scroll offset at which the in-content tab row reaches the top. It stays at -9999 until the
     * first scroll event measures it.
     */
    int tabTop = -9999;

    /**
     * Cached visibility of the floating bar, so setVisibility is called only when the state
     * actually flips. It must start as INVISIBLE to match the state set in initPage.
     */
    int floatingTabVisibility = View.INVISIBLE;

    /**
     * Recoloured with the theme background in onChangeTheme.
     */
    View headerView = null;

    View contentBackgroundView = null;

    // 分割线
    View dividerViewOne = null;

    // 分割线（与dividerViewOne取自同一个View Id）
    View dividerViewTwo = null;

    private int pendingState = 0;

    int selectedIndex = -1;

    /**
     * Schedules the ad check at most once per calendar day. The stored last-click date is compared
     * with today as integers, and the default 0 makes any positive date count as newer. If reading
     * the value or parsing the date string fails, for example with a NumberFormatException, the
     * catch block forces a request.
     */
    @Override
    protected void initData() {
        boolean isRequestAdv = false;

        try {
            // 获取一个Int类型的DB值
            int lastClickDate = getDBHelper().getInt("key_last_click_adv_date", 0);

            int currentDay = Integer.valueOf(DateUtil.getCurrentDate());

            isRequestAdv = currentDay > lastClickDate;
        } catch (Exception ex) {
            isRequestAdv = true;
        }

        if (isRequestAdv) {
            // The Handler is bound to the calling thread's looper, and MarketHomeUpdateTask runs
            // after a 1500 ms delay.
            new Handler().postDelayed(new MarketHomeUpdateTask(this), 1500);
        }
    }

    /**
     * Every findViewById below depends on setContentView having run first. The tool bars, switcher
     * and tiles are wired here, and the static handler is rebound to this page.
     */
    @Override
    protected void initPage() {
        // 设置布局文件
        MarketHome.this.setContentView(R.layout.page_market);

        // 获取广告容器
        this.advContainer = (RelativeLayout) MarketHome.this.findViewById(R.id.ad_container);
        // AdvPage is created by hand and its view is inflated with this page as the owner. The
        // object is kept in advPage so updateFromInfo can call refreshAdv on it later.
        AdvPage ap = new AdvPage();
        View adv = ap.convertToView(MarketHome.this, MarketHome.this.getActivity().getLayoutInflater(), null, null);
        this.advPage = ap;
        RelativeLayout.LayoutParams advLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 makes the ad view the container's first child, so any children declared in the
        // layout draw above it.
        this.advContainer.addView(adv, 0, advLP);

        // 广告页面关闭按钮
        this.advCloseButton = (ImageView) MarketHome.this.findViewById(R.id.adv_close_button);
        this.advCloseButton.setOnClickListener(new MarketHomeAdvCloseClick(this));

        // 初始化滚动视图
        this.scrollView = (FixScrollView) MarketHome.this.findViewById(R.id.scroll_view);
        // Stretches the scroll content to at least the viewport height, so the page fills the
        // screen even when it is short.
        this.scrollView.setFillViewport(true);

        // 底层导航
        this.tabLayout = (LinearLayout) MarketHome.this.findViewById(R.id.tab_layout);

        // 浮层导航条
        this.floatingTabLayout = (LinearLayout) MarketHome.this.findViewById(R.id.floating_tab_layout);

        // 初始化topToolBar
        this.topToolBar = (ToolBar) MarketHome.this.findViewById(R.id.tool_bar);

        // 初始化bottomToolBar
        this.bottomToolBar = (ToolBar) MarketHome.this.findViewById(R.id.floating_tool_bar);

        // onBoundsChanged now receives every scroll offset change of this view.
        this.scrollView.setOnScrollListener(this);
        // Starts hidden to match the initial floatingTabVisibility. If the two disagreed, the
        // first toggle in onBoundsChanged would be skipped.
        this.floatingTabLayout.setVisibility(View.INVISIBLE);
        this.headerView = MarketHome.this.findViewById(R.id.header_view);
        this.contentBackgroundView = MarketHome.this.findViewById(R.id.background_view_two);
        this.dividerViewOne = MarketHome.this.findViewById(R.id.divider_view_one);
        this.dividerViewTwo = MarketHome.this.findViewById(R.id.divider_view_one);

        // 分割线颜色
        this.dividerViewOne.setBackgroundColor(this.RColor(R.color.page_topbar_selected_text_colr));
        // Both fields hold the same view, so this line sets that view's colour a second time.
        this.dividerViewTwo.setBackgroundColor(this.RColor(R.color.page_topbar_selected_text_colr));

        // topToolBar初始化工作
        if (this.topToolBar != null) {
            this.topToolBar.setItemPadding(0, 0, 0, 0);

            // 设置文本颜色
            this.topToolBar.setItemSelectedTextColor(this.RColor(R.color.page_topbar_selected_text_colr));

            // 设置文本大小
            this.topToolBar.setItemTextSize(17);

            // 设置滑块背景，也即选中状态的背景
            this.topToolBar.setSliderBackgroundResource(R.drawable.page_bar_tab_slider_bg);

            // 设置Tab选中监听器
            this.topToolBar.setOnBarMenuSelectedListener(new MarketHomeTabListener(this));
        }

        // bottomToolBar初始化工作
        if (this.bottomToolBar != null) {
            this.bottomToolBar.setItemPadding(0, 0, 0, 0);

            // 设置文本颜色
            this.bottomToolBar.setItemSelectedTextColor(this.RColor(R.color.page_topbar_selected_text_colr));

            // 设置文本大小
            this.bottomToolBar.setItemTextSize(17);

            // 设置滑块背景，也即选中状态的背景
            this.bottomToolBar.setSliderBackgroundResource(R.drawable.page_bar_tab_slider_bg);

            // 设置Tab选中监听器
            this.bottomToolBar.setOnBarMenuSelectedListener(new MarketHomeScrollTabListener(this));
        }

        // 该组件管理着资讯、热点、解说的页面切换
        this.pageSwitcher = (PageSwitcher) MarketHome.this.findViewById(R.id.page_switcher);

        // Inside this block both tool bars are used without their own null checks, so they must
        // exist whenever the switcher does.
        if (this.pageSwitcher != null) {
            // Page switch events go to MarketHomePageChangeListener.
            this.pageSwitcher.setOnPageSwitchListener(new MarketHomePageChangeListener(this));

            // ========================【初始化“市场资讯”，并添加到PageSwitcher中】=============
            // 一级导航条的标题项
            PageBarTextItem marketInfoPageBarItemTop = new PageBarTextItem(0, "市场资讯");

            // 浮层导航条的标题项
            PageBarTextItem marketInfoPageBarItemBottom = new PageBarTextItem(0, "市场资讯");

            // 市场资讯Page
            MarketInfoPage marketInfoPage = new MarketInfoPage();

            // The top bar receives its tab through the page's registBar. The floating bar gets a
            // separate item with the same id, added through both addItem and addItemView.
            marketInfoPage.registBar(this.topToolBar, marketInfoPageBarItemTop);

            // Item ids 0, 1 and 2 follow the order in which pages are added to the switcher, so
            // the same index selects matching tabs and pages.
            this.bottomToolBar.addItem(marketInfoPageBarItemBottom);
            this.bottomToolBar.addItemView(marketInfoPageBarItemBottom);
            this.pageSwitcher.addPage(marketInfoPage);
            // ========================================================================


            // ========================【初始化“行情热点”，并添加到PageSwitcher中】=============
            // 一级导航条的标题项
            PageBarTextItem newsPageBarItemTop = new PageBarTextItem(1, "行情热点");

            // 浮层导航条的标题项
            PageBarTextItem newsPageBarItemBottom = new PageBarTextItem(1, "行情热点");

            // 行情热点
            MarketHotPage marketHotPage = new MarketHotPage();

            marketHotPage.registBar(this.topToolBar, newsPageBarItemTop);

            this.bottomToolBar.addItem(newsPageBarItemBottom);
            this.bottomToolBar.addItemView(newsPageBarItemBottom);

            this.pageSwitcher.addPage(marketHotPage);
            // =====================================================================


            // ===========================【初始化“实盘解说”，并添加到PageSwitcher中】=============
            // 一级导航条的标题项
            PageBarTextItem narratePageBarItemTop = new PageBarTextItem(2, "实盘解说");

            // 浮层导航条的标题项
            PageBarTextItem narratePageBarItemBottom = new PageBarTextItem(2, "实盘解说");

            // 实盘解说
            MarketNarratePage narratePage = new MarketNarratePage();

            narratePage.registBar(this.topToolBar, narratePageBarItemTop);

            this.bottomToolBar.addItem(narratePageBarItemBottom);
            this.bottomToolBar.addItemView(narratePageBarItemBottom);

            this.pageSwitcher.addPage(narratePage);
            // ==================================================================================

            // 将页面切换组件注册到本页面
            this.registViewWithPage(this.pageSwitcher);

            // 设置默认显示为 行情热点Page
            this.pageSwitcher.setCurrentItem(1);
            this.topToolBar.setCurrentItem(1);
            this.bottomToolBar.setCurrentItem(1);
        }

        // 实时显示的指数
        for (int i = 0; i < this.indexViewIds.length; i++) {
            int resId = this.indexViewIds[i];
            MarketHomeQuoteHolder quoteHolder = new MarketHomeQuoteHolder(this);

            // 指数在页面中的View
            quoteHolder.itemView = this.findViewById(resId);
            // The click listener gets the tile's array position, not its quote code.
            quoteHolder.itemView.setOnClickListener(new MarketHomeQuoteClick(this, i));

            // 小数部分视图控件
            quoteHolder.decimalView = (TextView) quoteHolder.itemView.findViewById(R.id.decimal);

            // 整数部份视图控件
            quoteHolder.integerView = (TextView) quoteHolder.itemView.findViewById(R.id.integer);

            // 指数名称
            quoteHolder.titleView = (TextView) quoteHolder.itemView.findViewById(R.id.title);

            quoteHolder.arrowView = (ImageView) quoteHolder.itemView.findViewById(R.id.arrow);
            quoteHolder.changeView = (TextView) quoteHolder.itemView.findViewById(R.id.change);
            quoteHolder.volumeView = (TextView) quoteHolder.itemView.findViewById(R.id.summary);
            // The int key is boxed to Integer. Lookups in updateFromQuote and onChangeTheme also
            // box an int, so equal codes find the same holder.
            this.indexHolders.put(this.quoteIds[i], quoteHolder);
        }

        // The handler is static; each new MarketHome binds it to itself, so it never reaches a
        // page that is gone.
        MarketHome.handler = new MarketHomeHandler(this);

        // 标题栏（推送、登录、搜索）
        this.bindBar(R.id.bar_layout);
    }

    @Override
    public boolean getLeftMenuEnable() {
        return true;
    }

    /**
     * The page subscribes to three broadcast actions, but onReceivedBroadcast below matches only
     * the red-point action.
     */
    @Override
    public ArrayList getRegisterBcdc() {
        ArrayList filter = new ArrayList();

        // 改变主题广播
        filter.add("cn.galvizo.acg.BCDC_CHANGE_THEME");

        // 登录状态改变广播
        filter.add("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE");

        filter.add("cn.galvizo.acg.BCDC_RED_POINT_UPDATE");
        return filter;
    }

    @Override
    public void onReceivedBroadcast(String bcdc) {
        // Null and unmatched actions are ignored.
        if (bcdc != null) {
            if (bcdc.equals("cn.galvizo.acg.BCDC_RED_POINT_UPDATE")) {
                this.refreshRedPoint();
            }
        }
    }

    /**
     * The push and login icons are refreshed on every resume, because push state or login may have
     * changed while the page was hidden. The request task is started here only when auto refresh
     * is off.
     */
    @Override
    protected void onPageResume() {
        AppLog.debug("sky", "MarketHome -> onPageResume");
        super.onPageResume();

        // 刷新推送按钮
        this.refreshRedPoint();

        // 更新登录按钮
        this.updateLoginIcon();

        if (!this.getIsAutoRefresh()) {
            this.startRequestTask();
        }
    }

    @Override
    protected void onPagePause() {
        AppLog.debug("sky", "MarketHome -> onPagePause");
        super.onPagePause();
    }

    /**
     * t is the new vertical scroll offset. The tab row's position is measured once, on the first
     * event after layout. With tabTop 300, t = 320 shows the floating bar while it is hidden, t =
     * 250 hides it while it is visible, and t = 320 while it is already visible does nothing.
     */
    @Override
    public void onBoundsChanged(int l, int t, int oldl, int oldt) {
        if (this.tabTop == -9999) {

            // 获取底层ToolBar的高度
            this.secondBarHeight = this.bottomToolBar.getMeasuredHeight();
            this.tabTop = this.tabLayout.getTop();
            this.scrollViewTop = this.scrollView.getTop();
        }

        // 当滚动距离大于等于Tab的位置，并且浮动Tab隐藏时，显示浮动的Tab
        if ((t >= this.tabTop) && (this.floatingTabVisibility == View.INVISIBLE)) {
            this.floatingTabVisibility = View.VISIBLE;
            this.floatingTabLayout.setVisibility(this.floatingTabVisibility);

        } else if ((t < this.tabTop) && (this.floatingTabVisibility == View.VISIBLE)) {
            this.floatingTabVisibility = View.INVISIBLE;
            this.floatingTabLayout.setVisibility(this.floatingTabVisibility);
        }
    }

    /**
     * One request covers all four index codes and three field ids. Begin 0 and size 4 match the
     * four entries in quoteIds, and the request is sent with code 20200.
     */
    @Override
    public void requestData() {
        AppLog.debug("sky", "MarketHome->requestData");

        ArrayList stocks = new ArrayList();

        // 指数代码
        for (int i = 0; i < this.quoteIds.length; i++)
            stocks.add(this.quoteIds[i]);

        // 指标ID
        ArrayList fields = new ArrayList();

        // updateFromQuote finds its columns with indexOf on these same three ids, so any change
        // here must be mirrored there.
        fields.add(4);

        fields.add(-120);

        fields.add(-140);
        QuotaResponse request = new QuotaResponse(new EmptyRequest((short) 0));

        request.setMessage(QuoteRequestBuilder.newBuilder().setClassType(4).
                        setGroupType(0).
                        addAllGoods(stocks).
                        addAllFields(fields).
                        setSortField(-9999).
                        setAscending(false).
                        setBegin(0).setSize(4).setLastUpdateDate(0).setLastUpdateTime(0).build());

        this.requestQuote(request, 20200);
    }

    /**
     * Builds a JSON object whose only key is url, with the channel id and user id put into the
     * query string. It is sent through requestInfo with the codes 8900 and 101.
     */
    final void requestAdv() {
        UserInfo userInfo = AppConfig.getInstance().getSettings();
        String advUrl = String.format("http://ads.example/ad/isshow?tsid=%s&userid=%s", AppConfig.channelId, userInfo.getUserId());
        JSONObject jo = new JSONObject();
        jo.put("url", advUrl);

        AppLog.debug("sky", "requestAdv:" + jo.toJSONString());
        this.requestInfo(jo, (short) 8900, (short) 101);
    }

    /**
     * Acts only on MsgDataRequest replies. A null payload, an empty string or "{}" leaves the ad
     * visibility unchanged. When the parsed body equals "1" and advPage exists, the container and
     * close button are shown and the ad is refreshed with a second URL; any other body hides both.
     * A parse error, or a missing body that makes show null, is swallowed by the catch, so
     * visibility stays as it was.
     */
    @Override
    protected void updateFromInfo(ProtoRequest request) {
        if (request instanceof MsgDataRequest) {
            MsgData msgData = ((MsgDataRequest) request).getResponse();
            if ((msgData != null)) {
                if (msgData.getData() == null) {
                    return;
                }

                String adv = msgData.getData();
                AppLog.debug("sky", "MarktHome->updateInfo->adv: " + adv);
                if ((adv != null) && (!adv.equals(""))
                        && (!adv.equals("{}"))) {
                    try {
                        JSONObject json = JSON.parseObject(adv);
                        String show = json.getString("body");
                        UserInfo userInfo = AppConfig.getInstance().getSettings();
                        String advUrl = String.format("http://ads.example/ad/qq?tsid=%s&userid=%s", AppConfig.channelId, userInfo.getUserId());
                        if ((show.equals("1")) && (this.advPage != null)) {
                            this.advContainer.setVisibility(View.VISIBLE);
                            this.advCloseButton.setVisibility(View.VISIBLE);
                            this.advPage.refreshAdv(advUrl);
                        } else {
                            this.advContainer.setVisibility(View.GONE);
                            this.advCloseButton.setVisibility(View.GONE);
                        }
                    } catch (Exception localException) {
                    }
                }
            }
        }
    }

    /**
     * Column positions come from the reply's field id list, so the order of values in a row
     * follows that list, not the request. The three ids are assumed to be present, because the
     * indexes from indexOf are used directly in get. Rows whose code is not in quoteIds are
     * skipped.
     */
    @Override
    protected void updateFromQuote(ProtobufRequestEntity request) {
        if ((request instanceof QuotaResponse)) {
            QuoteResponse quote = ((QuotaResponse) request).getQuota();
            if (quote != null && quote.getFieldIds().size() != 0 && quote.getRows().size() != 0) {
                int latestPriceOverflowLength = quote.getFieldIds().indexOf(4);
                int rateChangeIndex = quote.getFieldIds().indexOf(-120);
                int rateChangePercentIndex = quote.getFieldIds().indexOf(-140);
                List rows = quote.getRows();
                for (int j = 0; j < rows.size(); j++) {
                    QuoteRow row = (QuoteRow) rows.get(j);
                    int quoteId = row.getGoodsId();
                    for (int i = 0; i < this.quoteIds.length; i++) {
                        if (quoteId != this.quoteIds[i]) {
                            continue;
                        }

                        MarketHomeQuoteHolder holder = (MarketHomeQuoteHolder) this.indexHolders.get(quoteId);

                        String latestPrice = (String) row.getValues().get(latestPriceOverflowLength);

                        String rateChange = (String) row.getValues().get(rateChangeIndex);
                        // Formatting depends on the index code passed with the value.
                        rateChange = StockCodeUtil.formatPrice(rateChange, quoteId);

                        String rateChangePercent = (String) row.getValues().get(rateChangePercentIndex);

                        // 按指数代码拆分最新价的整数与小数部分
                        String[] priceData = StockCodeUtil.splitPrice(latestPrice, quoteId);
                        // With parts {"3245", "67"} the integer view shows "3245" and the decimal
                        // view ".67". A single part gets ".00". A null result or any other length
                        // leaves the previous text in place.
                        if ((priceData != null) && (priceData.length == 2)) {
                            holder.decimalView.setText("." + priceData[1]);
                            holder.integerView.setText(priceData[0]);
                        } else if ((priceData != null) && (priceData.length == 1)) {
                            holder.decimalView.setText(".00");
                            holder.integerView.setText(priceData[0]);
                        }

                        holder.changeView.setText(rateChange);
                        // The summary view shows the formatted percentage, while changeView shows
                        // the absolute change.
                        holder.volumeView.setText(FormatUtils.formatPercent(rateChangePercent));

                        // 显示指数名称
                        holder.titleView.setText(this.wrappedTabTitles[i]);

                        // The arrow is hidden when range is exactly 0. A positive range shows the
                        // up arrow and a negative one the down arrow; for example, -0.5 gives the
                        // down arrow. The tile background colour comes from getZDPColor of the
                        // same value.
                        float range = ColorUtil.percentToFloat(rateChangePercent);

                        if (range == 0.0F) {
                            holder.arrowView.setVisibility(View.GONE);

                            // 大于0小于0的情况
                        } else {
                            holder.arrowView.setVisibility(View.VISIBLE);

                            if (range > 0.0F) {
                                holder.arrowView.setBackgroundResource(R.drawable.up_arrow);

                            } else if (range < 0.0F) {
                                holder.arrowView.setBackgroundResource(R.drawable.down_arrow);
                            }
                        }

                        holder.itemView.setBackgroundColor(getZDPColor(range));
                        // Stops after the first matching code, so each row updates at most one
                        // tile.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does nothing until onCreatePageBarMenu has created the login button. After that, the icon
     * follows the current isLogined state.
     */
    private void updateLoginIcon() {
        if (this.loginIcon != null) {
            if (AppConfig.getInstance().getSettings().isLogined())
                this.loginIcon.setImageResource(R.drawable.login_icon);
            else
                this.loginIcon.setImageResource(R.drawable.login_icon_normal);
        }
    }

    /**
     * The icon id is 0 when there is no new push. The update is posted through mHandler, so it
     * runs on that handler's thread, whichever thread this is called from.
     */
    final void refreshRedPoint() {
        // 判断是否有新推送
        Boolean flag = PushHelper.hasNewPush(this.getContext(), null);

        // 显示有推送图标
        int pushIconId = (flag) ? R.drawable.push_broadcast_icon : 0;

        // 修改UI线程中的推送图标
        this.mHandler.post(new MarketHomeImageRunnable(this, pushIconId));
    }

    /**
     * Item ids 0 (the custom push/login view on the left), 1 (the centred title) and 2 (search on
     * the right) are the ids that onPageBarMenuItemSelected dispatches on. Returning true tells
     * the caller the menu was built.
     */
    @Override
    public boolean onCreatePageBarMenu(int groupId, PageBarMenu menu) {
        PageBarCustomItem customItem = new PageBarCustomItem(0);

        View view = View.inflate(this.getContext(), R.layout.bar_market_home, null);

        customItem.setCustomView(view);
        customItem.setSpacing(0);
        customItem.setGravity(PageBarGravity.LEFT);
        this.pushIcon = ((ImageView) view.findViewById(R.id.push_btn));
        this.loginIcon = ((ImageView) view.findViewById(R.id.login_btn));
        // 每次重建标题栏（如切换资讯、热点、解说）都是新的按钮，须重新显示推送红点和登录状态
        this.refreshRedPoint();
        this.updateLoginIcon();

        menu.addItem(customItem);

        PageBarTextItem title = new PageBarTextItem(1, "大市");
        title.setGravity(PageBarGravity.CENTER);

        menu.addItem(title);

        PageBarIconItem searchItem = new PageBarIconItem(2, R.drawable.search_icon);
        searchItem.setGravity(PageBarGravity.RIGHT);
        menu.addItem(searchItem);
        return true;
    }

    /**
     * Id 0 opens or closes the left menu through the module, which must be a SecurityHome. Id 2
     * opens search only when mPageChangeFlag is 0, and setting it to -1 first makes further taps
     * ignored until the flag returns to 0.
     */
    @Override
    public void onPageBarMenuItemSelected(int groupId, PageBarMenuEvent item) {
        int id = item.getItemId();
        if (id == 0) {
            ((SecurityHome) this.getModule()).toggleLeftMenu();
        } else if ((id == 2) && (this.mPageChangeFlag == 0)) {
            this.mPageChangeFlag = -1;
            this.gotoSearch();
        }
    }

    @Override
    public void onLoginStateChanged() {
        super.onLoginStateChanged();
        this.updateLoginIcon();
    }

    /**
     * The base class resolves the theme, and this method then recolours its own views. Tiles are
     * recoloured from the text currently in changeView, with "--" treated as 0. Every holder must
     * already exist, since initPage fills indexHolders.
     */
    @Override
    public Theme onChangeTheme(int theme) {
        Theme tt = super.onChangeTheme(theme);
        int bgColor = tt.getBgColor();

        if (this.headerView != null) {
            this.headerView.setBackgroundColor(bgColor);
        }

        if (this.topToolBar != null) {
            this.topToolBar.setBackgroundColor(tt.getBarBgColor());
            this.topToolBar.setItemTextColor(tt.getBarTextColor());
            this.topToolBar.refreshMenu();
        }

        if (this.contentBackgroundView != null) {
            this.contentBackgroundView.setBackgroundColor(bgColor);
        }

        if (this.bottomToolBar != null) {
            this.bottomToolBar.setBackgroundColor(tt.getBarBgColor());
            this.bottomToolBar.setItemTextColor(tt.getBarTextColor());
            this.bottomToolBar.refreshMenu();
        }


        for (int i = 0; i < this.quoteIds.length; i++) {
            MarketHomeQuoteHolder holder = (MarketHomeQuoteHolder) this.indexHolders.get(this.quoteIds[i]);

            String percent = holder.changeView.getText().toString();
            float range = 0.0F;

            if (!percent.equals("--")) {
                range = ColorUtil.toFloat(percent);
            }

            int bg = getZDPColor(range);

            holder.itemView.setBackgroundColor(bg);
        }

        if (this.pageSwitcher != null) {
            int selectItem = this.pageSwitcher.getCurrentItem();

            // The bound 3 matches the three pages added in initPage. The currently selected page
            // is skipped in this loop, and null pages are ignored.
            for (int i = 0; i < 3; i++) {
                if (i != selectItem) {
                    PageImpl page = (PageImpl) this.pageSwitcher.getPage(i);

                    if (page != null) {
                        page.onChangeTheme(theme);
                    }
                }
            }
        }
        return tt;
    }

    // 重设页面切换组件的高度
    public void resetPageSwitcherHeight(int height) {
        AppLog.debug("sky", "marketHome->resetPageSwitcherHeight:" + height);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = height;
        this.pageSwitcher.setLayoutParams(lp);
    }
}
