/*
 * Button callbacks for ConfirmDialog; each one receives the dialog that raised it.
 */
package cn.galvizo.acg.widget;

/**
 * 确认框按钮回调，由回调自己关闭对话框
 */
public interface ConfirmDialogListener {

    void onConfirm(ConfirmDialog dialog);

    void onCancel(ConfirmDialog dialog);
}
