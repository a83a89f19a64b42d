/*
 * Builds each ZDLHDetailPage on demand for the pager, with animation off and the parameters stored
 * at the same position in the home's pageParamsList.
 */
package cn.galvizo.acg.page.equipment.strategy;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageProvider;

class DetailPageFactory implements PageProvider {
    final ZDLHDetailHome home;

    DetailPageFactory(ZDLHDetailHome zDLHDetailHome) {
        this.home = zDLHDetailHome;
    }

    @Override
    public Page createPage(int position) {
        ZDLHDetailPage page = new ZDLHDetailPage();
        page.setSupportAnimation(false);
        page.setData(this.home.pageParamsList.get(position));
        return page;
    }
}
