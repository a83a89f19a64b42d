/*
 * Receives the start, percentage progress and saved path of a download.
 */
package cn.galvizo.acg.input;

/**
 * 安装包下载进度
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(int percent);

    void onSuccess(String path);
}
