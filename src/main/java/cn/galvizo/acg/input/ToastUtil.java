/*
 * Shows a short toast and silently skips a null context or null or empty text.
 */
package cn.galvizo.acg.input;

import android.content.Context;
import android.widget.Toast;

/**
 * 页面提示
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null || text.equals("")) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
