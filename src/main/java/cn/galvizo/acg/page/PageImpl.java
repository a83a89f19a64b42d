/*
 * Base page that routes network replies, broadcasts and timers back to overridable hooks. Requests
 * go through the shared NetworkClient with callback objects bound to this page, and results end up
 * in the updateFrom* and updateWhen* methods that subclasses override. A broadcast receiver is
 * registered once when the view is built and unregistered in onDestroy, while a repeating refresh
 * task runs on mTaskHandler and is cancelled on pause and destroy. Theme colors are cached in
 * theme and applied to the background and to every TitleBar in the content view. Navigation
 * helpers build PageIntents with argument bundles, and the watchlist methods wrap a token-bearing
 * JSON body in the same binary request path.
 */
package cn.galvizo.acg.page;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.input.link.OnStockLinkListener;
import cn.galvizo.acg.page.market.InfoDetailHome;
import cn.galvizo.acg.page.optional.InfoDetailHomeStock;
import cn.galvizo.acg.page.optional.OperationCallback;
import cn.galvizo.acg.page.optional.QuoteHome;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.service.goodstable.SQLiteDBHelper;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.cache.CacheManager;
import cn.galvizo.sky.libs.network.NetworkClient;
import cn.galvizo.sky.libs.network.NetworkManager;
import cn.galvizo.sky.libs.network.data.JsonData;
import cn.galvizo.sky.libs.network.model.HttpModel;
import cn.galvizo.sky.libs.network.model.JsonModel;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.storage.KeyValueStore;

import com.alibaba.fastjson.JSONObject;

import org.apache.http.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用页面基类：网络回调经mHandler转到主线程的updateFrom*，进度与提示、主题与涨跌色、广播、定时刷新、
 * 本地存储，以及行情、资讯、搜索、登录等常用跳转和自选股的服务器操作
 */
public abstract class PageImpl extends Page {

	/** 自选股操作的协议号：添加、删除、移动、分组（增1/删2/改名3） */
	static final short CMD_ADD_ZXG = 4601, CMD_DEL_ZXG = 4602, CMD_MOVE_ZXG = 4603, CMD_OPTIONAL_TYPE = 4604;

	/** gotoQuote交给QuoteHome的参数：商品列表（Goods）与当前序号 */
	public static final String KEY_GOODS_LIST = "goods_list", KEY_GOODS_INDEX = "goods_index";
	/** gotoInfo/gotoInfoStock交给资讯详情的参数：资讯列表（Map）、当前序号、已读记录的键 */
	public static final String KEY_INFO_LIST = "info_list", KEY_INFO_INDEX = "info_index", KEY_READ_KEY = "read_key";

	/**
	 * Created per page; showProgress, dismissProgress and showTip post to it, and stopRequest
	 * clears every pending post on it.
	 */
	protected Handler mHandler = new PageMessageHandler(this);
	/**
	 * Runs only the repeating refresh task, so cancelling refreshes never touches posts on
	 * mHandler.
	 */
	Handler mTaskHandler = new Handler();
	/**
	 * Pages with a loading/no-data switcher assign it; while it is null the no-data methods do
	 * nothing.
	 */
	protected ViewSwitcher mNoDataSwitcher = null;
	/**
	 * Guards against repeated page changes: 0 means free and is restored on every resume;
	 * LoginPage sets it to -1 when leaving.
	 */
	public int mPageChangeFlag = 0;

	/**
	 * Non-null exactly while a refresh cycle is scheduled; getIsAutoRefresh reads this.
	 */
	private RequestRepeatTask requestTask = null;
	private PageBroadcastReceiver receiver = null;
	/**
	 * The context used for registration, kept so unregistering uses the same one.
	 */
	private Context receiverContext = null;
	private KeyValueStore dbHelper = null;
	private SQLiteDBHelper sqlHelper = null;
	/**
	 * Cached by onChangeTheme and getTheme; paintTexts and paintBars read it and assume it is set.
	 */
	private Theme theme = null;

