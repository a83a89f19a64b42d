/*
 * Tracks paging in InfoDetailHomeStock's pager. Selecting a page records its index. Once scrolling
 * settles on a page that has not been loaded yet, that page's map becomes the current data and is
 * loaded.
 */
package cn.galvizo.acg.page.optional;

import java.util.Map;

import cn.galvizo.sky.libs.widget.PageChangeListener;

/**
 * 监听ViewPager页面滑动选择
 */
class InfoDetailPageChangeListener implements PageChangeListener {

    final InfoDetailHomeStock home;

    InfoDetailPageChangeListener(final InfoDetailHomeStock home) {
        this.home = home;
    }

    @Override
    public void onPageSelected(int position) {
        home.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // loadedIndex is set after loadData, so repeated zero-offset scroll events on the same
        // page load it only once.
        if ((home.loadedIndex != home.currentIndex) && (positionOffsetPixels == 0)) { //偏移为0表示滑动到了相应的界面
            home.currentData = (Map) home.pageDatas.get(home.currentIndex);
            home.loadData();
            home.loadedIndex = home.currentIndex;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
