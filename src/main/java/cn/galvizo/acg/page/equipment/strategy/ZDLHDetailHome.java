/*
 * Hosts a looping pager with one detail page per map in the "params" list, opening at entry
 * "index". receiveData must run before initData. initData sets the page count from that list and
 * jumps to the start page without animation.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 策略详情翻页
 */
public class ZDLHDetailHome extends PageImpl {

    /**
     * Stays an empty list when no arguments arrive, and the pager then gets a page count of 0.
     */
    List<Map> pageParamsList = new ArrayList<Map>();
    int index = 0;
    LoopPageSwitcher pager;

    @Override
    protected void receiveData(Bundle args) {
        if (args != null) {
            pageParamsList = (List<Map>) args.getSerializable("params");
            index = args.getInt("index");
        }
    }

    @Override
    protected void initPage() {
        pager = new LoopPageSwitcher(getContext());
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setPageFactory(new DetailPageFactory(this));
        pager.setOnPageChangeListener(new DetailPageListener(this));
        registViewWithPage(pager);
    }

    @Override
    protected void initData() {
        pager.setPageCount(pageParamsList.size());
        pager.setCurrentItem(index, false);
    }
}
