/*
 * Builds the Page shown at a given position on request.
 */
package cn.galvizo.sky.libs.widget;

import cn.galvizo.sky.libs.page.Page;

public interface PageFactory2{
	public Page createPage(int position);
}