	/* ---------------- 生命周期：广播在页面建成时注册，销毁时注销 ---------------- */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Registering and theming here covers pages built as top-level views; convertToView does
		// the same for pages embedded in a parent.
		registerBroadcasts();
		onChangeTheme(AppConfig.pageIndex);
		return view;
	}

	@Override
	public View convertToView(Page parent, LayoutInflater inflater, ViewGroup container, Bundle args) {
		View view = super.convertToView(parent, inflater, container, args);
		registerBroadcasts();
		onChangeTheme(AppConfig.pageIndex);
		return view;
	}

	/** 每个页面都接收换肤广播，另加getRegisterBcdc()的广播 */
	private void registerBroadcasts() {
		ArrayList actions = getRegisterBcdc();
		// A second call, for example when both creation paths run, returns without registering
		// again; without a context nothing is registered.
		if (receiver != null || getContext() == null) {
			return;
		}
		IntentFilter filter = new IntentFilter("cn.galvizo.acg.BCDC_CHANGE_THEME");
		for (int i = 0; actions != null && i < actions.size(); i++) {
			filter.addAction((String) actions.get(i));
		}
		receiver = new PageBroadcastReceiver(this);
		// Registering on the application context lets onDestroy unregister without depending on
		// the page's own context.
		receiverContext = getContext().getApplicationContext();
		if (Build.VERSION.SDK_INT >= 26) {
			receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			receiverContext.registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// Stops the refresh task and the receiver before super.onDestroy, so no timer tick or
		// broadcast reaches a destroyed page.
		cancelRequestTask();
		if (receiver != null) {
			receiverContext.unregisterReceiver(receiver);
			receiver = null;
		}
		closeSQLDBHelper();
		super.onDestroy();
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Clears any page-change guard set before leaving, so back and navigation taps work again.
		mPageChangeFlag = 0;
	}

	@Override
	protected void onPagePause() {
		super.onPagePause();
		// Auto-refresh never runs while the page is paused; the caller restarts it with
		// startRequestTask.
		cancelRequestTask();
	}

	/* ---------------- 广播 ---------------- */

	/** 换肤广播之外要接收的广播 */
	public ArrayList getRegisterBcdc() {
		return null;
	}

	public void onReceivedBroadcast(String action) {
	}

	public void onLoginStateChanged() {
	}

	public void sendBroadcast(String action) {
		Intent intent = new Intent(action);
		// Restricting the intent to this package keeps the broadcast inside the app.
		intent.setPackage(getContext().getPackageName());
		getContext().sendBroadcast(intent);
	}

	/* ---------------- 主题与颜色 ---------------- */

	/** 页面背景与页面中的标题栏取主题的颜色；页面建成时和换肤时调用 */
	public Theme onChangeTheme(int themeIndex) {
		theme = ThemeManager.getInstance(getContext()).getTheme(themeIndex);
		// Before the view exists only the theme is cached; the colors are applied on the next
		// call.
		if (getContentView() != null) {
			getContentView().setBackgroundColor(theme.getPageBackground());
			paintBars(getContentView());
		}
		return theme;
	}

	/** 文字取主题的文字色，提示取次要文字色；在onChangeTheme中super之后调用 */
	protected void paintTexts(TextView... views) {
		for (TextView view : views) {
			view.setTextColor(theme.getTextColor());
			view.setHintTextColor(theme.getSubTextColor());
		}
	}

	private void paintBars(View view) {
		// A TitleBar gets the bar colors and is not descended into; other groups are walked
		// recursively.
		if (view instanceof TitleBar) {
			view.setBackgroundColor(theme.getTitleBarBackground());
			((TitleBar) view).setItemTextColor(theme.getBarTextColor());
			((TitleBar) view).refresh(false);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				paintBars(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	public void renderTheme() {
		onChangeTheme(AppConfig.pageIndex);
		// After repainting now, ThemeRefreshTask runs later on mHandler.
		mHandler.post(new ThemeRefreshTask(this));
	}

	public Theme getTheme() {
		// Loaded lazily so color lookups work even before onChangeTheme has run.
		if (theme == null) {
			theme = ThemeManager.getInstance(getContext()).getTheme(AppConfig.pageIndex);
		}
		return theme;
	}

	public int RColor(int colorRes) {
		return getContext().getResources().getColor(colorRes);
	}

	/** 涨为红，跌为绿，平为当前主题的次要文字色 */
	public int getZDPColor(float change) {
		if (change > 0) return RColor(R.color.text13);
		if (change < 0) return RColor(R.color.text14);
		// Exactly zero, and NaN, fall through to the theme's secondary text color.
		return getTheme().getSubTextColor();
	}

	public int getZDPColor_v2(int sign) {
		// The int sign widens to float, so 1, -1 and 0 pick the rising, falling and flat colors.
		return getZDPColor(sign);
	}

	public int getResIdByStr(String type, String prefix, int n) {
		// Looks up a resource named prefix followed by n, so "icon" and 3 give "icon3"; an unknown
		// name returns 0.
		return getContext().getResources().getIdentifier(prefix + n, type, getContext().getPackageName());
	}

	/* ---------------- 进度与提示 ---------------- */

	/** 在宿主的标题栏（AppConfig.emptyLayoutRes）上显示进度 */
	public void showProgress() {
		// Posted so it can be called from any thread; the TitleBar is looked up only when the post
		// runs.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				View bar = getModule() != null ? getModule().findViewById(AppConfig.emptyLayoutRes) : null;
				if (bar instanceof TitleBar) {
					((TitleBar) bar).setProgressVisible(true);
				}
			}
		});
	}

	public void dismissProgress() {
		// Also posted, so it runs after any showProgress posted earlier.
		mHandler.post(new ProgressDismissTask(this));
	}

	/** mNoDataSwitcher：第0个子视图为加载中，第1个为无数据/出错提示 */
	public void showNoDataProgress() {
		if (mNoDataSwitcher != null) {
			mNoDataSwitcher.setDisplayedChild(0);
		}
	}

	public void dismissNoDataProgress() {
		if (mNoDataSwitcher != null) {
			mNoDataSwitcher.setDisplayedChild(1);
		}
	}

	public void showTip(String text) {
		mHandler.post(new PageTipTask(this, text));
	}

	/* ---------------- 请求 ---------------- */

	public void initHttpClient() {
		getNetworkClient();
	}

	private NetworkClient getNetworkClient() {
		return NetworkManager.getInstance().getNetworkClient(getContext());
	}

	private static List binaryHeaders() {
		ArrayList headers = new ArrayList();
		headers.add(new BasicHeader("Content-Type", "application/octet-stream"));
		return headers;
	}

	/** JSON放在MsgData的data中发往ServerUrls.prodUrl+协议号，回复到updateFromInfo */
	public void requestInfo(JSONObject body, short cmd) {
		// For example, command 3100 goes to prodUrl followed by "3100".
		sendInfo(body, cmd, ServerUrls.prodUrl + cmd, null, true);
	}

	/** 带子协议号：发往 ServerUrls.prodUrl+cmd+"&CODE="+code */
	public void requestInfo(JSONObject body, short cmd, short code) {
		sendInfo(body, cmd, ServerUrls.prodUrl + cmd + "&CODE=" + code, null, true);
	}

	private void sendInfo(JSONObject body, short cmd, String url, OperationCallback callback, boolean showError) {
		MsgDataRequest request = new MsgDataRequest(new EmptyRequest(cmd));
		// The JSON body travels as a string inside MsgData, and EmptyRequest carries only the
		// command.
		request.setBody(MsgData.newBuilder().setData(body.toJSONString()).build());
		// Every binary request carries an application/octet-stream content type.
		getNetworkClient().requestBinaryWithHeaders(url, request, new ResultRequestCallback(this, callback, showError), binaryHeaders());
	}

	public void requestQuote(ProtobufRequestEntity request, int protoId) {
		getNetworkClient().requestBinaryWithHeaders(ServerUrls.prodUrl + protoId, request, new PageNetworkListener(this), binaryHeaders());
	}

	public void requestJson(String url, String jsonDataClassName, boolean showError) {
		getNetworkClient().requestJson(new JsonModel(url, jsonDataClassName), new JsonRequestCallback(this, showError));
	}

	public void requestText(String url, boolean showError) {
		getNetworkClient().requestText(new HttpModel(url), new TextRequestCallback(this, showError));
	}

	/** 图片存入CacheManager（键为url），之后updateFromImage(url) */
	public void requestImage(String url) {
		getNetworkClient().requestBinary(new HttpModel(url), new CacheWriteCallback(this, url));
	}

	/** 丢弃尚未送达页面的回复，收起进度 */
	public void stopRequest() {
		// Removes every pending post, including queued replies, progress and tips; the dismiss is
		// posted afterwards so it survives the clear.
		mHandler.removeCallbacksAndMessages(null);
		dismissProgress();
	}

	/**
	 * Hooks left empty here; subclasses override the ones that match the requests they send.
	 */
	protected void updateFromInfo(ProtoRequest request) {
	}

	protected void updateFromQuote(ProtobufRequestEntity request) {
	}

	protected void updateFromJson(JsonData data) {
	}

	protected void updateFromText(String text) {
	}

	protected void updateFromImage(String url) {
	}

	protected void updateWhenNetworkError() {
	}

	protected void updateWhenNetworkError(short cmd) {
	}

	protected void updateWhenDecodeError() {
	}

	protected void updateWhenDecodeError(short cmd) {
	}

	/* ---------------- 定时刷新 ---------------- */

	public void requestData() {
	}

	/** 立即请求，之后每getInterval()秒请求一次，直到AppConfig.isAutoRefresh关闭、页面暂停或cancelRequestTask */
	public void startRequestTask() {
		// Cancelling first guarantees that at most one cycle is scheduled.
		cancelRequestTask();
		requestTask = new RequestRepeatTask(this);
		// Posting instead of calling directly runs the first request on the next loop pass.
		mTaskHandler.post(requestTask);
	}

	public void cancelRequestTask() {
		if (requestTask != null) {
			// Removes only a tick that has not yet run; setting the field to null makes
			// getIsAutoRefresh false.
			mTaskHandler.removeCallbacks(requestTask);
			requestTask = null;
		}
	}

	/** 刷新间隔（秒） */
	public int getInterval() {
		// Subclasses can override this to refresh at a different rate.
		return AppConfig.refreshInterval;
	}

	/** 本页的定时刷新是否已在运行；调用者在它为false时startRequestTask */
	public boolean getIsAutoRefresh() {
		return requestTask != null;
	}

	public void resetPageData() {
	}

	public void setGoodsId(int goodsId) {
	}

	public void resetReadState() {
	}

	/* ---------------- 存储 ---------------- */

	public KeyValueStore getDBHelper() {
		if (dbHelper == null) {
			// Every page opens the key-value store under the same name, "acg_db_global".
			dbHelper = new KeyValueStore(getContext(), "acg_db_global");
		}
		return dbHelper;
	}

	public SQLiteDBHelper getSQLiteDBHelper() {
		if (sqlHelper == null) {
			// Reopened on demand after closeSQLDBHelper, which onDestroy calls.
			sqlHelper = new SQLiteDBHelper(getContext());
		}
		return sqlHelper;
	}

	public void closeSQLDBHelper() {
		if (sqlHelper != null) {
			sqlHelper.close();
			sqlHelper = null;
		}
	}

	public CacheManager getCacheManager() {
		return CacheManager.getInstance(getContext());
	}

	public String getToken() {
		return AppConfig.getInstance().getSettings().getToken();
	}

	/* ---------------- 常用跳转 ---------------- */

	public void gotoPage(PageIntent intent) {
		startPage(intent);
	}

	public void gotoQuote(Goods goods) {
		gotoQuote(this, goods);
	}

	public void gotoQuote(ArrayList goods, int index) {
		gotoQuote(this, goods, index, -1);
	}

	public void gotoQuote(Page host, Goods goods) {
		ArrayList list = new ArrayList();
		// The single-Goods overloads wrap it in a one-element list at index 0.
		list.add(goods);
		gotoQuote(host, list, 0, -1);
	}

	/** host为启动行情页的页面，requestCode不为-1时行情页的结果回到host */
	public void gotoQuote(Page host, ArrayList goods, int index, int requestCode) {
		// With a null host this page starts the quote page, and the container comes from the
		// host's top-level ancestor.
		if (host == null) {
			host = this;
		}
		PageIntent intent = new PageIntent(host, QuoteHome.class);
		Bundle args = new Bundle();
		args.putParcelableArrayList(KEY_GOODS_LIST, goods);
		args.putInt(KEY_GOODS_INDEX, index);
		intent.setArguments(args);
		host.startPageForResult(containerOf(host), intent, requestCode);
	}

	public void gotoInfo(List items, int index, String readKey) {
		startPage(infoIntent(InfoDetailHome.class, items, index, readKey));
	}

	public void gotoInfoStock(List items, int index, String readKey) {
		startPage(infoIntent(InfoDetailHomeStock.class, items, index, readKey));
	}

	private PageIntent infoIntent(Class pageClass, List items, int index, String readKey) {
		PageIntent intent = new PageIntent(this, pageClass);
		Bundle args = new Bundle();
		// Copied into an ArrayList so the bundle gets a Serializable list whatever List type the
		// caller passed.
		args.putSerializable(KEY_INFO_LIST, new ArrayList(items));
		args.putInt(KEY_INFO_INDEX, index);
		args.putString(KEY_READ_KEY, readKey);
		intent.setArguments(args);
		return intent;
	}

	public void gotoSearch() {
		startPage(new PageIntent(this, SearchPage.class));
	}

	/** 登录结果以requestCode回到本页的dispatchPageResult */
	public void gotoLogin(int requestCode) {
		startPageForResult(containerOf(this), new PageIntent(this, LoginPage.class), requestCode);
	}

	/** 页面（或其最上层父页面）所在的容器 */
	private static int containerOf(Page page) {
		// Walks up to the page with no parent, whose id is used as the container.
		while (page.getParent() != null) {
			page = page.getParent();
		}
		return page.getId();
	}

	/* ---------------- 自选股（服务器） ---------------- */

	/** 分组group（"."为所有自选）中加入goods（Goods列表），goods以";"分隔的商品id发送 */
	public void addZXG(String group, ArrayList goods, OperationCallback callback) {
		sendZXG(CMD_ADD_ZXG, group, goods, callback);
	}

	public void addZXG(String group, Goods goods, OperationCallback callback) {
		addZXG(group, singleton(goods), callback);
	}

	public void delZXG(String group, ArrayList goods, OperationCallback callback) {
		sendZXG(CMD_DEL_ZXG, group, goods, callback);
	}

	public void delZXG(String group, Goods goods, OperationCallback callback) {
		delZXG(group, singleton(goods), callback);
	}

	/** goodsAndIndex：[Goods, Integer 新位置] */
	public void moveZXG(String group, ArrayList goodsAndIndex, OperationCallback callback) {
		JSONObject body = tokenBody();
		body.put("group", group);
		// Only the first element's goods id is sent, and the second element is put as pos
		// unchanged.
		body.put("goods", String.valueOf(((Goods) goodsAndIndex.get(0)).getGoodsId()));
		body.put("pos", goodsAndIndex.get(1));
		sendInfo(body, CMD_MOVE_ZXG, ServerUrls.prodUrl + CMD_MOVE_ZXG, callback, true);
	}

	/** op：1 添加分组，2 删除分组，3 改名为newName */
	public void requestControlOptionalType(int op, String typeName, String newName, OperationCallback callback) {
		JSONObject body = tokenBody();
		body.put("op", op);
		body.put("name", typeName);
		// newname is left out when null, as for adding or deleting a group.
		if (newName != null) {
			body.put("newname", newName);
		}
		sendInfo(body, CMD_OPTIONAL_TYPE, ServerUrls.prodUrl + CMD_OPTIONAL_TYPE, callback, true);
	}

	private void sendZXG(short cmd, String group, ArrayList goods, OperationCallback callback) {
		StringBuilder ids = new StringBuilder();
		for (Object g : goods) {
			// Ids are joined by ";" with no trailing separator: ids 600000 and 1000001 give
			// "600000;1000001", and an empty list sends an empty string.
			if (ids.length() > 0) ids.append(';');
			ids.append(((Goods) g).getGoodsId());
		}
		JSONObject body = tokenBody();
		body.put("group", group);
		body.put("goods", ids.toString());
		sendInfo(body, cmd, ServerUrls.prodUrl + cmd, callback, true);
	}

	private JSONObject tokenBody() {
		JSONObject body = new JSONObject();
		// Every watchlist body starts with the current settings token.
		body.put("token", getToken());
		return body;
	}

	private static ArrayList singleton(Object o) {
		ArrayList list = new ArrayList();
		list.add(o);
		return list;
	}

	/* ---------------- 其它 ---------------- */

	public void closeSoftKeyBoard() {
		View view = getContentView();
		// Without a content view there is no window token, so nothing is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void quitFullScreen() {
		if (getActivity() != null) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** 文字中股票代码被点击时打开其行情 */
	public OnStockLinkListener getStockLinkListener() {
		// A new listener is created on each call.
		return new StockLinkCallback(this);
	}

	/** 是否允许拉出左侧菜单 */
	public boolean getLeftMenuEnable() {
		// Pages that allow the left menu override this.
		return false;
	}
}
