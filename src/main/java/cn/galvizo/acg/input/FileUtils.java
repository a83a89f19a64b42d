/*
 * Derives read-list keys by hashing trimmed URLs and hashes a bounded prefix of a stream, both
 * through the StringUtils MD5 and hex helpers. The three other key methods are aliases of
 * urlToKey.
 */
package cn.galvizo.acg.input;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 文件工具：资讯已读键、文件MD5
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 资讯地址转已读列表中的键（地址的MD5）
     */
    public static String urlToKey(String url) {
        // A null URL hashes the same as an empty one, and surrounding spaces do not change the
        // key.
        return StringUtils.md5(url == null ? "" : url.trim());
    }

    public static String toKey(String url) {
        return urlToKey(url);
    }

    public static String getUrlKey(String url) {
        return urlToKey(url);
    }

    public static String urlKey(String url) {
        return urlToKey(url);
    }

    /**
     * 流中length字节的MD5。文件流读完后回到原位置，之后仍可从头解析
     */
    public static String md5(InputStream in, long length) {
        try {
            FileChannel channel = in instanceof FileInputStream ? ((FileInputStream) in).getChannel() : null;
            long start = channel != null ? channel.position() : 0;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            long left = length;
            int n;
            // Reads at most length bytes, in chunks of up to 8192, and stops early at end of
            // stream; a zero or negative length hashes nothing.
            while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                digest.update(buffer, 0, n);
                left -= n;
            }
            // Only a FileInputStream has a channel to rewind; other streams stay consumed.
            if (channel != null) channel.position(start);
            return StringUtils.hex(digest.digest());
        } catch (Exception e) {
            // Any read or digest failure yields an empty string instead of throwing.
            return "";
        }
    }
}
