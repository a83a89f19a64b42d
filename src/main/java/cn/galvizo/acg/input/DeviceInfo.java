/*
 * Copies the Android build model, product, device, board, brand and SDK level into public strings,
 * and hands out one shared copy that the first getInstance call creates and later calls reuse.
 */
package cn.galvizo.acg.input;

import android.os.Build;

/**
 * 手机设备信息
 */
public class DeviceInfo {

    /**
     * 实例
     */
    private static DeviceInfo instance = null;

    /**
     * 手机型号
     */
    public String model = "";

    /**
     * 手机的产品名称
     */
    public String product = "";

    /**
     * 手机设备名称
     */
    public String device = "";

    /**
     * 手机主板名称
     */
    public String board = "";

    /**
     * 品牌
     */
    public String brand = "";

    /**
     * 系统版本
     */
    public String sdkVersion = "";

    /**
     * 构造
     */
    DeviceInfo() {
        model = Build.MODEL;
        product = Build.PRODUCT;
        device = Build.DEVICE;
        board = Build.BOARD;
        brand = Build.BRAND;
        // SDK_INT is an int, so it is stored as text; for example, API level 30 becomes "30".
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static DeviceInfo getInstance() {
        if (null == instance) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
