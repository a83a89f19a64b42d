/*
 * Callback adding onData, which receives the whole response body as bytes.
 */
package cn.galvizo.sky.libs.network;

public class BinaryResponseCallback extends BaseCallback {
    public void onData(byte[] os) {

    }
}
