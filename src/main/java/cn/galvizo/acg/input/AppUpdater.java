/*
 * Checks the data server for a newer app version, downloads the announced package and hands it to
 * the system installer. check runs on its own thread, records the package address in apkUri only
 * when the reply's hasNew is 1, and posts the reply to the main thread. download later reads that
 * address, so it does nothing until a check has found one. Packages are stored in files/update
 * under the MD5 of their address, the same name getDownloadedPath looks up, and install passes a
 * stored path on, through UpdateFileProvider from Android 7.0 on.
 */
package cn.galvizo.acg.input;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.galvizo.acg.data.ServerUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 版本更新：检测新版本，下载安装包，启动安装。
 * 检测地址回复 {"hasNew":1,"ver":"1.7.0","uri":"安装包地址"}；下载的安装包按地址的MD5存在本地，
 * getDownloadedPath据此判断是否已下载
 */
public class AppUpdater {

    /** 版本检测路径（在数据服务器上）：渠道号、当前版本 */
    public static String checkPath = "/app/update?channel=%s&ver=%s";

    /** 安装包目录，由构造时的Context决定 */
    private static File downloadDir = null;

    private final Context context;

    /**
     * Bound to the main looper so check's callback runs on the UI thread; download's callbacks do
     * not go through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 最近一次检测到的新版本安装包地址 */
    private String apkUri = null;

    public AppUpdater(Context context) {
        // The application context is kept when one exists, so the worker threads hold no Activity;
        // the static download directory is set from it on every construction, and
        // getDownloadedPath returns "" until an instance has been made.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        downloadDir = new File(this.context.getFilesDir(), "update");
    }

    /**
     * 后台检测新版本，结果在主线程回调；网络或回复出错时不回调
     */
    public void check(final String channelId, final String version, final UpdateCheckCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // checkPath is appended to the web base and its two %s take the URL-encoded
                    // channel and version, e.g. a channel "a b" is sent as "a+b".
                    String url = String.format(ServerUrls.getWebBase() + checkPath, URLEncoder.encode(channelId, "UTF-8"), URLEncoder.encode(version, "UTF-8"));
                    final JSONObject reply = JSON.parseObject(new String(fetch(url, null, null), "UTF-8"));
                    // fastjson's getIntValue yields 0 when hasNew is absent, so only an explicit 1
                    // records an address; any other value leaves an earlier recorded address in
                    // place.
                    final int hasNew = reply.getIntValue("hasNew");
                    if (hasNew == 1) apkUri = reply.getString("uri");
                    if (callback != null) {
                        handler.post(new Runnable() {
                            public void run() {
                                callback.onChecked(hasNew, reply);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network, HTTP status, encoding and parse failures all end here, and the
                    // callback is not called.
                    AppLog.log("AppUpdater check failed:" + e);
                }
            }
        }).start();
    }

    /**
     * 后台下载最近检测到的安装包，callback可为null
     */
    public void download(final DownloadCallback callback) {
        // Copied once, so a check that finishes during the download does not change the address
        // being fetched.
        final String uri = apkUri;
        if (uri == null) return;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // onStart, onProgress and onSuccess all run on this worker thread, not on the
                    // main thread.
                    if (callback != null) callback.onStart();
                    File target = apkFile(uri);
                    target.getParentFile().mkdirs();
                    // The package is written to a .tmp sibling and renamed only after fetch
                    // returns, so getDownloadedPath, which checks the final name, does not report
                    // a partly written file.
                    File tmp = new File(target.getPath() + ".tmp");
                    fetch(uri, tmp, callback);
                    // When the rename fails the method ends with no onSuccess and no log entry.
                    if (!tmp.renameTo(target)) return;
                    if (callback != null) callback.onSuccess(target.getPath());
                } catch (Exception e) {
                    AppLog.log("AppUpdater download failed:" + e);
                }
            }
        }).start();
    }

    /**
     * 读取url；file不为null时写入文件并报告进度
     */
    private static byte[] fetch(String url, File file, DownloadCallback callback) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting waits up to 15 seconds and each read up to 30 seconds; a timeout throws into
        // the caller's catch.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 becomes an IOException naming the code, before any body is
            // read.
            if (conn.getResponseCode() != 200) throw new java.io.IOException("HTTP " + conn.getResponseCode());
            // getContentLength gives -1 when the server sends no length, which turns the progress
            // reports below off.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // With no file the body collects in memory and is returned; with a file it streams to
            // disk and null is returned, which download ignores.
            ByteArrayOutputStream mem = file == null ? new ByteArrayOutputStream() : null;
            OutputStream out = file == null ? mem : new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // The percent is computed in long before the cast: 4096 of 8192 bytes gives
                    // 4096 * 100 / 8192 = 50.
                    if (callback != null && total > 0) callback.onProgress((int) (done * 100 / total));
                }
            } finally {
                // Both streams are closed even when a read or write throws, and the outer finally
                // then releases the connection.
                out.close();
                in.close();
            }
            return mem == null ? null : mem.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static File apkFile(String uri) {
        // MD5 is deterministic, so the same address always gives the same file name; that is how a
        // download and a later getDownloadedPath find the same file.
        return new File(downloadDir, StringUtils.md5(uri) + ".apk");
    }

    /**
     * 安装包已下载时返回本地路径，否则返回""
     */
    public static String getDownloadedPath(String uri) {
        if (downloadDir == null || uri == null || uri.equals("")) return "";
        File file = apkFile(uri);
        return file.isFile() ? file.getPath() : "";
    }

    /**
     * 启动系统安装，0为已启动，-1为文件不存在或无法启动；7.0起安装器读不到私有目录的file://，
     * 安装包经UpdateFileProvider以content://交出并授读权限
     */
    public static int install(Context context, String apkPath) {
        // -1 covers both a null path and a path that is not an existing regular file.
        if (apkPath == null || !new File(apkPath).isFile()) return -1;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Build.VERSION.SDK_INT >= 24 ? UpdateFileProvider.uriFor(context, new File(apkPath)) : Uri.fromFile(new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the context may be an application context rather than
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return 0;
        } catch (Exception e) {
            // Any failure to start the installer, such as no activity handling the intent, also
            // gives -1.
            return -1;
        }
    }
}
