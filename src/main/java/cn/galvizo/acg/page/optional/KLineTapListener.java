/*
 * On a chart tap, opens the landscape quote module. It passes the page's goods id, goods name and
 * line period in a Bundle, under the keys goodsid, goodsname and lineperiod.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.page.landscapequote.QuoteLandscapeHome;
import cn.galvizo.sky.libs.chart.ChartTickListener;

/**
 * 横屏模式
 */
class KLineTapListener implements ChartTickListener {

    final KLinePage page;

    KLineTapListener(final KLinePage page) {
        this.page = page;
    }

    @Override
    public void onTick() {
        {
            AppLog.log("sky", "KLinePage->mChartView->onSingleTapConfirm");
            //单击图表时切换到横屏页面
            Bundle data = new Bundle();
            data.putInt("goodsid", page.goodsId);
            data.putString("goodsname", page.goodsName);
            data.putInt("lineperiod", page.linePeriod);
            page.startModule(data, QuoteLandscapeHome.class);
        }
    }
}
