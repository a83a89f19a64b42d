/*
 * Holds one verification flag, starting false, read through isVerified.
 */
package cn.galvizo.acg;

/**
 * 主界面的安全验证状态：未验证时主页按两次返回键退到后台，验证后返回键结束主页
 */
public class Security {
	private boolean verified = false;

	public boolean isVerified() {
		return verified;
	}
}
