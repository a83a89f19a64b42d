/*
 * After a successful delete on the holdings page, shows a success tip and reloads the list through
 * refreshList. A failure does nothing here.
 */
package cn.galvizo.acg.page.optional;

class ManageOptionalPositionDeleteOperateListener implements ManageOptionalPositionOperateListener {

    final ManageOptionalPositionPage page;

    ManageOptionalPositionDeleteOperateListener(ManageOptionalPositionPage page){
        this.page = page;
    }
    @Override
    public void onSuccess() {
        page.showTip("删除成功");
        page.refreshList();
    }

    @Override
    public void onFailure() {
    }
}
