/*
 * Saves a new server address. It reads host and port from ServerChangeSettingPage, builds
 * ServerUrls.prodUrl from them, stores that URL under AppConfig.lastDebugServerKey and refreshes
 * the page. An empty host or port shows a tip and changes nothing.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.input.AppLog;

class ServerChangeSaveListener implements android.view.View.OnClickListener {
    final ServerChangeSettingPage page;
    ServerChangeSaveListener(ServerChangeSettingPage serverchangesettingpage)
    {
        super();
        page = serverchangesettingpage;
    }

    public void onClick(View view)
    {
        page.closeSoftKeyBoard();
        String host = page.hostView.getText().toString();
        String port = page.portView.getText().toString();
        if(host == null || host.equals("") || port == null || port.equals("")) {
			page.showTip("更改失败");
        	return;
        }
        // A port that does not parse as an int, such as "abc" or "99999999999", keeps the default
        // 8080, and the built URL then ends in ":8080/?PROTOID=".
        int p = 8080;
        try{
        	p = Integer.valueOf(port);
        }      
        catch(Exception e){
        }
        ServerUrls.prodUrl = String.format("http://%s:%d/?PROTOID=", new Object[] {
            host, Integer.valueOf(p)
        });
        AppLog.debug("sky", (new StringBuilder("ServerChange:")).append("->host:").append(ServerUrls.prodUrl).toString());
        // prodUrl is assigned before this save, so the stored value matches the one now in use.
        page.getDBHelper().saveValue(AppConfig.lastDebugServerKey, ServerUrls.prodUrl);
        page.refreshView();
        page.showTip("更改成功");
    }
}
