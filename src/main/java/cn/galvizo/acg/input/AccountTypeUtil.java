/*
 * Classifies an account string as an email address or a mobile number by trimming it and matching
 * a whole-string pattern; null is neither.
 */
package cn.galvizo.acg.input;

import java.util.regex.Pattern;

/**
 * 帐号类型：邮箱或手机号
 */
public final class AccountTypeUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Eleven digits starting with 1, such as 12345678901.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private AccountTypeUtil() {
    }

    public static boolean isEmail(String account) {
        return account != null && EMAIL.matcher(account.trim()).matches();
    }

    public static boolean isMobile(String account) {
        return account != null && MOBILE.matcher(account.trim()).matches();
    }

    public static boolean isPhone(String account) {
        return isMobile(account);
    }
}
