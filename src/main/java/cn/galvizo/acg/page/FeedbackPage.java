/*
 * Shows a web feedback form in a WebView, prefilled with the signed-in account as phone or email
 * and themed dark or light. A busy overlay covers the page until a load finishes and again while a
 * submit runs. The bar's right item starts the submit by calling page script; the page reports the
 * outcome through the JSCallLocal object exposed as external, which hides the overlay and shows a
 * tip. Back via the bar or the back key finishes the module once, guarded by mPageChangeFlag.
 */
package cn.galvizo.acg.page;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AccountTypeUtil;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.PageBarViewItem;

/**
 * 用户反馈页面
 */
public class FeedbackPage extends PageImpl {
	/**
	 * 反馈页面地址，参数依次为手机号、邮箱和主题样式
	 */
	private final String REG_URL_FORMAT = "https://feedback.example/app/Suggestion/index?mobile=%s&mail=%s&style=%s";
	/**
	 * Sent as the style parameter so the form matches the app theme.
	 */
	private final String TAG_DARKTHEME = "black";
	private final String TAG_LIGHTTHEME = "white";
	/**
	 * Kept invisible until onPageFinished so a half-loaded page is not shown.
	 */
	WebView mWvContent = null;
	LinearLayout mLlBusyContent = null;
	TextView mTvBusyNotice = null;

