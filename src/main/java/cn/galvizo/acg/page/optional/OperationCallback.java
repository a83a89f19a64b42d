/*
 * One-method callback that reports a success flag and a message.
 */
package cn.galvizo.acg.page.optional;

/**
 * 自选股服务器操作（addZXG/delZXG/moveZXG/requestControlOptionalType）的结果：result为0时成功，msg为服务器的message
 */
public interface OperationCallback {

    void onResult(boolean success, String msg);
}
