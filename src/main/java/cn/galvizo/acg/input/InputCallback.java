/*
 * Single callback that hands submitted input text back to its caller.
 */
package cn.galvizo.acg.input;

/**
 * 输入框提交的文字
 */
public interface InputCallback {

    void onInput(String msg);
}
