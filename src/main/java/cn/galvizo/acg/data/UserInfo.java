/*
 * Holds the current user's identity and login flag in memory. saveToDb writes user, account, id,
 * level, nickname and head id. loadFromDb reads the same keys back with the same defaults and also
 * sets the static AppConfig.loginState. Token, login flag, real name and real name state live only
 * in memory.
 */
package cn.galvizo.acg.data;

import cn.galvizo.sky.libs.storage.KeyValueStore;

/**
 * 当前登录用户。saveToDb 保存身份字段，loadFromDb 在启动时读回；登录状态本身不保存，重启后由自动登录恢复。
 */
public class UserInfo {

    private boolean loggedIn = false;
    private String token = "";
    private String user = "";
    private String account = "";
    private String userId = "";
    private int level = 0;
    private String nickName = "";
    private int headId = -1;
    private int realNameState = 0;
    private String realName = "";

    public UserInfo() {
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * isLoggedIn, isLogin and isLogined all return the same flag.
     */
    public boolean isLogin() {
        return loggedIn;
    }

    public boolean isLogined() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * 已登录时自选股的修改先提交服务器
     */
    public boolean isSyncEnabled() {
        return loggedIn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        // setUser never stores null, so getUser returns an empty string instead.
        this.user = user == null ? "" : user;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        // Returns account, the same value as getAccount.
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return userId;
    }

    public void setUserId(int userId) {
        // Stored as a decimal string, so 1024 becomes "1024"; saveToDb writes it in that form.
        this.userId = String.valueOf(userId);
    }

    public int getUserLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public void setRealNameState(int realNameState) {
        this.realNameState = realNameState;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void saveToDb(KeyValueStore db) {
        db.putString("key_user_user", user);
        db.putString("key_user_account", account);
        db.putString("key_user_id", userId);
        db.putInt("key_user_level", level);
        db.putString("key_user_nick", nickName);
        db.putInt("key_user_head_id", headId);
    }

    /**
     * 启动时读回保存的用户和上次的登录状态(AppConfig.loginState)
     */
    public void loadFromDb(KeyValueStore db) {
        user = db.getString("key_user_user", "");
        account = db.getString("key_user_account", "");
        userId = db.getString("key_user_id", "");
        level = db.getInt("key_user_level", 0);
        nickName = db.getString("key_user_nick", "");
        headId = db.getInt("key_user_head_id", -1);
        // This key is not written by saveToDb; the value is 0 when the key is absent.
        AppConfig.loginState = db.getInt("key_user_last_login_state", 0);
    }
}
