package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 相关个股标签点击：打开该个股的行情
 */
class InfoDetailTagClickListener extends EffectiveClickListener {

    final InfoDetailPageStock page;

    InfoDetailTagClickListener(final InfoDetailPageStock page) {
        this.page = page;
    }

    /**
     * The tag is the index into the page's relatedGoods and must be an Integer, otherwise the cast throws.
     */
    @Override
    public void onClickEffective(View view) {
        int tag = (Integer) view.getTag();
        page.gotoQuote((Goods) page.relatedGoods.get(tag));
    }
}
