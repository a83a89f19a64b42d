/*
 * Hosts a single menu page inside its own module. receiveData reads the "from_item" title from the
 * intent and picks the page class and arguments. initModule then applies the day or night colors,
 * sets up the shared title bar and shows that page, or finishes at once if no class was picked.
 * AppConfig.isOffline is set while the module is shown and reset in onDestroy. The static titleBar
 * is cleared on stop and destroy.
 */
package cn.galvizo.acg.page.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.acg.R;
import cn.galvizo.acg.page.FeedbackPage;
import cn.galvizo.acg.page.LoginPage;
import cn.galvizo.acg.page.settings.AboutSetting;
import cn.galvizo.acg.page.settings.SettingsHome;
import cn.galvizo.acg.service.push.PushMessagePage;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

public class LeftHome extends Module {
    /**
     * Static, so it is reachable from outside this instance; it is null before initModule and
     * again after onStop.
     */
    public static TitleBar titleBar = null;
    private Class pageClass = null;
    /**
     * Passed to setAnimationEnabled; nothing in this class changes it from false.
     */
    private boolean keepState = false;
    /**
     * Cleared on each received intent; only the register entry adds an argument to it.
     */
    private Bundle pageArgs = new Bundle();

    @Override
    public void receiveData(Intent intent) {
        super.receiveData(intent);

        Bundle p = null;
        // The title starts empty, so the equals chain below needs no null check when the intent or
        // key is missing. An unmatched title leaves pageClass as it was.
        String title = "";
        if (intent != null) {
            p = intent.getExtras();
        }
        if ((p != null) && p.containsKey("from_item")) {
            title = p.getString("from_item");
        }
        if (pageArgs != null)
            pageArgs.clear();
        if (title.equals("推送消息")) {
            pageClass = PushMessagePage.class;
        } else if (title.equals("腾讯大赛")) {
            // 不打开任何页面
        } else if (title.equals("关于我们")) {
            pageClass = AboutSetting.class;
        } else if (title.equals("问题反馈")) {
            pageClass = FeedbackPage.class;
        } else if (title.equals("系统设置")) {
            pageClass = SettingsHome.class;
        } else if (title.equals("登录")) {
            pageClass = LoginPage.class;
        } else if (title.equals("注册")) {
            pageClass = LoginPage.class;
            pageArgs.putString("extra_key1", "注册");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initModule() {
        setContentView(R.layout.module_base);

        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        int bgColor = 0;
        // Only pageIndex 0 and 1 set colors. Any other value keeps the layout background and
        // leaves bgColor at 0, which gives a transparent title bar.
        if (AppConfig.pageIndex == 1) {
            containerLayout.setBackgroundColor(getResources().getColor(
                    R.color.bg_module_home_night));
            bgColor = getResources().getColor(R.color.bg_night_titlebar);
        } else if (AppConfig.pageIndex == 0) {
            containerLayout.setBackgroundColor(getResources().getColor(
                    R.color.bg_module_home));
            bgColor = getResources().getColor(R.color.bg_title_bar_day);
        }

        titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.setItemTextSize(20);

        titleBar.setBackgroundColor(bgColor);
        // The loading layout comes from the uibase module's resources and is attached as the title
        // bar's progress view, hidden at first.
        LinearLayout progressBar = (LinearLayout) View.inflate(this,
                cn.galvizo.acg.uibase.R.layout.dialog_loading, null);
        titleBar.setProgress(progressBar);
        titleBar.setProgressVisible(false);

        if (titleBar != null) {
            titleBar.setItemTextSize(20);
            titleBar.setItemTextColor(getResources().getColor(
                    R.color.day_title_bar_text));
        }
        // With no page class, for example after an unrecognized title, the module finishes
        // immediately instead of showing an empty container.
        if (pageClass != null) {
            AppConfig.isOffline = true;
            PageIntent pageIntent = new PageIntent(null, pageClass);
            pageIntent.setAnimationEnabled(keepState);
            if (pageArgs != null) {
                pageIntent.setArguments(pageArgs);
            }
            showPage(R.id.page_container, pageIntent, 51001);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isOffline = true;
    }

    @Override
    protected void onStop() {
        titleBar = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        titleBar = null;
        AppConfig.isOffline = false;
        super.onDestroy();
    }

}
