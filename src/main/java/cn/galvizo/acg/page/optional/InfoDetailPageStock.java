/*
 * Shows one news item for a stock page: a title, a time, a source line, a web-view body and up to
 * three related-goods links. setParams must supply the item's map before the page resumes. On
 * resume, bindData fills the header and related links from that map and the local goods database,
 * and requestData fetches the body. The body comes back as XML text for one sort class, handled by
 * updateFromText, or as JSON otherwise, handled by updateFromJson. Both fill one of the HTML
 * templates with the current theme's colours before loading it into the web view.
 */
package cn.galvizo.acg.page.optional;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.json.InfoDetailJson;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.log.FileLogger;
import cn.galvizo.sky.libs.network.data.JsonData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

@SuppressLint({	"JavascriptInterface", "NewApi" })
public class InfoDetailPageStock extends PageImpl 
{
	// Takes three %s slots in order: the body background colour, the text colour and the inner
	// HTML of the content div.
	private final String htmlTemplateSmall = "<html xmlns=\"http://www.w3.org/1999/xhtml\">"
			+ "<head><meta charste=\"utf-8\"><style type=\"text/css\">body{background-color:%s}#content{color:%s;font-size:17px;margin-top:0px;line-height:32px;letter-spacing:0px}</style></head>"
			+ "<body><div id=\"content\">%s</div></body></html>";
	//居中模板
	private final String htmlTemplateCentered = "<html xmlns=\"http://www.w3.org/1999/xhtml\">"
			+ "<head><meta charste=\"utf-8\"><style type=\"text/css\">body{background-color:%s}#content{color:%s;font-size:18px;margin-top:0px;line-height:32px;letter-spacing:0px;text-align:center;}</style></head>"
			+ "<body><div id=\"content\">%s</div></body></html>";

	// Holds the item map from setParams; it must be non-null before onPageResume, since bindData
	// and requestData read it without a check.
	private Map params = null;
	private ScrollView scrollView = null;
	private TextView titleView = null;
	WebView webView = null;
	private TextView timeView = null;
	private TextView sourceView = null;
	private LinearLayout relatedLayout = null;
	private View divider = null;
	private TextView relatedStockView1 = null;
	private TextView relatedStockView2 = null;
	private TextView relatedStockView3 = null;
	// Holds the three fixed link views in layout order, so list index i is the i-th related-goods
	// slot.
	private List relatedStockViews = new ArrayList();
	ArrayList relatedGoods = new ArrayList();

	// Flips on every update call, so only every other call renders: true renders and sets false,
	// and false just sets true again.
	private boolean firstUpdate = true;

	@Override
	protected void initData() 
	{

	}

	@Override
	protected void initPage() 
	{
		setContentView(R.layout.page_infodetail);
		titleView = (TextView) this.findViewById(R.id.info_detail_title);
		webView = (WebView) this.findViewById(R.id.info_detail_content);
		timeView = (TextView) this.findViewById(R.id.info_detail_time);
		sourceView = (TextView) this.findViewById(R.id.info_detail_source);
		relatedLayout = (LinearLayout) this.findViewById(R.id.info_detail_related);

		divider = this.findViewById(R.id.info_detail_divider);
		relatedStockView1 = (TextView) this.findViewById(R.id.info_detail_relatedstock1);
		relatedStockView2 = (TextView) this.findViewById(R.id.info_detail_relatedstock2);
		relatedStockView3 = (TextView) this.findViewById(R.id.info_detail_relatedstock3);
		relatedStockViews.add(relatedStockView1);
		relatedStockViews.add(relatedStockView2);
		relatedStockViews.add(relatedStockView3);

		// 禁用点击
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
		webView.setEnabled(false);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		// 网页单列显示
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);

		// Exposes an InfoDetailHolder to scripts in the loaded page under the name external.
		webView.addJavascriptInterface(new InfoDetailHolder(this), "external");
		
		// Day mode (pageIndex 1) and night mode (pageIndex 0) pick their colours; any other index
		// leaves 0.
		int bgdColor=0;
		if(AppConfig.pageIndex == 1)
			bgdColor=RColor(R.color.webview_daybk);
		else if(AppConfig.pageIndex == 0)
			bgdColor=RColor(R.color.webview_nightbk);
		webView.setBackgroundColor(bgdColor);
		webView.setVisibility(View.INVISIBLE);

