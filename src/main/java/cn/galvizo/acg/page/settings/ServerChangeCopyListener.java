/*
 * A long press copies the pressed TextView's text to the system clipboard and shows a tip on
 * ServerChangeSettingPage.
 */
package cn.galvizo.acg.page.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

class ServerChangeCopyListener implements android.view.View.OnLongClickListener {
    final ServerChangeSettingPage page;
     ServerChangeCopyListener(ServerChangeSettingPage serverchangesettingpage)
    {
        super();
        page = serverchangesettingpage;
    }

    public boolean onLongClick(View view)
    {
        // The cast requires this listener to be set only on TextView instances; any other view
        // throws ClassCastException.
        String msg = ((TextView)view).getText().toString();
        ((ClipboardManager)page.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(msg);
        page.showTip("\u5185\u5BB9\u5DF2\u590D\u5236\u5230\u526A\u5207\u7248");
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
