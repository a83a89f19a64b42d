/*
 * Page-change listener for the detail pager whose three callbacks are all empty, so scrolling and
 * selecting pages trigger nothing from here.
 */
package cn.galvizo.acg.page.equipment.strategy;

import cn.galvizo.sky.libs.widget.OnPageChangeListener;

class DetailPageListener implements OnPageChangeListener {
    final ZDLHDetailHome home;

    DetailPageListener(ZDLHDetailHome zDLHDetailHome) {
        this.home = zDLHDetailHome;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
