/*
 * Four attribute identifiers in one array, plus index constants that select each entry.
 */
package cn.galvizo.sky.libs;

/**
 * Class containing all of the styleable declarations
 *
 */
public final class StyleableRes {

    public static final int[] Emojicon = { 0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003 };
    /**
     * Indexes into Emojicon: size is slot 0, start 1, length 2, system default 3.
     */
    public static final int Emojicon_emojiconSize = 0;
    public static final int Emojicon_emojiconTextLength = 2;
    public static final int Emojicon_emojiconTextStart = 1;
    public static final int Emojicon_emojiconUseSystemDefault = 3;

}