	@Override
	protected void initData() {

	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void initPage() {
		setContentView(R.layout.page_feedback);
		this.mWvContent = (WebView) findViewById(R.id.wvContent);
		this.mWvContent.setVisibility(View.INVISIBLE);
		mLlBusyContent = (LinearLayout) this.findViewById(R.id.llBusyContent);
		// Consuming every touch makes the overlay block the WebView while it is visible.
		mLlBusyContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mTvBusyNotice = (TextView) this.findViewById(R.id.tvBusyNotice);

		// If pageIndex is neither 0 nor 1, url stays empty and the background color stays 0.
		String url = "";
		int bgColorInt = 0;
		long time1 = System.currentTimeMillis();

		// 账号为邮箱或手机号，分别填入对应参数
		String phone = AppConfig.getInstance().getSettings().getUserName();
		String email;
		// An email account fills mail and blanks phone; a mobile number fills phone only; anything
		// else leaves both empty, so a mobile account yields mobile=<number>&mail=&style=....
		if (AccountTypeUtil.isEmail(phone)) {
			email = phone;
			phone = "";
		} else if (AccountTypeUtil.isMobile(phone)) {
			email = "";
		} else {
			phone = "";
			email = "";
		}

		// pageIndex 1 selects the dark color and style tag, 0 the light ones.
		if (AppConfig.pageIndex == 1) {
			bgColorInt = RColor(R.color.page_bg_color_dark);
			url = String.format(REG_URL_FORMAT, phone, email,
					TAG_DARKTHEME);
		} else if (AppConfig.pageIndex == 0) {
			bgColorInt = RColor(R.color.page_bg_color_light);
			url = String.format(REG_URL_FORMAT, phone, email, TAG_LIGHTTHEME);
		}

		AppLog.debug("Sky", "Feedback->url:" + url);

		// 背景颜色
		mWvContent.setBackgroundColor(bgColorInt);
		// 取消滚动条
		mWvContent.setVerticalScrollBarEnabled(false);
		mWvContent.setVerticalScrollbarOverlay(false);
		mWvContent.setHorizontalScrollBarEnabled(false);
		mWvContent.setHorizontalScrollbarOverlay(false);
		mWvContent.getSettings().setSupportZoom(false);// 不支持缩放
		mWvContent.getSettings().setBuiltInZoomControls(false);// 不显示缩放工具条
		mWvContent.getSettings().setDefaultTextEncodingName("UTF-8");// 设置编码
		mWvContent.setInitialScale(100);// 设置网页初始缩放比例100%
		mWvContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 使用默认缓存模式
		// JavaScript must be on for both the submit call and SuggestCallBack; the page reaches
		// JSCallLocal as window.external.
		mWvContent.getSettings().setJavaScriptEnabled(true);
		mWvContent.addJavascriptInterface(new JSCallLocal(this), "external");
		mWvContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				AppLog.debug("sky", "mWebView -> onReceivedError");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				AppLog.debug("sky", "mWebView -> onPageStarted");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				AppLog.debug("sky", "mWebView -> onPageFinished");
				// A finished load reveals the page and hides the overlay; its background is made
				// transparent so a later submit overlay shows the notice over the page.
				mWvContent.setVisibility(View.VISIBLE);
				mLlBusyContent.setVisibility(View.INVISIBLE);
				mLlBusyContent.setBackgroundColor(RColor(R.color.transparent));
				super.onPageFinished(view, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				AppLog.debug("sky", "mWebView -> shouldInterceptRequest");
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true without loading anything cancels every navigation, so links
				// inside the form never leave it.
				return true;
			}
		});
		mWvContent.loadUrl(url);
		bindBar(R.id.pbMain);

	}

	@Override
	protected void onPageResume() {

		super.onPageResume();
	}

	@Override
	public boolean onCreatePageBarMenu(int popId, PageBarMenu menuBuilder) {
		// Item ids 0, 1 and 2 are the ids onPageBarMenuItemSelected checks: 0 is back, 2 is
		// submit.
		PageBarIconItem item = new PageBarIconItem(0, R.drawable.ic_back);
		item.setGravity(PageBarGravity.LEFT);
		menuBuilder.addItem(item);

		PageBarTextItem taItem = new PageBarTextItem(1, "用户反馈");
		taItem.setGravity(PageBarGravity.CENTER);
		menuBuilder.addItem(taItem);

		View v = View.inflate(getContext(),
				R.layout.item_pagebar_textview_right, null);

		PageBarViewItem fi = new PageBarViewItem(2, v);
		fi.setGravity(PageBarGravity.RIGHT);
		menuBuilder.addItem(fi);
		return true;
	}

	@Override
	public Theme onChangeTheme(int index) {

		return super.onChangeTheme(index);
	}

	@Override
	public void onPageBarMenuItemSelected(int pageId, PageBarMenuEvent e) {
		int id = e.getItemId();
		// Setting the flag to -1 first stops repeated taps or back presses from finishing again;
		// an exception while finishing is swallowed and leaves the flag at -1.
		if (id == 0 && mPageChangeFlag == 0) {
			mPageChangeFlag = -1;
			try {
				this.getModule().finish();
				this.getModule().overridePendingTransition(0, R.anim.pop_exit);
			} catch (Exception ex) {

			}
		} else if (id == 2) {
			closeSoftKeyBoard();
			// The overlay is shown before the script call and stays until SuggestCallBack reports
			// -1 or 0.
			this.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mTvBusyNotice.setText("正在提交...");
					mLlBusyContent.setVisibility(View.VISIBLE);
				}
			});
			mWvContent.loadUrl("javascript:vmSuggestion.SubmitSuggestion()");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when finishing succeeded; otherwise, or once the flag is set, the key
		// goes to the parent page.
		if (keyCode == KeyEvent.KEYCODE_BACK && mPageChangeFlag == 0) {
			mPageChangeFlag = -1;
			try {
				this.getModule().finish();
				this.getModule().overridePendingTransition(0, R.anim.pop_exit);
				return true;
			} catch (Exception ex) {

			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int enterAnimation() {
		return 0;
	}

	@Override
	public int popExitAnimation() {
		return 0;
	}

	final class JSCallLocal {
		final FeedbackPage page;

		JSCallLocal(FeedbackPage page) {
			this.page = page;
		}

		// 反馈
		@JavascriptInterface
		public void SuggestCallBack(int retCode) {
			AppLog.debug("sky", "Feedback->SuggestCallBack(I)->retCode:" + retCode);
			// -1 means failure and 0 success; any other code is only logged and leaves the overlay
			// up.
			if (retCode == -1) {
				this.page.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						page.mLlBusyContent.setVisibility(View.INVISIBLE);
						page.showTip("提交失败");
					}
				});
			} else if (retCode == 0) {
				this.page.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						page.showTip("提交成功,感谢你的支持");
						page.mLlBusyContent.setVisibility(View.INVISIBLE);
					}
				});

			}

		}
	}

}
