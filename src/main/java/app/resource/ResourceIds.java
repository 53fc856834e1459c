/*
 * Public static int arrays and level constants, grouped by name. None are final, so any caller can
 * reassign them or change array contents in place. Several arrays have the same contents as
 * same-named arrays in StyleableIds but are separate objects, so changing one leaves the other
 * untouched.
 */
package app.resource;

public abstract class ResourceIds {

    /**
     * Position in each array sets an entry's index, so inserting or reordering entries changes
     * which value every later index refers to.
     */
    public static int[] colorAlphaAttrs = {
        0x010101a5,
        0x0101031f,
        0x7f030028
    };

    public static int[] layoutAttrs = {
        0x7f0301a8,
        0x7f0302b0
    };

    public static int[] layoutParamsAttrs = {
        0x010100b3,
        0x7f0301b1,
        0x7f0301b2,
        0x7f0301b3,
        0x7f0301e0,
        0x7f0301e9,
        0x7f0301ea
    };

    public static int[] fontFamilyAttrs = {
        0x7f03015a,
        0x7f03015b,
        0x7f03015c,
        0x7f03015d,
        0x7f03015e,
        0x7f03015f
    };

    public static int[] fontAttrs = {
        0x01010532,
        0x01010533,
        0x0101053f,
        0x0101056f,
        0x01010570,
        0x7f030158,
        0x7f030160,
        0x7f030161,
        0x7f030162,
        0x7f030335
    };

    public static int[] gradientAttrs = {
        0x0101019d,
        0x0101019e,
        0x010101a1,
        0x010101a2,
        0x010101a3,
        0x010101a4,
        0x01010201,
        0x0101020b,
        0x01010510,
        0x01010511,
        0x01010512,
        0x01010513
    };

    /**
     * Its first value equals the first value of colorAlphaAttrs.
     */
    public static int[] gradientStopAttrs = {
        0x010101a5,
        0x01010514
    };

    /**
     * levelDefault and levelNone are both 0, and levelLow and levelMin are both 1, so those pairs
     * cannot be told apart by value; together the levels cover 0 to 6 with no gaps.
     */
    public static int levelDefault = 0x0;
    public static int levelMax = 0x5;
    public static int levelLow = 0x1;
    public static int levelMid = 0x3;
    public static int levelTop = 0x6;
    public static int levelNone = 0x0;
    public static int levelStart = 0x2;
    public static int levelHigh = 0x4;
    public static int levelMin = 0x1;
}
