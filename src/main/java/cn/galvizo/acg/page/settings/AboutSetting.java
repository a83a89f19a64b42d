package cn.galvizo.acg.page.settings;

import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;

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

    @Override
    String getTitle() {
        return "关于我们";
    }
}
