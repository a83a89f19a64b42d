/*
 * Holds one integer identifier constant, emojicon_icon, as a static field.
 */
package cn.galvizo.sky.libs;

public final class IdRes {

    public static final int emojicon_icon = 0x7f0b0006;

}
