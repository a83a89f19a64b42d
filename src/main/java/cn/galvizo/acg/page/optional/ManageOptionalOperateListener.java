/*
 * Callback pair the delete flow uses to report whether the server delete succeeded or failed.
 */
package cn.galvizo.acg.page.optional;

public interface ManageOptionalOperateListener {
    void onSuccess();
    void onFailure();
}
