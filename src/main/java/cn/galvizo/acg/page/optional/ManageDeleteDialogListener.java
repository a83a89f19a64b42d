/*
 * Answers the delete confirmation dialog. Confirming starts a local delete of deleteList from
 * optionalList, and ManageDeleteResultCallback reports the outcome. Either choice closes the
 * dialog.
 */
package cn.galvizo.acg.page.optional;

import java.util.List;

import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.widget.ConfirmDialogListener;

/**
 * 删除确认对话框
 */
class ManageDeleteDialogListener implements ConfirmDialogListener {

    final ManageOptionalPage page;
    private final List optionalList;
    private final List deleteList;

    ManageDeleteDialogListener(final ManageOptionalPage page, List optionalList, List deleteList) {
        this.page = page;
        this.optionalList = optionalList;
        this.deleteList = deleteList;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        //开始删除
        page.deleteStockFromLocal(optionalList, deleteList,
                new ManageDeleteResultCallback(this, deleteList));
        // The dialog is cancelled right after the delete is started, without waiting for its
        // result.
        dialog.cancel();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.cancel();
    }
}
