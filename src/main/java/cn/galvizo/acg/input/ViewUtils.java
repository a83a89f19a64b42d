/*
 * One static helper that returns the tag stored on a given view.
 */
package cn.galvizo.acg.input;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 取回列表行绑定时设置的tag（行位置）
     */
    public static Object getTag(View view) {
        return view.getTag();
    }
}
