/*
 * Compile-time integer constants, one per drawable name: thirty emoji entries and ic_launcher.
 */
package cn.galvizo.sky.libs;

/**
 * Class containing all of the drawable declarations
 *
 */

public final class DrawableRes {
    /**
     * Constants are declared in string order of their names, and values rise by one in that same
     * order, so emoji_n is not emoji_1 plus n minus 1: emoji_1 + 1 gives 0x7f020008, which is
     * emoji_10.
     */
    public static final int emoji_1 = 0x7f020007;
    public static final int emoji_10 = 0x7f020008;
    public static final int emoji_11 = 0x7f020009;
    public static final int emoji_12 = 0x7f02000a;
    public static final int emoji_13 = 0x7f02000b;
    public static final int emoji_14 = 0x7f02000c;
    public static final int emoji_15 = 0x7f02000d;
    public static final int emoji_16 = 0x7f02000e;
    public static final int emoji_17 = 0x7f02000f;
    public static final int emoji_18 = 0x7f020010;
    public static final int emoji_19 = 0x7f020011;
    /**
     * emoji_2 comes right after emoji_19 in value, 0x7f020012 following 0x7f020011.
     */
    public static final int emoji_2 = 0x7f020012;
    public static final int emoji_20 = 0x7f020013;
    public static final int emoji_21 = 0x7f020014;
    public static final int emoji_22 = 0x7f020015;
    public static final int emoji_23 = 0x7f020016;
    public static final int emoji_24 = 0x7f020017;
    public static final int emoji_25 = 0x7f020018;
    public static final int emoji_26 = 0x7f020019;
    public static final int emoji_27 = 0x7f02001a;
    public static final int emoji_28 = 0x7f02001b;
    public static final int emoji_29 = 0x7f02001c;
    public static final int emoji_3 = 0x7f02001d;
    public static final int emoji_30 = 0x7f02001e;
    public static final int emoji_4 = 0x7f02001f;
    public static final int emoji_5 = 0x7f020020;
    public static final int emoji_6 = 0x7f020021;
    public static final int emoji_7 = 0x7f020022;
    public static final int emoji_8 = 0x7f020023;
    public static final int emoji_9 = 0x7f020024;
    /**
     * ic_launcher is not contiguous with the emoji run, which ends at 0x7f020024.
     */
    public static final int ic_launcher = 0x7f020029;

}
