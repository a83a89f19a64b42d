/*
 * Shows the registration form from the web base URL in a WebView and exposes BusyHandler to its
 * script as "external". The WebView client hides the loading overlay when the page finishes.
 * Submission start and end, and handing the new user name back, go through BusyHandler.
 */
package cn.galvizo.acg.page.authentification;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;

/**
 * 用户注册：数据服务器上的网页表单(/register)，载入与提交时显示忙碌遮罩
 */
public class UserRegisterPage extends PageImpl {

	WebView mWvContent = null;
	LinearLayout mLlBusyContent = null;
	TextView mTvBusyNotice = null;

	@Override
	protected void initData() {
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initPage() {
		setContentView(R.layout.page_feedback);
		mWvContent = (WebView) findViewById(R.id.wvContent);
		mLlBusyContent = (LinearLayout) findViewById(R.id.llBusyContent);
		mLlBusyContent.setOnTouchListener(new UserRegisterTouchListener(this));
		mTvBusyNotice = (TextView) findViewById(R.id.tvBusyNotice);
		mWvContent.getSettings().setJavaScriptEnabled(true);
		// Kept final so the anonymous client below hides the overlay through this same handler.
		final BusyHandler handler = new BusyHandler(this);
		mWvContent.addJavascriptInterface(handler, "external");
		// "正在加载..."遮罩在网页载入后隐藏
		mWvContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished already runs on the UI thread, so the runnable is run directly
				// instead of being posted.
				new UserRegisterHideBusyRunnable(handler).run();
			}
		});
		mWvContent.loadUrl(ServerUrls.getWebBase() + "/register");
		bindBar(R.id.pbMain);
	}

	@Override
	public boolean onCreatePageBarMenu(int barIndex, PageBarMenu menu) {
		PageBarIconItem back = new PageBarIconItem(0, R.drawable.ic_back);
		back.setGravity(PageBarGravity.LEFT);
		menu.addItem(back);
		PageBarTextItem title = new PageBarTextItem(1, "注册");
		title.setGravity(PageBarGravity.CENTER);
		menu.addItem(title);
		return true;
	}

	@Override
	public void onPageBarMenuItemSelected(int barIndex, PageBarMenuEvent event) {
		// Only the back icon (id 0) acts; setting the flag to -1 keeps repeated taps from calling
		// finish again.
		if (event.getItemId() == 0 && mPageChangeFlag == 0) {
			mPageChangeFlag = -1;
			finish();
		}
	}
}
