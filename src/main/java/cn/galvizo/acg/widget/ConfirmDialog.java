/*
 * Dialog built in code rather than from a layout: a vertical panel 280dp wide with a title, a
 * message and a row of two equal-width buttons, cancel on the left and confirm on the right. The
 * constructor used decides click handling, since each stores only one kind of listener and leaves
 * the other null. Colour setters change single views after construction, and the window background
 * is made transparent so only the panel shows.
 */
package cn.galvizo.acg.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个按钮的确认框（标题、内容、确定/取消），颜色由页面主题设置
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * 按钮回调；点击后对话框自行关闭
     */
    public interface OnButtonClickListener {
        void onOKClick();

        void onNoClick();
    }

    /**
     * At most one of these is non-null, depending on which public constructor ran.
     */
    private ConfirmDialogListener listener = null;
    private OnButtonClickListener buttonListener = null;

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;
    private final TextView confirmView;
    private final TextView cancelView;

    public ConfirmDialog(Context context, ConfirmDialogListener listener) {
        this(context);
        this.listener = listener;
    }

    public ConfirmDialog(Context context, OnButtonClickListener listener) {
        this(context);
        this.buttonListener = listener;
    }

    private ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp converted to pixels and used as padding on every text view; e.g. density 2 gives 32
        // px.
        int pad = (int) (16 * density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        titleView = text(context, "提示", 18, pad);
        messageView = text(context, "", 15, pad);
        buttonBar = new LinearLayout(context);
        cancelView = text(context, "取消", 16, pad);
        confirmView = text(context, "确定", 16, pad);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttonBar.addView(cancelView, half);
        // A copy of the weight-1 params, so each button has its own LayoutParams object with the
        // same half-width share.
        buttonBar.addView(confirmView, new LinearLayout.LayoutParams(half));
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttonBar);
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private static TextView text(Context context, String text, int sp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirmView counts as cancel. With a ConfirmDialogListener the
        // dialog is not cancelled here and the listener receives it; otherwise the dialog is
        // cancelled first and then the OnButtonClickListener, if any, is told which button was
        // pressed.
        boolean ok = v == confirmView;
        if (listener != null) {
            if (ok) listener.onConfirm(this);
            else listener.onCancel(this);
        } else {
            cancel();
            if (buttonListener != null) {
                if (ok) buttonListener.onOKClick();
                else buttonListener.onNoClick();
            }
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    /**
     * Colours the whole button row's background, not each button's text.
     */
    public void setButtonColor(int color) {
        buttonBar.setBackgroundColor(color);
    }

    public void setButtonTextColor(int color) {
        confirmView.setTextColor(color);
        cancelView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }
}
