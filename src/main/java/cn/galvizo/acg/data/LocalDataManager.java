/*
 * A single instance, created on first use, holds one right string; setRight sets it and clear
 * resets it to an empty string.
 */
package cn.galvizo.acg.data;

/**
 * 用户权限(3400 应答的 right)，退出登录时清空
 */
public class LocalDataManager {

    private static LocalDataManager instance = null;

    private String right = "";

    private LocalDataManager() {
    }

    public static LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void clear() {
        right = "";
    }
}
