/*
 * Builds the app's five-tab main screen: a title bar, a tool bar and a page switcher holding the
 * market, optional, buy-club, equipment and event home pages. On every resume it sends a relogin
 * request (3100) when the user is logged out, or an optional-stock request (4600) when logged in.
 * Replies come back through updateFromInfo and are routed by command code. The optional-stock
 * reply rebuilds the shared CacheStore, then triggers the real-name (4900) and permission (3400)
 * requests. The static fields are shared with the other pages.
 */
package cn.galvizo.acg.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.galvizo.acg.R;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.LocalDataManager;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.input.DeviceInfo;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.input.StockCodeUtil;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.buyclub.BuyClubHome;
import cn.galvizo.acg.page.equipment.EquipmentHome;
import cn.galvizo.acg.page.event.EventHome;
import cn.galvizo.acg.page.market.MarketHome;
import cn.galvizo.acg.page.optional.OptionalHome;
import cn.galvizo.acg.service.push.PushHelper;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.sky.libs.bar.BarItem;
import cn.galvizo.sky.libs.bar.BarPosition;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class MainPage extends PageImpl {
	/**
	 * Created in initPage only while null, so every later MainPage instance reuses the first
	 * AppUpdateHandler.
	 */
	public static Handler mainHandler = null;
	public static TitleBar titleBar = null;
	/**
	 * Starts true and is set false only after an optional-stock reply is processed without a
	 * JSONException. While false, requestOptionalStock sends nothing, so later resumes do not
	 * refetch the list.
	 */
	public static boolean optionalPending = true;

	Timer refreshTimer = null;
	ToolBar toolBar = null;

	private BarItem marketTab = null;
	private BarItem optionalTab = null;
	private BarItem spareTab = null;
	private BarItem buyClubTab = null;
	private BarItem equipmentTab = null;

	PageSwitcher pageSwitcher = null;
	private PushHelper pushManager = null;

	@Override
	protected void initData() {
		initHttpClient();
	}

	@Override
	protected void receiveData(Bundle b) {
		super.receiveData(b);
	}

	@Override
	protected void initPage() {
		quitFullScreen();
		setContentView(2130903127);

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setItemsVisible(false);
		if (titleBar != null) {
			titleBar.setItemTextSize(20);
			titleBar.setItemTextColor(RColor(2131296317));
		}
		toolBar = (ToolBar) findViewById(R.id.maintabbar);
		if (toolBar != null) {
			toolBar.setItemTextSize(13);
			toolBar.setItemSelectedTextColor(RColor(2131296297));
			// Tab taps are handed to MainTabSelectListener, which holds a reference to this page.
			toolBar.setOnBarMenuSelectedListener(new MainTabSelectListener(this));
			toolBar.refreshMenu();
		}
		pageSwitcher = (PageSwitcher) findViewById(R.id.mainswitcher_pages);

		if (pageSwitcher != null) {
			pageSwitcher.setSwitchable(false);

			// The BarItem ids 0 to 4 match the order in which pages are added. The getCurrentItem
			// checks below rely on that order: 0 is market, 1 is optional and 3 is equipment.
			marketTab = new BarItem(0, BarPosition.TOP, "大市", 2130837815);
			Page page = new MarketHome();
			page.registBar(toolBar, marketTab);
			page.bindBar(R.id.titlebar);
			pageSwitcher.addPage(page);

			optionalTab = new BarItem(1, BarPosition.TOP, "自选", 2130837816);
			page = new OptionalHome();
			page.registBar(toolBar, optionalTab);
			page.bindBar(R.id.titlebar);
			pageSwitcher.addPage(page);

			buyClubTab = new BarItem(2, BarPosition.TOP, "买吧", 2130837812);
			page = new BuyClubHome();
			page.registBar(toolBar, buyClubTab);
			page.bindBar(R.id.titlebar);
			pageSwitcher.addPage(page);

			equipmentTab = new BarItem(3, BarPosition.TOP, "装备", 2130837813);
			page = new EquipmentHome();
			page.registBar(toolBar, equipmentTab);
			page.bindBar(R.id.titlebar);
			pageSwitcher.addPage(page);

			// Despite its name, spareTab is the event tab at index 4.
			spareTab = new BarItem(4, BarPosition.TOP, "事件", 2130837814);
			page = new EventHome();
			page.registBar(toolBar, spareTab);
			page.bindBar(R.id.titlebar);
			pageSwitcher.addPage(page);

			if (mainHandler == null) {
				mainHandler = new AppUpdateHandler(this);
			}
			registViewWithPage(pageSwitcher);
		}
		// MainPageInitTask runs once, 6000 ms after initPage, on this thread's looper.
		new Handler().postDelayed(new MainPageInitTask(this), 6000);
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		AppLog.log("sky", "MainPage->onPageResume");
		requestData();
		// A new PushHelper replaces the reference on every resume. handleLoginReply restarts
		// whichever instance is current.
		pushManager = new PushHelper(getContext());
		pushManager.start();
	}

	@Override
	protected void onPagePause() {
		AppLog.log("sky", "MainPage->onPagePause");
		super.onPagePause();
	}

	@Override
	public void requestData() {
		// The choice between the two requests rests only on the isLoggedIn flag of the shared
		// settings.
		UserInfo info = AppConfig.getInstance().getSettings();
		if (!info.isLoggedIn()) {// 未登陆
			requestRelogin(info);
		} else {// 已登陆
			requestOptionalStock(info);
		}
	}

	//自选股
	private void requestOptionalStock(UserInfo info) {
		//已登陆才能获得自选股列表
		if (optionalPending) {
			AppLog.log("sky", "MainPage->requestOptionalStock");
			JSONObject json = new JSONObject();
			try {
				json.put("token", info.getToken());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Replies to 4600 are routed to updateOptionalStocks. If putting the token fails, the
			// error is only printed and the request is still sent.
			requestInfo(json, (short) 4600);
		}
	}

	//判断是否自动登录
	private void requestRelogin(UserInfo info) {
		String user = info.getUser();
		// Nothing is sent when no user name is stored, or when the last login state is anything
		// other than 1.
		if (!"".equals(user)) {
			if (AppConfig.loginState == 1) {// 自动登录
				String u = "";
				JSONObject json = new JSONObject();
				// 转成int类型
				int version = Integer.valueOf(AppConfig.releaseDate.replaceAll("\\.", ""));
				String address = DeviceInfo.getInstance().device;
				try {
					json.put("c", 2);
					json.put("h", address);
					json.put("n", user);
					json.put("p", 99);
					json.put("u", u);
					json.put("v", version);
					requestInfo(json, (short) 3100);
					AppLog.log("sky", "relogin data = " + json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 请求用户权限信息
	 */
	private void requestUserPermission() {
		String token = AppConfig.getInstance().getSettings().getToken();
		// Without a token no permission request is made, so a logged-out user never reaches
		// handlePermissionReply.
		if (token == null || token.equals("")) {
			return;
		}

		JSONObject para = new JSONObject();
		try {
			para.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestInfo(para, (short) 3400);
		AppLog.log("sky", "requestUserPermission");
	}

	/**
	 * 判断是否是即将实名制的用户
	 */
	private void requestQuizInvestment() {
		UserInfo info = AppConfig.getInstance().getSettings();
		String token = info.getToken();
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			// The key joins the user level to the prefix; for example, level 3 gives
			// "mobile_quiz_teacher3".
			json.put("key", "mobile_quiz_teacher" + info.getUserLevel());
			requestInfo(json, (short) 4900);
			AppLog.log("sky", "MainPage->requestQuizInvestment key = " + json.getString("key"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void updateFromInfo(ProtoRequest response) {
		// Only MsgDataRequest replies with non-null data are handled. Other replies, and command
		// codes not listed here, are ignored silently.
		if (response instanceof MsgDataRequest) {
			MsgDataRequest req = (MsgDataRequest) response;
			MsgData rData = req.getResponse();
			if (rData != null && rData.getData() != null) {
				String data = rData.getData();
				AppLog.log("sky", "mainpage updateFromInfo cmd = " + req.getCommand());
				short cmd = req.getCommand();
				if (cmd == 3100) {// 登录
					handleLoginReply(data);
				} else if (cmd == 4600) {// 自选
					updateOptionalStocks(data);
				} else if (cmd == 3400) {
					handlePermissionReply(data);
				} else if (cmd == 4900) {
					handleRealNameReply(data);
				}
			}
		}
	}

	private void updateOptionalStocks(String data) {
		try {
			CacheStore store = AppConfig.getInstance().getCache();
			// The reply maps each group name to a semicolon-separated list of stock codes. Parsing
			// happens before store.clear, so a malformed reply throws before the cache is touched.
			JSONObject jsonObject = JSON.parseObject(data);
			AppLog.log("sky", "收到自选股列表:" + jsonObject.toString());
			// The cache is emptied so that this reply replaces the whole optional list instead of
			// merging into it.
			store.clear();
			getSQLiteDBHelper();
			Set<String> keys = jsonObject.keySet();
			for (String entry : keys) {
				// The key "." stands for the all-stocks group and gets type 0.
				String groupName = (entry.equals(".")) ? "所有自选" : entry;
				if (groupName.equals("所有自选")) {
					store.setGroupType(groupName, 0);// 如果是所有自选，设置GroupType为0
				} else if (groupName.equals("持仓")) {
					List<String> groups = store.getGroupNames();
					// 持仓 gets type 1 only if the all-stocks group was already added, which depends
					// on key iteration order. With keys ".", "持仓" the types are 0 then 1; if 持仓
					// comes first it gets 0.
					if (groups != null && groups.size() > 0 && groups.get(0).equals("所有自选")) {
						store.setGroupType(groupName, 1);// 如果已有分组的第一个是所有自选，让持仓的Type为1
					} else {
						store.setGroupType(groupName, 0);
					}
				} else {
					store.addGroup(groupName);// 其余非所有自选和持仓的分组按名称添加
				}
				//向同一个key对应的stocklist中添加股票
				String[] stocks = jsonObject.getString(entry).split(";");
				for (int j = 0; j < stocks.length; j++) {
					String stockcode = stocks[j].trim();
					if (stockcode != null && stockcode.length() == 0)
						continue;
					// The part before '#' must parse as a positive int, or the entry is skipped.
					// Two parts carry code and market value; three parts add the change. Java's
					// split drops trailing empty strings, so "600000#" has one part and is dropped
					// silently. "600000##1.2" keeps three parts and its market value becomes "0".
					if (stockcode.contains("#")) {//有修改价格
						String[] subStrings = stockcode.split("#");
						try {
							// The int is only a validity check. "000001" parses to 1 and passes,
							// and the original string with its leading zeros is what gets
							// converted.
							int id = Integer.valueOf(subStrings[0]);
							if (id <= 0){
								AppLog.log("MainPage->updateOptional->stockcode exception:" + stockcode);
								continue;
							}
						} catch (Exception e) {
							continue;
						}
						if (subStrings.length == 2) {
							String convertedCode = StockCodeUtil.convert(subStrings[0]);
							// Only the first database match is used. A code with no match is
							// logged and left out of the group.
							ArrayList<Object> goods_info = getSQLiteDBHelper().queryGoods(convertedCode, 1);
							if (goods_info != null && goods_info.size() > 0) {
								Goods good = (Goods) goods_info.get(0);
								if (subStrings[1].equals("--") || subStrings[1].equals(""))
									good.setMarketValue("0");
								else
									good.setMarketValue(subStrings[1]);
								store.addGoods(groupName, good);
							} else {
								AppLog.log("MainPage->updateOptional->stockcode exception:" + stockcode);
							}
						} else if (subStrings.length == 3) {
							String convertedCode = StockCodeUtil.convert(subStrings[0]);
							ArrayList<Object> goods_info = getSQLiteDBHelper().queryGoods(convertedCode, 1);
							if (goods_info != null && goods_info.size() > 0) {
								Goods good = (Goods) goods_info.get(0);
								if (subStrings[1].equals("--") || subStrings[1].equals(""))
									good.setMarketValue("0");
								else
									good.setMarketValue(subStrings[1]);
								if (subStrings[2].equals("--") || subStrings[2].equals(""))
									good.setChange("0.00");
								else
									good.setChange(subStrings[2]);
								store.addGoods(groupName, good);
							} else {
								AppLog.log("MainPage->updateOptional->stockcode exception:" + stockcode);
							}
						}
					} else {//无修改价格
						try {
							// Plain codes pass the same positive-int check before lookup.
							int id = Integer.valueOf(stockcode);
							if (id <= 0)
								continue;
						} catch (Exception e) {
							continue;
						}
						String convertedCode = StockCodeUtil.convert(stockcode);
						ArrayList<Object> goods_info = getSQLiteDBHelper().queryGoods(convertedCode, 1);
						if (goods_info != null && goods_info.size() > 0) {
							Goods good = (Goods) goods_info.get(0);
							store.addGoods(groupName, good);
						} else {
							AppLog.log("MainPage->updateOptional->stockcode exception:" + stockcode);
						}
					}
				}
			}

			// If the server sent no 持仓 group, creation is requested remotely and the group is
			// added locally at once, so it is persisted in this pass.
			if (!store.getGroupNames().contains("持仓")) {
				OptionalTypeCallback callback = new OptionalTypeCallback(this);
				requestControlOptionalType(1, "持仓", null, callback);
				store.addGroup("持仓");
			}

			// Persisting and clearing optionalPending happen only when no JSONException was thrown
			// above.
			store.persist(getDBHelper());
			optionalPending = false;
			// 刷新自选界面
			if (pageSwitcher.getCurrentItem() == 1 && OptionalHome.uiHandler != null) {
				Message msg = OptionalHome.uiHandler.obtainMessage(2001);
				OptionalHome.uiHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These calls sit outside the try, so the real-name and permission requests are sent even
		// when parsing failed.
		closeSQLDBHelper();
		requestQuizInvestment();
		requestUserPermission();
	}

	private void handleLoginReply(String data) {
		try {
			JSONObject jsonObject = JSON.parseObject(data);
			AppLog.log("sky", "mainpage updateLoginInfo");
			// fastjson's getIntValue returns 0 for a missing key, so a reply without "result" is
			// treated as a successful login.
			int result = jsonObject.getIntValue("result");
			jsonObject.getString("message");
			// 登陆成功,拿到token和user，记录登陆状态
			if (result == 0) {
				UserInfo info = AppConfig.getInstance().getSettings();
				String token = jsonObject.getString("token");
				String user = jsonObject.getString("user");
				info.setToken(token);
				info.setUser(user);
				info.setLoggedIn(true);
				info.saveToDb(getDBHelper());
				AppConfig.loginState = 1;
				// Storing state 1 lets requestRelogin auto-login on a later start.
				getDBHelper().putInt("key_user_last_login_state", AppConfig.loginState);
				requestOptionalStock(info);
				//请求权限
				requestUserPermission();
				//开启push推送
				if (pushManager != null) {
					pushManager.start();
				}
				JPushManager.putTag("identity", "MEMBER");
				// The login-state broadcast is sent only while the market tab is showing.
				if (pageSwitcher.getCurrentItem() == 0) {
					sendBroadcast("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE");
				}
			} else {
				JPushManager.putTag("identity", "GUEST");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void handlePermissionReply(String data) {
		try {
			JSONObject jsonObject = JSON.parseObject(data);
			AppLog.log("sky", "permission reply: " + jsonObject.toString());
			String msg = jsonObject.getString("message");
			int result = jsonObject.getIntValue("result");
			if (result == 0) {
				// The "right" string is stored as is. On failure the server message is shown as a
				// tip instead.
				String permission = jsonObject.getString("right");
				LocalDataManager.getInstance().setRight(permission);
			} else {
				showTip(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The equipment page is marked for refresh whatever the reply contained, even after a
		// parse error. It gets message 400011 only when it is the visible tab.
		EquipmentHome.needRefresh = true;
		if (pageSwitcher.getCurrentItem() == 3 && EquipmentHome.uiHandler != null) {
			Message msg = EquipmentHome.uiHandler.obtainMessage(400011);
			EquipmentHome.uiHandler.sendMessage(msg);
		}
	}

	private void handleRealNameReply(String data) {
		try {
			// The "value" field holds a JSON string that is parsed a second time. Every setter
			// runs after both parses, so any exception, including a missing value, leaves the user
			// info unchanged.
			JSONObject dataJSON = JSON.parseObject(data);
			String value = dataJSON.getString("value");
			JSONObject valueJSON = JSON.parseObject(value);
			String realName = valueJSON.getString("realName");
			int headID = valueJSON.getIntValue("headId");

			UserInfo info = AppConfig.getInstance().getSettings();
			// Real-name state becomes 1 whenever the reply parses, whatever the names contain.
			info.setRealNameState(1);
			info.setHeadId(headID);
			info.setRealName(realName);

			EquipmentHome.needRefresh = true;
			if (pageSwitcher.getCurrentItem() == 3 && EquipmentHome.uiHandler != null) {
				Message msg = EquipmentHome.uiHandler.obtainMessage(400011);
				EquipmentHome.uiHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// ignore exception;
		}
	}

	/****************************** 页面类方法 *****************************/

	@Override
	public ArrayList getRegisterBcdc() {
		// Only the theme-change broadcast is subscribed.
		ArrayList rt = new ArrayList();
		rt.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
		return rt;
	}

	@Override
	public Theme onChangeTheme(int which) {
		// The base class applies the theme first; the bars are then recoloured from the returned
		// Theme.
		Theme rt = super.onChangeTheme(which);
		AppLog.log("mainPage->onChangeTheme");
		if (toolBar != null) {
			toolBar.setBackgroundResource(rt.getToolBarBackground());
			toolBar.setItemTextColor(rt.getToolBarTextColor());
			toolBar.setItemSelectedTextColor(rt.getHighlightColor());
			toolBar.refreshMenu();
		}
		if (titleBar != null) {
			titleBar.setBackgroundColor(rt.getTitleBarBackground());
		}
		return rt;
	}

	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rt = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SecurityHome home = null;
			try {
				// If the module is not a SecurityHome, or is null, home stays null and the page is
				// treated as unverified.
				home = (SecurityHome) getModule();
			} catch (Exception e) {
			}
			boolean isVerified = false;
			if (home != null && home.getSecurity().isVerified()) {
				isVerified = true;
			}
			if (!isVerified) {// 未验证或没有模块检测
				// Two presses 1000 ms apart send the app to the background. Presses 2000 ms apart
				// show the tip again and reset the timer.
				if (System.currentTimeMillis() - lastBackPressTime > 1500) {
					showTip("再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					exitToBackground();
				}
				rt = true;
			} else {
				// When verified, the back key falls through to the default handling.
				rt = super.onKeyDown(keyCode, event);
			}
		} else {
			rt = super.onKeyDown(keyCode, event);
		}
		return rt;
	}

	private void exitToBackground() {
		// Moving the task to the back keeps the activity alive instead of finishing it. The debug
		// flag is also cleared on the way out.
		getModule().moveTaskToBack(true);
		AppConfig.isDebug = false;
	}

	@Override
	public int enterAnimation() {
		return 0;
	}

	/****************************** 页面类方法 *****************************/
	/*---------------------------版本更新------------------------------*/

	final void checkAppUpdate() {
		AppUpdater updater = new AppUpdater(getContext());
		// The channel id and short version name go to the checker. VersionCheckCallback receives
		// both this page and the updater.
		updater.check(AppConfig.channelId, AppConfig.versionNameShort, new VersionCheckCallback(this, updater));
	}

	final void showUpdateDialog(final String url, String version) {

		// The listener keeps the download url. The dialog is shown first, then its message and
		// theme colours are set; for example, version "2.1" is displayed as "v2.1".
		ConfirmDialog dialog = new ConfirmDialog(getContext(), new UpdateDialogListener(this, url));
		dialog.show();
		version = "v" + version;
		dialog.setMessage("Wifi下检测到新版本" + version + "\n是否更新?");
		dialog.setTitleColor(getTheme().getDialogTitleColor());
		dialog.setButtonColor(getTheme().getDialogButtonColor());
		dialog.setMessageColor(getTheme().getDialogTextColor());
		dialog.setButtonTextColor(getTheme().getDialogTextColor());
	}

	/*---------------------------版本更新------------------------------*/
}
