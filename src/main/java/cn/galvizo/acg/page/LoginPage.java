/*
 * Collects an account and password, sends them as JSON under command 3100 through
 * PageImpl.requestInfo, and on a successful reply stores the token and user in the shared settings
 * before closing with a result. A progress indicator is shown when the request goes out and is
 * hidden on every reply or network error. The page can also switch on debug mode for a special
 * account, open straight into registration, and prefill the account from saved settings or from a
 * returned page result.
 */
package cn.galvizo.acg.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.DeviceInfo;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 登录页面：账号密码登录(3100)、QQ/微博登录、找回密码与注册入口
 */
public class LoginPage extends PageImpl {

	/**
	 * Assigned in initPage, so they are null before it runs.
	 */
	EditText accountInput = null;
	EditText passwordInput = null;
	View clearAccountButton = null;
	View clearPasswordButton = null;
	/** 从左侧菜单"注册"进入时直接打开注册页 */
	private boolean registerMode = false;

	@Override
	protected void receiveData(Bundle args) {
		// Only an extra_key1 of exactly "注册" sets the flag; a null bundle leaves it false.
		registerMode = args != null && "注册".equals(args.getString("extra_key1"));
	}

	@Override
	protected void initPage() {
		setContentView(R.layout.page_login);
		accountInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		clearAccountButton = findViewById(R.id.login_clear_account);
		clearPasswordButton = findViewById(R.id.login_clear_password);
		accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		clearAccountButton.setOnClickListener(new ClearAccountClickListener(this));
		clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));
		findViewById(R.id.login_submit).setOnClickListener(new DebugModeClickListener(this));
		findViewById(R.id.login_findpwd).setOnClickListener(new FindPwdClickListener(this));
		findViewById(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.login_qq).setOnClickListener(new OpenLoginClickListener(this));
		findViewById(R.id.login_weibo).setOnClickListener(new AltLoginClickListener(this));
		findViewById(R.id.login_root).setOnClickListener(new KeyboardDismissClickListener(this));
		findViewById(R.id.login_busy).setOnTouchListener(new LoginTouchBlocker(this));
		bindBar(R.id.login_bar);
	}

	@Override
	protected void initData() {
		String user = AppConfig.getInstance().getSettings().getAccount();
		if (user != null) {
			accountInput.setText(user);
		}
		if (registerMode) {
			// Cleared before the click so a later initData does not reopen registration;
			// performClick runs the same listener as a tap.
			registerMode = false;
			findViewById(R.id.login_register).performClick();
		}
	}

	/**
	 * debug账号(debug/发布日期数字)只打开调试模式，不登录
	 */
	boolean checkDebugAccount(String user, String password) {
		// The password must equal releaseDate with its dots removed; a match sets the global debug
		// flag and returns true.
		boolean debug = "debug".equals(user) && AppConfig.releaseDate.replaceAll("\\.", "").equals(password);
		if (debug) {
			AppConfig.isDebug = true;
		}
		return debug;
	}

	/**
	 * type为-1时password是密码，100时user/password是第三方登录的openid和token
	 */
	void login(String user, String password, int type) {
		JSONObject json = new JSONObject();
		json.put("c", 2);
		json.put("h", DeviceInfo.getInstance().device);
		json.put("n", user);
		json.put("p", type);
		json.put("u", password);
		// The version is releaseDate with its dots stripped, parsed as an integer.
		json.put("v", Integer.valueOf(AppConfig.releaseDate.replaceAll("\\.", "")));
		// Progress is shown before sending; updateFromInfo or updateWhenNetworkError hides it.
		showProgress();
		requestInfo(json, (short) 3100);
	}

	@Override
	protected void updateFromInfo(ProtoRequest request) {
		// Hides progress before the command check, so a reply to any request ends the indicator.
		dismissProgress();
		if (!(request instanceof MsgDataRequest) || request.getCommand() != 3100) {
			return;
		}
		MsgData data = ((MsgDataRequest) request).getResponse();
		if (data == null || data.getData() == null) {
			return;
		}
		JSONObject json = JSON.parseObject(data.getData());
		// A non-zero result keeps the page open, tags the push identity as guest and shows the
		// server message.
		if (json.getIntValue("result") != 0) {
			JPushManager.putTag("identity", "GUEST");
			showTip(json.getString("message"));
			return;
		}
		UserInfo info = AppConfig.getInstance().getSettings();
		info.setToken(json.getString("token"));
		info.setUser(json.getString("user"));
		// The account is also set from "user", so initData prefills it next time.
		info.setAccount(json.getString("user"));
		info.setUserId(json.getIntValue("userid"));
		info.setLevel(json.getIntValue("level"));
		info.setLoggedIn(true);
		// Settings are saved and login state 1 is persisted under key_user_last_login_state before
		// the broadcast and finish.
		info.saveToDb(getDBHelper());
		AppConfig.loginState = 1;
		getDBHelper().putInt("key_user_last_login_state", AppConfig.loginState);
		// 新登录的用户要重新取自选股
		MainPage.optionalPending = true;
		JPushManager.putTag("identity", "MEMBER");
		AppLog.log("sky", "LoginPage->login ok");
		sendBroadcast("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE");
		showTip("登录成功");
		// Result code -1 is set only on this success path.
		setResult(-1, null);
		finish();
	}

	@Override
	protected void updateWhenNetworkError(short cmd) {
		dismissProgress();
		super.updateWhenNetworkError(cmd);
	}

	/** 输入框的文字与提示随日/夜主题 */
	@Override
	public Theme onChangeTheme(int themeIndex) {
		Theme theme = super.onChangeTheme(themeIndex);
		paintTexts(accountInput, passwordInput);
		return theme;
	}

	@Override
	public boolean onCreatePageBarMenu(int barIndex, PageBarMenu menu) {
		PageBarIconItem back = new PageBarIconItem(0, R.drawable.ic_back);
		back.setGravity(PageBarGravity.LEFT);
		menu.addItem(back);
		PageBarTextItem title = new PageBarTextItem(1, "登录");
		title.setGravity(PageBarGravity.CENTER);
		menu.addItem(title);
		return true;
	}

	@Override
	public void onPageBarMenuItemSelected(int barIndex, PageBarMenuEvent event) {
		// The flag blocks repeated back taps: the first tap sets it to -1, and PageImpl resets it
		// to 0 on resume.
		if (event.getItemId() == 0 && mPageChangeFlag == 0) {
			mPageChangeFlag = -1;
			closeSoftKeyBoard();
			finish();
		}
	}

	@Override
	public void dispatchPageResult(int reqCode, int resultCode, Bundle data) {
		// A result for request code 41000 that carries "user" fills the account box; all other
		// results are ignored.
		if (reqCode == 41000 && data != null && data.getString("user") != null) {
			accountInput.setText(data.getString("user"));
		}
	}

}
