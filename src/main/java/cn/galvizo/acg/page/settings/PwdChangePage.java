/*
 * Password change form with two fields and a clear button for each. Focus, clear and submit
 * handling go to listener classes given this page. changePassword sends command 3200 with the
 * token and both passwords as typed. updateFromInfo shows the server's message and closes the page
 * only when result is 0; any other result leaves the form open for another attempt.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;
import android.widget.EditText;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.theme.Theme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 修改密码：旧密码和新密码(3-12位)，3200 {token, o 旧密码, n 新密码}，应答 {result, message}
 */
public class PwdChangePage extends SettingsPageBar {

    /**
     * The same command id is used to send the request and to pick out its reply.
     */
    static final short CMD_CHANGE_PWD = 3200;

    EditText oldPasswordView = null;
    EditText newPasswordView = null;
    View clearOldView = null;
    View clearNewView = null;

    @Override
    protected void initPage() {
        setContentView(R.layout.page_pwd_change);
        oldPasswordView = (EditText) findViewById(R.id.pwd_old);
        newPasswordView = (EditText) findViewById(R.id.pwd_new);
        clearOldView = findViewById(R.id.pwd_clear_old);
        clearNewView = findViewById(R.id.pwd_clear_new);
        oldPasswordView.setOnFocusChangeListener(new PwdChangeOldFocusListener(this));
        newPasswordView.setOnFocusChangeListener(new PwdChangeNewFocusListener(this));
        clearOldView.setOnClickListener(new PwdChangeClearOldListener(this));
        clearNewView.setOnClickListener(new PwdChangeClearNewListener(this));
        findViewById(R.id.pwd_submit).setOnClickListener(new PwdChangeSubmitListener(this));
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
    }

    void changePassword() {
        JSONObject json = new JSONObject();
        json.put("token", AppConfig.getInstance().getSettings().getToken());
        // Keys o and n carry the old and new password exactly as entered.
        json.put("o", oldPasswordView.getText().toString());
        json.put("n", newPasswordView.getText().toString());
        requestInfo(json, CMD_CHANGE_PWD);
    }

    @Override
    protected void updateFromInfo(ProtoRequest request) {
        MsgData data = ((MsgDataRequest) request).getResponse();
        // Replies to other commands, and replies without data, are ignored.
        if (request.getCommand() == CMD_CHANGE_PWD && data != null && data.getData() != null) {
            JSONObject json = JSON.parseObject(data.getData());
            showTip(json.getString("message"));
            // On result 0 the message is shown first and then the page closes, so the user still
            // sees the tip.
            if (json.getIntValue("result") == 0) {
                finish();
            }
        }
    }

    /** 输入框的文字与提示随日/夜主题 */
    @Override
    public Theme onChangeTheme(int themeIndex) {
        Theme theme = super.onChangeTheme(themeIndex);
        // Only the two input fields are recoloured here.
        paintTexts(oldPasswordView, newPasswordView);
        return theme;
    }

    @Override
    String getTitle() {
        return "修改密码";
    }
}
