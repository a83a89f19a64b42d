/*
 * Left slide-out menu page that shows the user's avatar and nickname or login/register links, a
 * theme toggle and a four-entry menu list. Every header listener sends its click to handleClick,
 * which either opens LeftHome with a "from_item" title or flips the day/night theme.
 * refreshLoginState redraws the header from the stored UserInfo and broadcasts when the login
 * state differs from the last one seen. requestNickNameIfNeeded asks the server for a missing
 * nickname or head id, and updateFromInfo stores the reply and redraws. Resume, refresh and the
 * open-menu broadcast all run the request check before the redraw.
 */
package cn.galvizo.acg.page.leftmenu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.AccountTypeUtil;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.ImageLoaderHolder;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.service.push.PushHelper;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.acg.widget.CircleImageView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.util.ArrayList;

public class LeftMenuHome extends PageImpl {
    private CircleImageView avatarView = null;
    private ViewSwitcher loginSwitcher = null;
    private TextView loginText = null;
    private TextView registerText = null;
    private TextView nicknameText = null;
    private ListView menuList = null;
    private LinearLayout themeRow = null;
    private TextView themeText = null;

    /**
     * The four arrays are parallel by position: title, badge and icon for each menu row. This page
     * sets only the first badge, from the push setting.
     */
    String[] menuTitles = {"推送消息", "问题反馈", "系统设置", "关于我们"};
    int[] menuBadges = new int[4];
    int[] menuIcons = {R.drawable.ic_menu_messages, R.drawable.ic_menu_feedback,
            R.drawable.ic_menu_setting, R.drawable.ic_menu_about};
    private MenuAdapter menuAdapter = null;

    /**
     * Set by onChangeTheme together with the two private colors below; these initial values apply
     * until a theme is applied.
     */
    int textColor = Color.GRAY;
    private int panelColor = Color.BLACK;
    private int pageBackground = Color.BLUE;
    /**
     * Set once a nickname reply is parsed and cleared when an account page is opened. Until a
     * reply parses, each check sends the request again.
     */
    private boolean nickRequested = false;

    @Override
    protected void initPage() {
        setContentView(R.layout.page_left_menu9);

        avatarView = (CircleImageView) findViewById(R.id.avatar);
        loginSwitcher = (ViewSwitcher) findViewById(R.id.loginSwitcher);
        loginText = (TextView) findViewById(R.id.login_text);
        loginText.setText("登录");
        registerText = (TextView) findViewById(R.id.register_text);
        registerText.setText("注册");
        nicknameText = (TextView) findViewById(R.id.nickname);
        menuList = (ListView) findViewById(R.id.menu);
        themeRow = (LinearLayout) findViewById(R.id.plat);
        themeText = (TextView) findViewById(R.id.theme_text);

        avatarView.setOnClickListener(new AvatarClickListener(this));
        nicknameText.setOnClickListener(new NicknameClickListener(this));
        loginText.setOnClickListener(new LoginClickListener(this));
        registerText.setOnClickListener(new RegisterClickListener(this));
        themeRow.setOnClickListener(new ThemeClickListener(this));

        menuList.setOnItemClickListener(new MenuItemClickListener(this));
        menuAdapter = new MenuAdapter(this);
        menuList.setAdapter(menuAdapter);

        // Draws the header once at creation; onPageResume redraws it, so a login made elsewhere
        // shows up on return.
        refreshLoginState();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        AppLog.log("sky", "LeftMenuHome->onPageResume");
        requestNickNameIfNeeded();
        refreshLoginState();
    }

    public void refresh() {
        requestNickNameIfNeeded();
        refreshLoginState();
    }

    private void requestNickNameIfNeeded() {
        AppLog.log("LeftMenuHome->will requestNickName");
        UserInfo info = AppConfig.getInstance().getSettings();

        String nick = info.getNickName();
        int headId = info.getHeadId();
        // A request goes out while no reply has been parsed and the nickname is null or empty or
        // the head id is negative, for example a head id of -1.
        if (!nickRequested && (nick == null || nick.equals("") || headId < 0)) {
            requestNickName();
            AppLog.log("LeftMenuHome->already requestNickName");
        }
    }

    public void handleClick(View v) {
        // All header listeners end here, and the case is chosen by the id of the clicked view.
        switch (v.getId()) {
            case R.id.avatar://头像
                UserInfo info = AppConfig.getInstance().getSettings();
                // A tap on the avatar does nothing once a user is logged in.
                boolean logged = info.isLoggedIn();
                if (!logged) {
                    openAccountPage(false);
                }
                break;
            case R.id.login_text://登录
                openAccountPage(false);
                break;
            case R.id.register_text://注册
                openAccountPage(true);
                break;
            case R.id.plat://切换皮肤
                // The theme flips between 0 and 1: from 0 it moves to 1 and the label offers the
                // white skin, and any other value moves to 0. The new index is saved under
                // "key_theme" before the theme-change broadcast goes out.
                int index = 1;
                if (AppConfig.pageIndex == 0) {
                    themeText.setText("切换到白色皮肤");
                    index = 1;
                } else {
                    themeText.setText("切换到黑色皮肤");
                    index = 0;
                }
                AppConfig.pageIndex = index;
                getDBHelper().putInt("key_theme", AppConfig.pageIndex);
                sendBroadcast("cn.galvizo.acg.BCDC_CHANGE_THEME");
                break;
        }
    }

    private void openAccountPage(boolean register) {
        // Clearing the flag lets the nickname be fetched again for whichever account logs in next.
        nickRequested = false;

        Bundle arg = new Bundle();
        arg.putString("from_item", register ? "注册" : "登录");

        getModule().startModule(arg, LeftHome.class, 50001);
        // The transition is overridden right after startModule so that it applies to the module
        // just started.
        getModule().overridePendingTransition(R.anim.menu_left_right_out,
                android.R.anim.fade_out);
    }

