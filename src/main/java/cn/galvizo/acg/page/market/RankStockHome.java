/*
 * Hosts the stock ranking screen: four RankStockPage tabs in one page switcher, each tied to a
 * market group flag and linked to a tab on the toolbar. The ranking type comes from the incoming
 * bundle and is passed to every page in initData. That only works after initPage has filled the
 * switcher. The title bar offers back, a title and search buttons, and a theme change recolours
 * the tab toolbar.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.widget.PageSwitcher;

public class RankStockHome extends PageImpl
{
	/**
	 * Default ranking type, used when the incoming bundle has no "key_stock_rank_type" entry.
	 */
	private int rankType = 2;
	
	ToolBar toolBar = null;
	PageSwitcher pageSwitcher = null;
	
	
	@Override
	protected void receiveData(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("key_stock_rank_type"))
				rankType = savedInstanceState.getInt("key_stock_rank_type");
		}
	}
	
	
	@Override
	protected void initData()
	{
		AppLog.info("RankStockType:" + rankType);
		// Every page in the switcher is cast to RankStockPage, so only RankStockPage instances may
		// be added in initPage.
		for(int i=0;i<pageSwitcher.getPageCount();i++)
		{
			RankStockPage rankStockPage = (RankStockPage) pageSwitcher.getPage(i);
			rankStockPage.setStockType(rankType);
		}
	}


	@Override
	protected void onPageResume()
	{
		super.onPageResume();
	}


	@Override
	protected void initPage()
	{
		this.setContentView(R.layout.page_rank_stock_home);
		
		
		/* 分页标签 */
		toolBar = (ToolBar) findViewById(R.id.id_bar_page_stock_rank_types);
		// The toolbar is optional in the layout. The pages below still call registBar with it even
		// when it is null.
		if (toolBar != null)
		{
			toolBar.setItemTextColor(RColor(R.color.theme_quote_title_text_color_normal));
			toolBar.setItemSelectedTextColor(RColor(R.color.theme_quote_title_text_color_light));
			toolBar.setItemTextSize(17);
			toolBar.setSliderBackgroundResource(R.drawable.toolbar_slider_bar);
			toolBar.setOnBarMenuSelectedListener(new RankStockHomePageListener(this));
		}

		
		/* 分页容器 */
		pageSwitcher = (PageSwitcher) findViewById(R.id.id_foot_switcher);
		if (pageSwitcher != null)
		{
			// Each page gets its own market flag, which RankStockPage sends as the group type of
			// its quote request. Its tab item index matches the order in which it is added.
			RankStockPage page = new RankStockPage();
			page.setMarketFlag(2);
			PageBarTextItem item = new PageBarTextItem(0, "上证");
			page.registBar(toolBar, item);
			pageSwitcher.addPage(page);
			
			page = new RankStockPage();
			page.setMarketFlag(8192);
			item = new PageBarTextItem(1, "深证");
			page.registBar(toolBar, item);
			pageSwitcher.addPage(page);
			
			page = new RankStockPage();
			page.setMarketFlag(33554432);
			item = new PageBarTextItem(2, "中小板");
			page.registBar(toolBar, item);
			pageSwitcher.addPage(page);
			
			page = new RankStockPage();
			page.setMarketFlag(268435456);
			item = new PageBarTextItem(3, "创业板");
			page.registBar(toolBar, item);
			pageSwitcher.addPage(page);
			
			// The switch listener is set after all four pages are added; notifyPagesChanged then
			// makes the switcher show them.
			pageSwitcher.setOnPageSwitchListener(new RankStockHomePagerListener(this));
			registViewWithPage(pageSwitcher);
			pageSwitcher.notifyPagesChanged();
		}

		
		// The title bar is bound last, after the content views exist.
		bindBar(R.id.page_stock_rank_tb_id);
	}


	@Override
	public boolean onCreatePageBarMenu(int menuIndex, PageBarMenu menu)
	{
		// 添加左边按钮
		PageBarIconItem mli_ex = new PageBarIconItem(0, R.drawable.pague_goback_icon);
		mli_ex.setGravity(PageBarGravity.LEFT);
		menu.addItem(mli_ex);

		// 添加标题
		PageBarTextItem mli_title = new PageBarTextItem(1, "个股排名");
		mli_title.setGravity(PageBarGravity.CENTER);
		menu.addItem(mli_title);

		// 添加右边菜单
		PageBarIconItem mli_menu = new PageBarIconItem(2, R.drawable.page_bar_search_icon);
		mli_menu.setGravity(PageBarGravity.RIGHT);
		menu.addItem(mli_menu);
		return true;
	}


	@Override
	public void onPageBarMenuItemSelected(int menuIndex, PageBarMenuEvent menuEvent)
	{
		int mli_id = menuEvent.getItemId();
		// An action runs only when mPageChangeFlag is 0. It then becomes -1, so a second tap
		// during the change does nothing.
		if (mli_id == 0 && mPageChangeFlag == 0)
		{
			mPageChangeFlag = -1;
			finish();
		}
		else if (mli_id == 2 && mPageChangeFlag == 0)
		{
			mPageChangeFlag = -1;
			gotoSearch();
		}
	}
	
	@Override
	public Theme onChangeTheme(int theme)
	{
		Theme t = super.onChangeTheme(theme);

		// Only the tab toolbar is recoloured here; the pages apply their own themes.
		if (toolBar != null)
		{
			toolBar.setItemTextColor(t.getTextColor());
			toolBar.setBackgroundColor(t.getBarBackgroundColor());
			toolBar.refreshMenu();
		}

		return t;
	}
}
