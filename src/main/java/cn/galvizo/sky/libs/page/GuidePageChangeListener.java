/*
 * Forwards ViewPager page selections to the guide page's selection listener, passing the adapter's
 * page view and its position; scroll events are ignored.
 */
package cn.galvizo.sky.libs.page;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class GuidePageChangeListener implements OnPageChangeListener {

    final GuidePage guidePage;

    GuidePageChangeListener(GuidePage guidePage) {
        this.guidePage = guidePage;

    }

    @Override
    public void onPageSelected(int pos) {
        // With no listener set, selections are dropped.
        if(this.guidePage.listener!=null){
            this.guidePage.listener.onItemSelected(this.guidePage.adapter.getPageView(pos), pos);
        }   
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetpixels) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
