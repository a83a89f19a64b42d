/*
 * Shows an ad page in a WebView and turns calls from the page's script into app actions. initPage
 * builds and themes the view, and initData loads the stored URL. refreshAdv stores a new URL and
 * posts CMD_RELOADURL, so loadAdv runs on the handler's thread. Script calls to external.AdvAction
 * log an analytics event, then post the action code and first argument to the same handler, which
 * opens a group-join link or an external browser.
 */
package cn.galvizo.acg.page.adv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.page.PageImpl;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示广告页面
 */
@SuppressLint("NewApi")
public class AdvPage extends PageImpl implements AdvRefreshListener{

	/**
	 * Set only through refreshAdv; while it is null or empty, loadAdv loads nothing.
	 */
	private String mAdvUrl=null;
	
	//尝试打开QQ群的命令
	private final static int CMD_ADDQGROUP = 9001;
	//打开浏览器的命令
	private final static int CMD_OPENBROWSER = 9002;
	
	private final static int CMD_RELOADURL = 123001;
	
	/** 显示广告的WebView */
	WebView mWvContent = null;
	/** 处理广告进入各种页面的消息处理器 */
	Handler mHandler_adv = null;
	
	@Override
	protected void initPage() {
		setContentView(R.layout.fpg_adv);
		
		mWvContent = (WebView) findViewById(R.id.fpg_adv_wv_content);
		
		// The background stays 0, fully transparent, when pageIndex is neither 0 nor 1.
		int color_bg = 0;
		switch (AppConfig.pageIndex) {
		case 1:
			color_bg = RColor(R.color.c16_night);
			break;
		case 0:
			color_bg = RColor(R.color.c16_day);
			break;
		}
		mWvContent.setBackgroundColor(color_bg);
		mWvContent.setVerticalScrollBarEnabled(false);
		mWvContent.setVerticalScrollbarOverlay(false);
		mWvContent.setHorizontalScrollBarEnabled(false);
		mWvContent.setHorizontalScrollbarOverlay(false);
		
		//加载页面ZOOM参数
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getModule().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int density = displayMetrics.densityDpi;
		// Maps screen density to a default zoom: low gives CLOSE, and high and above give FAR. Any
		// density without a case, for example 400 dpi, keeps MEDIUM.
		ZoomDensity zoom = ZoomDensity.MEDIUM;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW : {
			zoom = ZoomDensity.CLOSE;
			break;
		}
		case DisplayMetrics.DENSITY_MEDIUM : {
			zoom = ZoomDensity.MEDIUM;
			break;
		}
		case DisplayMetrics.DENSITY_HIGH : {
			zoom = ZoomDensity.FAR;
			break;
		}
		case DisplayMetrics.DENSITY_XHIGH : {
			zoom = ZoomDensity.FAR;
			break;
		}
		case DisplayMetrics.DENSITY_XXHIGH : {
			zoom = ZoomDensity.FAR;
			break;
		}
		}
		
		//设置页面缩放属性
		mWvContent.getSettings().setDefaultZoom(zoom);// 设置默认缩放
		mWvContent.getSettings().setSupportZoom(false);// 不支持缩放
		mWvContent.getSettings().setBuiltInZoomControls(false);// 隐藏原生的缩放控件
		mWvContent.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
		mWvContent.setInitialScale(100);

		
		mWvContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		
		//增加从浏览器回调的接口
		mWvContent.getSettings().setJavaScriptEnabled(true);
		// Exposed to page script as external. AdvAction is called on a WebView background thread,
		// so it only logs and hands the work to mHandler_adv.
		mWvContent.addJavascriptInterface(new Object(){
			@JavascriptInterface
			public void AdvAction(int action,String arg1,String arg2){
				AppLog.log("sky","AvdPage->AdvAction()->retCode:"+action+", arg1:"+arg1);

				Map<String,String> map=new HashMap<String,String>();
				map.put("Uid", AppConfig.getInstance().getSettings().getUid());
				map.put("Channel", AppConfig.channelId);
				
				MobclickAgent.onEvent(getContext(), "adv_click",map);
				
				// The action code becomes msg.what and arg1 becomes msg.obj. Codes without a case
				// in handleMessage are dropped, and arg2 is not passed on.
				Message msg = mHandler_adv.obtainMessage(action,arg1);
				mHandler_adv.sendMessage(msg);
			}
		}, "external");
		
		mWvContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				AppLog.log("sky","mWebView -> onReceivedError");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				AppLog.log("sky","mWebView -> onPageStarted");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				AppLog.log("sky","mWebView -> onPageFinished");
				mWvContent.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,String url) {
				AppLog.log("sky","mWebView -> shouldInterceptRequest");
				return super.shouldInterceptRequest(view, url);
			}

			// Consuming every navigation keeps the ad page in place when a link is tapped; app
			// actions arrive only through AdvAction.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//返回false则会自动打开系统中安装的浏览器来加载请求的链接，反之如果返回true则会停留在当前webview窗口
				return true;
			}
			
		});
		
		//注册消息处理器
		mHandler_adv = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case CMD_RELOADURL:{
					loadAdv();
					break;
				}
				case CMD_ADDQGROUP:{
					// arg1 from AdvAction, used as the group key.
					String key =(String)msg.obj;
					joinQQGroup(key);
					break;
				}
				case CMD_OPENBROWSER:{
					try {
						// arg1 is parsed as the URL to view. If no activity can be started, the
						// exception is caught and the page stays up.
						getModule().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)msg.obj)));
					} catch (Exception e) {
					}
					break;
				}
				}
			}
		};
		this.renderTheme();
		
		// Runs after renderTheme; the theme color without its # is kept for the color parameter
		// that loadAdv appends.
		String hexColor = getTheme().getHexColor();
		mWebColor_str = hexColor.replace("#", "");

	}

	String mWebColor_str = "";

	@Override
	protected void initData() {
		// 加载广告
		loadAdv();
	}
	
	/**
	 * Returns true only when a URL was set and a load started. The color is joined with &, so
	 * mAdvUrl should already hold a query: a?id=1 with theme #FF0000 loads a?id=1&color=FF0000.
	 */
	final boolean loadAdv(){
		boolean ret =false;
		if(null!=mAdvUrl && !mAdvUrl.equals("")){
			String url=mAdvUrl + "&color="+mWebColor_str;

			mWvContent.loadUrl(url);
			AppLog.log("sky","AdvPage->loadAdv->Url:"+url);
			
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * 实现主界面传递参数，刷新广告，外部调用。
	 */
	@Override
	public void refreshAdv(String url) {
		//保存URL
		mAdvUrl = url;
		
		// Posting instead of loading directly lets callers on any thread refresh the ad; initPage
		// must have created mHandler_adv first.
		Message msg = mHandler_adv.obtainMessage(CMD_RELOADURL);
		mHandler_adv.sendMessage(msg);
	}

	/**
	 * 加入QQ群
	 */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		boolean ret =true;
		try {
			// Returns false when startActivity throws because no activity accepts the link.
			getModule().startActivity(intent);
		} catch (Exception e) {
			ret= false;
		}
		return ret;
	}
}
