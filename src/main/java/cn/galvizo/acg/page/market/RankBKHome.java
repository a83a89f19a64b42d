/*
 * Hosts the sector ranking screen: a tab toolbar above a page switcher that holds one RankBKPage,
 * plus a page bar with back, title and search items. initPage stores this page in the static
 * instance field. onDestroy clears that field only if it still points at this page, so an older
 * page's teardown cannot clear a newer page. Theme changes recolour the toolbar and rebuild its
 * menu.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.R;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.widget.PageSwitcher;

/**
 * 板块排名：标签栏与分页容器，分页为RankBKPage；板块个股页以本页为宿主打开行情
 */
public class RankBKHome extends PageImpl
{
	static RankBKHome instance = null;

	ToolBar toolBar = null;
	PageSwitcher pageSwitcher = null;

	@Override
	protected void initPage()
	{
		instance = this;
		this.setContentView(R.layout.page_rank_bk_home);

		toolBar = (ToolBar) findViewById(R.id.id_bar_page_bk_rank_types);
		toolBar.setItemTextColor(RColor(R.color.theme_quote_title_text_color_normal));
		toolBar.setItemSelectedTextColor(RColor(R.color.theme_quote_title_text_color_light));
		toolBar.setItemTextSize(17);
		toolBar.setSliderBackgroundResource(R.drawable.toolbar_slider_bar);
		toolBar.setOnBarMenuSelectedListener(new RankBKTabSelectListener(this));

		pageSwitcher = (PageSwitcher) findViewById(R.id.id_bk_switcher);
		RankBKPage page = new RankBKPage();
		// registBar ties the page to a text tab with id 0 on the toolbar. This happens before the
		// page is added to the switcher.
		page.registBar(toolBar, new PageBarTextItem(0, "行业板块"));
		pageSwitcher.addPage(page);
		pageSwitcher.setOnPageSwitchListener(new RankBKPageChangeListener(this));
		registViewWithPage(pageSwitcher);
		pageSwitcher.notifyPagesChanged();

		bindBar(R.id.page_bk_rank_tb_id);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	public void onDestroy()
	{
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	@Override
	public boolean onCreatePageBarMenu(int menuIndex, PageBarMenu menu)
	{
		PageBarIconItem back = new PageBarIconItem(0, R.drawable.pague_goback_icon);
		back.setGravity(PageBarGravity.LEFT);
		menu.addItem(back);
		PageBarTextItem title = new PageBarTextItem(1, "板块排名");
		title.setGravity(PageBarGravity.CENTER);
		menu.addItem(title);
		PageBarIconItem search = new PageBarIconItem(2, R.drawable.page_bar_search_icon);
		search.setGravity(PageBarGravity.RIGHT);
		menu.addItem(search);
		return true;
	}

	@Override
	public void onPageBarMenuItemSelected(int menuIndex, PageBarMenuEvent menuEvent)
	{
		int id = menuEvent.getItemId();
		// mPageChangeFlag 0 means no navigation is pending. Setting it to -1 before finish or
		// search means further taps on back or search are ignored while it stays -1. The ids are
		// the ones made in onCreatePageBarMenu: 0 is back and 2 is search. The title, id 1, does
		// nothing.
		if (id == 0 && mPageChangeFlag == 0)
		{
			mPageChangeFlag = -1;
			finish();
		}
		else if (id == 2 && mPageChangeFlag == 0)
		{
			mPageChangeFlag = -1;
			gotoSearch();
		}
	}

	@Override
	public Theme onChangeTheme(int theme)
	{
		Theme t = super.onChangeTheme(theme);
		// toolBar is still null if the theme changes before initPage has run; in that case only
		// the inherited theme handling applies.
		if (toolBar != null)
		{
			toolBar.setItemTextColor(t.getTextColor());
			toolBar.setBackgroundColor(t.getBarBackgroundColor());
			toolBar.refreshMenu();
		}
		return t;
	}
}
