/*
 * Guide page that shows three images in a ViewPager. Each image view is created when the pager
 * asks for it and removed when the pager drops it. Page changes and the next button are handled by
 * listener classes that receive this page.
 */
package cn.galvizo.acg.page.settings;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galvizo.acg.R;

/**
 * 新手引导：三页，最后一页点"下一步"或继续左滑时关闭
 */
public class GuideSettingPage extends SettingsPageBar {

    private static final int[] PAGES = {R.drawable.img_boot_bg, R.drawable.img_boot_icon, R.drawable.img_setting_guide};

    ViewPager pager = null;
    ImageView indicator = null;

    @Override
    protected void initPage() {
        setContentView(R.layout.page_guide);
        pager = (ViewPager) findViewById(R.id.guide_pager);
        indicator = (ImageView) findViewById(R.id.guide_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so view and key match by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setImageResource(PAGES[position]);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image must be added to the container here. The pager keeps only the returned
                // object, and destroyItem removes that same view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        findViewById(R.id.guide_next).setOnClickListener(new GuideNextClickListener(this));
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
    }

    @Override
    String getTitle() {
        return "新手引导";
    }
}
