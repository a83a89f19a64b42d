/*
 * Result handler for holdings-page move requests that discards both the success flag and the error
 * message. Nothing is undone when the server move fails.
 */
package cn.galvizo.acg.page.optional;

class ManageOptionalPositionMoveCallback implements cn.galvizo.acg.page.optional.OperationCallback {
    final ManageOptionalPositionMoveListener parent;

    ManageOptionalPositionMoveCallback(ManageOptionalPositionMoveListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
    }
}
