/*
 * Confirm handler for the logout dialog on SettingsHome. On confirm it stores the logged-out
 * state, blanks and saves the user record, refreshes the page, then clears caches held by several
 * managers and pages and sets their refresh flags. Confirm and cancel both end by cancelling the
 * dialog.
 */
package cn.galvizo.acg.page.settings;

import android.os.Message;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.LocalDataManager;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.buyclub.BuyClubHome;
import cn.galvizo.acg.page.buyclub.IntMapCache;
import cn.galvizo.acg.page.equipment.EquipmentHome;
import cn.galvizo.acg.page.optional.OptionalHome;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.widget.ConfirmDialogListener;

class SettingsHomeLogoutCallback implements ConfirmDialogListener {
    final SettingsHome page;
    SettingsHomeLogoutCallback(SettingsHome settingshome)
    {
        super();
        page = settingshome;
    }

    public void onConfirm(ConfirmDialog dialog)
    {
        // Resets the tab index and stores the logged-out login state, so no auto login follows.
        AppConfig.tabIndex = 0;
        AppConfig.loginState = 0;
        page.getDBHelper().saveValue("key_user_last_login_state", AppConfig.loginState);
        // The user record is blanked field by field (user id 0, head id -1, empty strings) and
        // written back through the page's DB helper.
        UserInfo userInfo = AppConfig.getInstance().getSettings();
        userInfo.setLoggedIn(false);
        userInfo.setAccount("");
        userInfo.setLevel(0);
        userInfo.setUserId(0);
        userInfo.setToken("");
        userInfo.setUser("");
        userInfo.setNickName("");
        userInfo.setHeadId(-1);
        userInfo.saveToDb(page.getDBHelper());
        page.refreshUi();
        AppConfig.getInstance().getCache().save(page.getDBHelper());
        LocalDataManager.getInstance().clear();
        // These static flags are left set for EquipmentHome and BuyClubHome to read; the push tag
        // then switches the identity to GUEST.
        EquipmentHome.needRefresh = true;
        IntMapCache.getInstance().clear();
        BuyClubHome.isDirty = true;
        BuyClubHome.needRefresh = true;
        JPushManager.putTag("identity", "GUEST");
        // The handler is static and may be null; message 2001 is sent only when it is set.
        if(OptionalHome.uiHandler != null)
        {
            Message msg = OptionalHome.uiHandler.obtainMessage(2001);
            OptionalHome.uiHandler.sendMessage(msg);
        }
        StockWarnManager.getInstance().clear();
        dialog.cancel();
    }

    public void onCancel(ConfirmDialog dialog)
    {
        dialog.cancel();
    }
}
