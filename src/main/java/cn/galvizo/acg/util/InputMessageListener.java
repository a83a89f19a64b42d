/*
 * Single-method callback through which the reply input box hands its text to whoever registered
 * it.
 */
package cn.galvizo.acg.util;

/**
 * 评论回复输入框提交的文字
 */
public interface InputMessageListener {

    void onInputMessage(String msg);
}
