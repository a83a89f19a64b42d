/*
 * Result handler for drag moves that ignores both the outcome and the message, so a failed server
 * move leaves the local reorder as it is.
 */
package cn.galvizo.acg.page.optional;

class ManageOptionalMoveCallback implements OperationCallback {
    final ManageOptionalDragListener parent;

    ManageOptionalMoveCallback(ManageOptionalDragListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
    }
}
