/*
 * About page: fills one text view from AppConfig with the app name, short version, release date
 * and channel on separate lines, and recolours that text when the theme changes.
 */
package cn.galvizo.acg.page.settings;

import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.theme.Theme;

/**
 * 关于我们：应用名、版本、发布日期和渠道
 */
public class AboutSetting extends SettingsPageBar {

    @Override
    protected void initPage() {
        setContentView(R.layout.page_about);
        ((TextView) findViewById(R.id.about_text)).setText(AppConfig.appName + "\n版本 v" + AppConfig.versionNameShort
                + "\n发布日期 " + AppConfig.releaseDate + "\n渠道 " + AppConfig.channelId);
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
    }

    /** 文字随日/夜主题 */
    @Override
    public Theme onChangeTheme(int themeIndex) {
        // The super call runs first so the bar is themed, and the Theme it returns supplies the
        // text colour.
        Theme theme = super.onChangeTheme(themeIndex);
        ((TextView) findViewById(R.id.about_text)).setTextColor(theme.getTextColor());
        return theme;
    }

    @Override
    String getTitle() {
        return "关于我们";
    }
}
