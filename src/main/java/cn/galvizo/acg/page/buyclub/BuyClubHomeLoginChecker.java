/*
 * Intercepts tab taps before selection. For one particular tab id, when the settings report no
 * login, it shows a tip and returns -1; every other case returns 0.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.TextView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.tabbar.OnTabClickInterceptor;

class BuyClubHomeLoginChecker implements OnTabClickInterceptor
{
    final BuyClubHome home;

    BuyClubHomeLoginChecker(BuyClubHome home)
    {
        this.home = home;
    }

    @Override
    public int beforeTabSelect(TextView tabView)
    {
        int i = 0;
        // This tab requires a logged-in user
        if ((tabView.getId() == 2131427559) && (!AppConfig.getInstance().getSettings().isLoggedIn()))
        {
            this.home.showTip("请先登录");
            i = -1;
        }
        return i;
    }
}
