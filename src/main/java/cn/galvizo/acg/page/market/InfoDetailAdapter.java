/*
 * Supplies the detail pages for a paged view: each requested position gets a fresh
 * InfoDetailPageStock filled from the matching entry of the home's info list.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.page.optional.InfoDetailPageStock;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageFactory2;

import java.util.Map;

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
		InfoDetailPageStock page = new InfoDetailPageStock();
		page.setSupportAnimation(false);
		// The entry at the requested position in home.infoList becomes the page's parameters, so
		// that list must hold a Map at each position the pager can ask for.
		page.setParams((Map) home.infoList.get(position));
		return page;
	}
}
