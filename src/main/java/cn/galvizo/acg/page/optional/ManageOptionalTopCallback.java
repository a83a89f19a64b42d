package cn.galvizo.acg.page.optional;

/**
 * The server result of a move to the top is ignored; the order is already saved locally.
 */
class ManageOptionalTopCallback implements OperationCallback {
    final ManageOptionalTopClickListener parent;

    ManageOptionalTopCallback(ManageOptionalTopClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
    }
}
