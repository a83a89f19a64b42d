package cn.galvizo.sky.libs.widget;

import cn.galvizo.sky.libs.page.Page;

/**
 * 为 PageSwitcher 提供 position 对应的 Page
 * 
 * 
 */
public interface PageFactory {

	/**
	 * Returns the page shown at the given position.
	 */
	public Page getPage(int position);
}
