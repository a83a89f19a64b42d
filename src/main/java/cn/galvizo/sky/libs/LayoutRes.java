/*
 * Holds one integer layout constant, emojicon_item, as a static field.
 */
package cn.galvizo.sky.libs;

public final class LayoutRes {

    public static final int emojicon_item = 0x7f030002;

}
