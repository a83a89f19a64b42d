/*
 * Server settings page: shows the current server address and a version line, both with long-press
 * handlers, and takes host and port inputs whose save is handled by a listener class given this
 * page. refreshView re-reads both values from ServerUrls and AppConfig every time it runs.
 */
package cn.galvizo.acg.page.settings;

import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.theme.Theme;

/**
 * 服务器设置：显示当前服务器地址(长按复制)，输入主机和端口保存为新的服务器
 */
public class ServerChangeSettingPage extends SettingsPageBar {

    EditText hostView = null;
    EditText portView = null;
    private TextView serverView = null;
    private TextView versionView = null;

    @Override
    protected void initPage() {
        setContentView(R.layout.page_server_change);
        hostView = (EditText) findViewById(R.id.server_host);
        portView = (EditText) findViewById(R.id.server_port);
        serverView = (TextView) findViewById(R.id.server_current);
        versionView = (TextView) findViewById(R.id.server_version);
        serverView.setOnLongClickListener(new ServerChangeCopyListener(this));
        versionView.setOnLongClickListener(new ServerChangeCopyListener(this));
        findViewById(R.id.server_save).setOnClickListener(new ServerChangeSaveListener(this));
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
        refreshView();
    }

    void refreshView() {
        serverView.setText(ServerUrls.prodUrl);
        // The line reads as versionName (versionCode) channelId.
        versionView.setText(AppConfig.versionName + " (" + AppConfig.versionCode + ") " + AppConfig.channelId);
    }

    /** 当前服务器和输入框的文字与提示随日/夜主题 */
    @Override
    public Theme onChangeTheme(int themeIndex) {
        Theme theme = super.onChangeTheme(themeIndex);
        // Only the address and the two input fields are recoloured; the version line is not.
        paintTexts(serverView, hostView, portView);
        return theme;
    }

    @Override
    String getTitle() {
        return "服务器设置";
    }
}