		this.renderTheme();//更新主题

		webView.setWebViewClient(new InfoDetailWebViewClient(this));
	}

	@Override
	protected void onPageResume() 
	{
		super.onPageResume();
		bindData();
		requestData();
	}

	private void bindData()
	{
		relatedGoods.clear();

		// Reads key_title and key_time unguarded; the time is reformatted with
		// DateUtil.TIME_FORMAT before display.
		titleView.setText((CharSequence) params.get("key_title"));
		String dateStr = (String) params.get("key_time");
		String dateFormat = DateUtil.TIME_FORMAT;
		dateStr = DateUtil.formatDate(dateStr, dateFormat);
		timeView.setText(dateStr);

		String relatedStocks = "";
		if (params.containsKey("key_related_stocks"))
			relatedStocks = (String) params.get("key_related_stocks");

		int stockCount = 0;

		if (relatedStocks != null && !relatedStocks.equals("")) 
		{
			// Entries are trimmed before lookup, and the loop stops at the number of views: "A,
			// B,C,D" queries A, B and C only.
			String goodsList[] = relatedStocks.split(",");
			if (goodsList != null && goodsList.length > 0) 
			{
				TextView view = null;
				Goods o = null;
				for (int i = 0; i < goodsList.length && i < relatedStockViews.size(); i++) 
				{
					// Asks the database for at most one match per code; codes with no match or an
					// empty name fill no slot and add nothing to the count.
					ArrayList<Goods> goods = getSQLiteDBHelper().queryGoods(goodsList[i].trim(), 1);
					if (goods != null && goods.size() > 0) 
					{
						o = goods.get(0);
						String goodsName = o.getName();
						if (goodsName != null && !goodsName.equals("")) 
						{
							relatedGoods.add(o);
							view = (TextView) relatedStockViews.get(i);
							view.setText(goodsName);
							// The tag is the slot position i, which the click listener can read
							// back.
							view.setTag(i);
							view.setOnClickListener(new InfoDetailTagClickListener(this));
							stockCount++;
						}
					}
				}
			}
		}

		//要不要显示相关的section
		if (stockCount > 0)
			relatedLayout.setVisibility(View.VISIBLE);
		else
			relatedLayout.setVisibility(View.GONE);
	}

	@Override
	public Theme onChangeTheme(int pageIndex)
	{
		Theme curTheme = super.onChangeTheme(pageIndex);

		if(relatedLayout!=null) relatedLayout.setBackgroundColor(curTheme.getBackgroundColor());
		if(titleView!=null) titleView.setTextColor(curTheme.getTitleColor());
		if(sourceView!=null) sourceView.setTextColor(curTheme.getSubTextColor());
		if(timeView!=null) timeView.setTextColor(curTheme.getSubTextColor());
		// One null check covers all three link views, since initPage assigns them together;
		// divider below has no guard, so this relies on initPage having run.
		if(relatedStockView1!=null)
		{
			relatedStockView1.setTextColor(curTheme.getLinkTextColor());
			relatedStockView2.setTextColor(curTheme.getLinkTextColor());
			relatedStockView3.setTextColor(curTheme.getLinkTextColor());
		}
		divider.setBackgroundColor(curTheme.getDividerColor());
		return curTheme;
	}

	@Override
	public void requestData() 
	{
		// key_sortcls must be present, since equals is called on it directly; that one class is
		// fetched as raw text and every other class as InfoDetailJson.
		if(((String)params.get("key_sortcls")).equals("市场直击"))
		{
			requestText((String)params.get("key_content_url"),false);
		}
		else
		{
			requestJson((String) params.get("key_content_url"), InfoDetailJson.class.getName(),false);
		}
	}

	public void setParams(Map params) 
	{
		this.params = params;
		this.sortClass = (String)this.params.get("key_sortcls");
	}

	// Copied from key_sortcls in setParams and used as the fallback source label.
	String sortClass="";
	@Override
	protected void updateWhenNetworkError() 
	{
		AppLog.log("sky","updateWhenNetworkError");
		Theme curTheme=this.getTheme();
		// A failure message is shown centred, in the theme's HTML colours, before the base class
		// handles the error.
		String htmlBlankContent=String.format(htmlTemplateCentered,curTheme.getHtmlBackgroundColor(),curTheme.getHtmlTextColor(), "数据获取失败");
		webView.loadDataWithBaseURL(null,htmlBlankContent,"text/html", "utf-8",null);
		super.updateWhenNetworkError();
	}

	@Override
	protected void updateWhenDecodeError() 
	{
		AppLog.log("sky","updateWhenDecodeError");
		Theme curTheme=this.getTheme();
		String htmlBlankContent=String.format(htmlTemplateCentered,curTheme.getHtmlBackgroundColor(),curTheme.getHtmlTextColor(), "数据获取失败");
		// Unlike the network case, the page is handed to a LoadHtmlRunnable posted to the web
		// view's queue rather than loaded at once.
		webView.post(new LoadHtmlRunnable(this, htmlBlankContent));
		super.updateWhenDecodeError();
	}

	FileLogger logger = new FileLogger("dai_log_dir");
	/**
	 * 更新文本阅读内容
	 * 
	 * @param text
	 */
	@Override
	protected void updateFromText(String text) 
	{
		if (firstUpdate == false) 
		{
			firstUpdate = !firstUpdate;
			return;
		} 
		else 
		{
			firstUpdate = !firstUpdate;
			// The source label falls back to the sort class when key_from is missing or empty.
			String source = (String) params.get("key_from");
			if (source == null || source.equals(""))
				source = sortClass;
			sourceView.setText(source);

			String content = "";
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				DocumentBuilder db = factory.newDocumentBuilder();
				Document dom = db.parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
				Element root = dom.getDocumentElement();
				// Within each data element only the first content child is read, and only its
				// first child node's value. Each data element overwrites content, so the last one
				// wins.
				NodeList items = root.getElementsByTagName("data");
				// Returning here skips loading any page, although firstUpdate has already been
				// flipped.
				if (items == null)
					return;
				for (int i = 0; i < items.getLength(); i++) 
				{
					Element item = (Element) items.item(i);
					if (item == null)
						continue;
					NodeList fields = item.getChildNodes();
					for (int j = 0; j < fields.getLength(); j++) 
					{
						Node node = fields.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE) 
						{
							Element field = (Element) node;
							if ("content".equals(field.getNodeName())) 
							{

								Node child = field.getFirstChild();
								content = child != null ? child.getNodeValue() : "";
								break;
							}
						}
					}
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Turns escaped markup back into HTML for the web view, for example
			// "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and "&nbsp;" becomes a space.
			content=content.replace("&amp;", "&")
					.replace("&lt;", "<")
					.replace("&gt;", ">")
					.replace("&quot;", "\"")
					.replace("&nbsp;"," ");
			
			Theme curTheme=this.getTheme();
			String htmlContent = String.format(htmlTemplateSmall,curTheme.getHtmlBackgroundColor(),curTheme.getHtmlTextColor(), content);
			webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
		}
	}

	@Override
	public void updateFromJson(JsonData jd) 
	{
		if (firstUpdate == false) 
		{
			firstUpdate = !firstUpdate;
			return;
		} 
		else 
		{
			firstUpdate = !firstUpdate;

			if (jd instanceof InfoDetailJson) 
			{
				InfoDetailJson idj = (InfoDetailJson) jd;
				// Builds the source label: with key_from "X" and author "Y" it is "X Y". With only
				// an author it is "Y", and with only key_from it stays "X". With neither it falls
				// back to sortClass.
				String source = idj.author;
				String from = (String) params.get("key_from");
				if (source != null && !source.equals("") && from != null && !from.equals(""))
					from = from + " " + source;
				else if (source != null && !source.equals(""))
					from = source;
				else if ("".equals(from))
					from = "";

				if (from == null || from.equals(""))
					from = sortClass;
				sourceView.setText(from);

				Theme curTheme=this.getTheme();
				String htmlContent=String.format(htmlTemplateSmall,curTheme.getHtmlBackgroundColor(),curTheme.getHtmlTextColor(), idj.content);
				// The templates hold no paragraph tags, so this strips the first opening and first
				// closing p tag found in idj.content, for example "<p>a</p><p>b</p>" becomes
				// "a<p>b</p>".
				htmlContent=htmlContent.replaceFirst("<p>","").replaceFirst("</p>","");
				webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
			}
		}
	}

}
