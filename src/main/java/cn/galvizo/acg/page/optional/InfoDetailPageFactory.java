/*
 * Builds each pager page as a new InfoDetailPageStock with animation switched off. Its parameters
 * are the map at the same position in the home's pageDatas, so the position must be a valid index
 * into pageDatas.
 */
package cn.galvizo.acg.page.optional;

import java.util.Map;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageFactory2;

/**
 * 创建资讯详情页
 */
class InfoDetailPageFactory implements PageFactory2 {

    final InfoDetailHomeStock home;

    InfoDetailPageFactory(final InfoDetailHomeStock home) {
        this.home = home;
    }

    @Override
    public Page createPage(int position) {
        InfoDetailPageStock infoDetailPageStock = new InfoDetailPageStock();
        infoDetailPageStock.setSupportAnimation(false);
        infoDetailPageStock.setParams((Map) home.pageDatas.get(position));
        return infoDetailPageStock;
    }
}
