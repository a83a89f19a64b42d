/*
 * Maps an index to one of the 15 fixed colour ints in COLORS; an index below 0 or at least 15
 * yields -16777216 instead of throwing.
 */
package cn.galvizo.acg.data;

public class ColorPalette {
    public static final int[] COLORS =
            new int[]{-1017631, -1488075, -7389265, -617472,
                    -16728676, -12768451, -13720588, -16776961,
                    -7873722, -13969181, -8388480, -6291456,
                    -12550016, -16744448,
                    -16777088};

    public static int colorAt(int index) {
        return (index < 0 || index >= COLORS.length) ? -16777216 : COLORS[index];

    }
}
