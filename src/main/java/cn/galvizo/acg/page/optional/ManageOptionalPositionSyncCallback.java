/*
 * Shows a "synced with server" tip only when the sync succeeds. Failures are silent and leave the
 * page unchanged.
 */
package cn.galvizo.acg.page.optional;

class ManageOptionalPositionSyncCallback implements OperationCallback {
    final ManageOptionalPositionPage page;

    ManageOptionalPositionSyncCallback(ManageOptionalPositionPage page){
        this.page = page;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
        if(ret){
            page.showTip("与服务器同步成功");
        }
    }
}
