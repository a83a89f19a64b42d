/*
 * Reports the outcome of a local delete. Both outcomes pass the delete list to the page's optional
 * data under the 所有自选 group. Only success refreshes the page before showing its tip.
 */
package cn.galvizo.acg.page.optional;

import java.util.List;

/**
 * 删除结果回调
 */
class ManageDeleteResultCallback implements ManageOptionalOperateListener {

    final ManageDeleteDialogListener dialogListener;
    private final List deleteList;

    ManageDeleteResultCallback(final ManageDeleteDialogListener dialogListener, List deleteList) {
        this.dialogListener = dialogListener;
        this.deleteList = deleteList;
    }


    @Override
    public void onSuccess() {
        dialogListener.page.optionalData.update("所有自选", deleteList);
        dialogListener.page.refresh();
        dialogListener.page.showTip("删除成功");
    }

    @Override
    public void onFailure() {
        dialogListener.page.optionalData.update("所有自选", deleteList);
        dialogListener.page.showTip("删除失败");
    }
}
