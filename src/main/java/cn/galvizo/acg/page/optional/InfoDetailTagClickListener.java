package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 标签点击，只读取标签值
 */
class InfoDetailTagClickListener extends EffectiveClickListener {

    final InfoDetailPageStock page;

    InfoDetailTagClickListener(final InfoDetailPageStock page) {
        this.page = page;
    }

    /**
     * The tag must be an Integer, otherwise the cast throws.
     */
    @Override
    public void onClickEffective(View view) {
        int tag = (Integer) view.getTag();
    }
}
