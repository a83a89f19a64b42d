/*
 * Outcome callback the holdings delete flow calls with either onSuccess or onFailure.
 */
package cn.galvizo.acg.page.optional;

public interface ManageOptionalPositionOperateListener {
    void onSuccess();

    void onFailure();
}
