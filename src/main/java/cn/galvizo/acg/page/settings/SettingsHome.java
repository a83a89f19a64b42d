/*
 * Settings home: builds a column of rows from parallel title, icon and page arrays. Each row is
 * tagged with its index and routed to onClickItem. Rows with a page class open that page. The
 * push, update and logout rows have no page and are handled in place. refreshUi runs on every
 * resume so the push checkbox, version subtitle and login-dependent rows follow the current state.
 * Update checks and logout pass results to callback classes given this page, which can use
 * downloadUpdate and showTip.
 */
package cn.galvizo.acg.page.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.page.PageIntent;

/**
 * 系统设置：预警、自动刷新、修改密码、推送开关、新手引导、检查更新、关于、服务器设置、退出登录
 */
public class SettingsHome extends SettingsPageBar {

    /** 上次检查更新的时间；检查进行中(含下载)时不重复检查 */
    static long lastCheckTime = 0;

    /**
     * TITLES, ICONS and PAGES are parallel and indexed by row. A null page marks a row that
     * onClickItem handles itself.
     */
    private static final String[] TITLES = {"预警设置", "自动刷新", "修改密码", "推送开关", "新手引导", "检查更新", "关于我们", "服务器设置", "退出登录"};
    private static final int[] ICONS = {R.drawable.img_setting_stock_warn, R.drawable.img_setting_refresh, R.drawable.img_setting_repwd,
            R.drawable.img_setting_pushswitch, R.drawable.img_setting_guide, R.drawable.img_setting_update, R.drawable.img_setting_about,
            R.drawable.img_setting_debug, R.drawable.img_setting_logout};
    private static final Class[] PAGES = {StockWarnSettingPage.class, AutoRefreshSettingPage.class, PwdChangePage.class, null,
            GuideSettingPage.class, null, AboutSetting.class, ServerChangeSettingPage.class, null};
    /**
     * These must match the positions of 推送开关, 检查更新 and 退出登录 in the arrays above.
     */
    private static final int ROW_PUSH = 3, ROW_UPDATE = 5, ROW_LOGOUT = 8;

    private final SettingsHomeItemHolder[] holders = new SettingsHomeItemHolder[TITLES.length];

    @Override
    protected void initPage() {
        setContentView(R.layout.page_settings);
        LinearLayout list = (LinearLayout) findViewById(R.id.settings_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < TITLES.length; i++) {
            SettingsHomeItemHolder holder = new SettingsHomeItemHolder(this);
            holder.containerView = inflater.inflate(R.layout.item_setting, list, false);
            holder.titleView = (TextView) holder.containerView.findViewById(R.id.setting_title);
            holder.subtitleView = (TextView) holder.containerView.findViewById(R.id.setting_subtitle);
            holder.iconView = (ImageView) holder.containerView.findViewById(R.id.setting_icon);
            holder.checkBox = (CheckBox) holder.containerView.findViewById(R.id.setting_check);
            holder.dividerView = holder.containerView.findViewById(R.id.setting_divider);
            holder.titleView.setText(TITLES[i]);
            holder.iconView.setImageResource(ICONS[i]);
            // Only the push row shows a checkbox; on the others GONE removes it from the layout.
            holder.checkBox.setVisibility(i == ROW_PUSH ? View.VISIBLE : View.GONE);
            holder.containerView.setTag(Integer.valueOf(i));
            holder.containerView.setOnClickListener(new SettingsHomeClickListener(this));
            holders[i] = holder;
            list.addView(holder.containerView);
        }
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        refreshUi();
    }

    void refreshUi() {
        // The holder's checked flag mirrors the push tag, so a click can toggle from it.
        holders[ROW_PUSH].checked = JPushManager.isTagEnabled("msg");
        holders[ROW_PUSH].checkBox.setChecked(holders[ROW_PUSH].checked);
        holders[ROW_UPDATE].subtitleView.setText("v" + AppConfig.versionNameShort);
        boolean loggedIn = AppConfig.getInstance().getSettings().isLoggedIn();
        // Row 2 is 修改密码. It and the logout row are shown only while logged in.
        holders[2].containerView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        holders[ROW_LOGOUT].containerView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    void onClickItem(View view) {
        int row = ((Integer) view.getTag()).intValue();
        // Page rows are handled first, so the ROW_ checks below only ever see rows whose page
        // entry is null.
        if (PAGES[row] != null) {
            PageIntent intent = new PageIntent(this, PAGES[row]);
            intent.setAnimationEnabled(true);
            startPage(2131427531, intent);
        } else if (row == ROW_PUSH) {
            SettingsHomeItemHolder holder = holders[row];
            // The flag, the checkbox and the push tag change together, so all three stay equal.
            holder.checked = !holder.checked;
            holder.checkBox.setChecked(holder.checked);
            JPushManager.setTagEnabled("msg", holder.checked);
        } else if (row == ROW_UPDATE) {
            // Checks are throttled to one per 60000 ms: a click 30 s after the last check does
            // nothing, while one 61 s after starts a new check. lastCheckTime is set before the
            // check, so the wait counts from the request, not from the reply.
            if (System.currentTimeMillis() - lastCheckTime > 60000) {
                lastCheckTime = System.currentTimeMillis();
                AppUpdater updater = new AppUpdater(getContext());
                updater.check(AppConfig.channelId, AppConfig.versionNameShort, new SettingsHomeUpdateCallback(this, updater));
            }
        } else if (row == ROW_LOGOUT) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), new SettingsHomeLogoutCallback(this));
            dialog.show();
            // The message and colours are applied after show(), and the colours are taken from the
            // current theme.
            dialog.setMessage("确定要退出登录吗?");
            dialog.setTitleColor(getTheme().getDialogTitleColor());
            dialog.setButtonColor(getTheme().getDialogButtonColor());
            dialog.setMessageColor(getTheme().getDialogTextColor());
            dialog.setButtonTextColor(getTheme().getDialogTextColor());
        }
    }

    static void downloadUpdate(SettingsHome page, AppUpdater updater) {
        updater.download(new SettingsHomeInstallCallback(page));
    }

    /** duration: Toast.LENGTH_SHORT(0) 或 LENGTH_LONG(1) */
    void showTip(String text, int duration) {
        Toast.makeText(getContext(), text, duration).show();
    }

    /** 行的文字与分隔线随日/夜主题 */
    @Override
    public Theme onChangeTheme(int themeIndex) {
        Theme theme = super.onChangeTheme(themeIndex);
        for (SettingsHomeItemHolder holder : holders) {
            holder.titleView.setTextColor(theme.getTextColor());
            holder.dividerView.setBackgroundColor(theme.getDividerColor());
        }
        return theme;
    }

    @Override
    String getTitle() {
        return "系统设置";
    }
}
