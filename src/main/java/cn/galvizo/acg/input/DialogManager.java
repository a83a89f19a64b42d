/*
 * Holds one static CustomDialog and the Context it was built with. showDialog dismisses the old
 * dialog and builds a new one when none exists or a different Context arrives. It then swaps in
 * the listener and calls show only when the dialog is hidden.
 */
package cn.galvizo.acg.input;

import android.content.Context;

/**
 * 弹出框管理
 */
public class DialogManager {

    private static CustomDialog dialog = null;

    private static Context context = null;

    public static void showDialog(Context _context, DialogListener _listener) {
        if (dialog == null || _context != context) {
            context = _context;
            dismissDialog();
            dialog = new CustomDialog(_context, false);
        }

        dialog.setListener(_listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
