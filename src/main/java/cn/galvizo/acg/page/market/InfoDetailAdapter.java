package cn.galvizo.acg.page.market;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageFactory2;

import java.util.Map;

/**
 * Builds detail pages lazily, one per entry in home.infoList.
 */
class InfoDetailAdapter implements PageFactory2
{
	final InfoDetailHome home;

	InfoDetailAdapter(InfoDetailHome home)
	{
		this.home = home;
	}

	@Override
	public Page createPage(int position)
	{
		InfoDetailPage page = new InfoDetailPage();
		// Animation is off for each created page; position must be inside infoList.
		page.setSupportAnimation(false);
		page.setData((Map) home.infoList.get(position));
		return page;
	}
}
