/*
 * A plain progress-spinner dialog whose cancelability also controls cancel on outside touch, and
 * which forwards user cancels to an optional DialogListener.
 */
package cn.galvizo.acg.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * 全局等待框（DialogManager只保留一个）
 */
public class CustomDialog extends Dialog implements DialogInterface.OnCancelListener {

    private DialogListener listener = null;

    public CustomDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(this);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs only on a cancel, not on dismiss(); with no listener set, a cancel just closes the
        // dialog.
        if (listener != null) listener.onCancel();
    }
}
