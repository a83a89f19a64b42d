/*
 * Callback contract invoked by CustomDialog when the user cancels it.
 */
package cn.galvizo.acg.input;

/**
 * CustomDialog被用户取消（返回键、点外部）时回调
 */
public interface DialogListener {

    void onCancel();
}