    @Override
    public ArrayList getRegisterBcdc() {
        // Subscribes to theme changes and to the menu being opened; onReceivedBroadcast below acts
        // only on the latter.
        ArrayList bcdc = new ArrayList();
        bcdc.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
        bcdc.add("cn.galvizo.acg.BCDC_OPEN_LEFT_MENU");
        return bcdc;
    }

    @Override
    public void onReceivedBroadcast(String type) {
        super.onReceivedBroadcast(type);
        if (type != null) {
            if (type.equals("cn.galvizo.acg.BCDC_OPEN_LEFT_MENU")) {
                this.refresh();//刷新menu
            }
        }
    }

    @Override
    public Theme onChangeTheme(int index) {
        Theme theme = ThemeManager.getInstance(getContext()).getTheme(index);
        this.textColor = theme.getTextColor();
        this.panelColor = theme.getPanelColor();
        this.pageBackground = theme.getPageBackground();
        // Any exception while coloring the root view is ignored so the remaining views are still
        // colored.
        try {
            getContentView().setBackgroundColor(pageBackground);
        } catch (Exception e) {
        }
        if (this.themeRow != null) {
            themeRow.setBackgroundColor(panelColor);
        }
        // The themeText check also covers loginText, registerText and nicknameText, since initPage
        // looks up all four together.
        if (this.themeText != null) {
            themeText.setTextColor(textColor);
            loginText.setTextColor(textColor);
            registerText.setTextColor(textColor);
            nicknameText.setTextColor(textColor);
        }
        if (this.menuList != null) {
            menuList.setBackgroundColor(panelColor);
        }
        if (this.menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }

        return theme;
    }

    /**
     * The last login state seen by refreshLoginState. It starts false, so the first redraw for a
     * logged-in user sends a login-state broadcast.
     */
    private boolean loggedIn = false;

    private void refreshLoginState() {
        UserInfo info = AppConfig.getInstance().getSettings();
        boolean logged_in = info.isLoggedIn();
        if (logged_in) {
            // set avatar
            loginSwitcher.setDisplayedChild(1);

            int headIndex = info.getHeadId();
            // A non-negative head id loads the avatar image for that id through Volley, with the
            // default avatar as placeholder and error image. A negative id shows the default
            // directly.
            if (headIndex >= 0) {
                String url = String
                        .format("http://static.example/images/userpic/218/%d.png",
                                headIndex);
                ImageListener listener = ImageLoader.getImageListener(
                        avatarView, R.drawable.avatar_default,
                        R.drawable.avatar_default);
                ImageLoaderHolder.getInstance(getContext()).getImageLoader()
                        .get(url, listener);
            } else {
                avatarView.setImageResource(R.drawable.avatar_default);
            }
            // set nickname
            String nick = info.getNickName();
            // Without a nickname the account name is shown instead, masked when it is an email
            // address or a phone number.
            if (nick == null || nick.equals("")) {
                nick = info.getAccount();
                if (AccountTypeUtil.isEmail(nick)) {
                    nick = FormatUtils.maskEmail(nick);
                } else if (AccountTypeUtil.isPhone(nick)) {
                    nick = FormatUtils.maskPhone(nick);
                }
            }
            nicknameText.setText(nick);
        } else {
            loginSwitcher.setDisplayedChild(0);
            avatarView.setImageResource(R.drawable.base_menu_login_state);
        }
        // The broadcast is sent only on a change, so repeated redraws with the same state send
        // nothing.
        if (loggedIn != logged_in) {
            loggedIn = logged_in;
            this.sendBroadcast("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE");
        }
        // The label always offers the opposite skin: the day theme (0) shows the switch to black.
        if (AppConfig.pageIndex == 0) {
            themeText.setText("切换到黑色皮肤");
        } else {
            themeText.setText("切换到白色皮肤");
        }
        // 1 when push is open, otherwise 0; the adapter is then notified so the badge is redrawn.
        menuBadges[0] = getPushStatus();
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    private void requestNickName() {
        String token = AppConfig.getInstance().getSettings().getToken();
        // Only a real user token is sent. Null, empty or guest tokens send nothing and leave
        // nickRequested false.
        if (token != null && !token.equals("")
                && !token.equals(AppConfig.guestTokenKey)) {
            JSONObject param = new JSONObject();
            try {
                param.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token goes in a JSON object as the request body; the reply arrives through
            // updateFromInfo.
            requestInfo(param, (short) 3700);
        }
    }

    @Override
    protected void updateFromInfo(ProtoRequest req) {
        // Only MsgDataRequest replies are read. The "nick" and "head_id" fields are saved only
        // when the nickname is non-empty. A parse error is swallowed and leaves nickRequested
        // false, so the next resume asks again.
        if (req instanceof MsgDataRequest) {
            MsgData data = ((MsgDataRequest) req).getResponse();
            if (data != null && data.getData() != null) {
                String json = data.getData();
                try {
                    com.alibaba.fastjson.JSONObject json_object = com.alibaba.fastjson.JSON
                            .parseObject(json);
                    String nick = json_object.getString("nick");
                    int headIndex = json_object.getIntValue("head_id");
                    UserInfo userInfo = AppConfig.getInstance().getSettings();
                    if (nick != null && !nick.equals("")) {
                        userInfo.setHeadId(headIndex);
                        userInfo.setNickName(nick);
                        userInfo.saveToDb(this.getDBHelper());

                        refreshLoginState();
                    }
                    nickRequested = true;
                } catch (JSONException e) {
                }
            }
        }
    }

    private int getPushStatus() {
        return PushHelper.isPushOpen(getContext(), null) ? 1 : 0;
    }
}
