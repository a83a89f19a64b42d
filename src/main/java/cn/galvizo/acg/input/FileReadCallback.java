/*
 * Reports a file's resulting path, its progress value, or a failure.
 */
package cn.galvizo.acg.input;

/**
 * 文件下载/读取结果
 */
public interface FileReadCallback {

    void onSuccess(String path);

    void onProgress(int progress);

    void onFailed();
}
