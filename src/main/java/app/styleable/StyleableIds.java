/*
 * Public static int arrays grouped by name, several identical in content to those in ResourceIds
 * but held as separate instances. It also declares themeAttr, which keeps Java's default of 0
 * until assigned. Entries are addressed by position, so the order within each array must be kept.
 */
package app.styleable;

public abstract class StyleableIds {

    public static int[] colorAlphaAttrs = {
        0x010101a5,
        0x0101031f,
        0x7f030028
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

    public static int[] gradientStopAttrs = {
        0x010101a5,
        0x01010514
    };

    /**
     * Its first entry is the only entry of orientationAttrs.
     */
    public static int[] orientedLayoutAttrs = {
        0x010100c4,
        0x010100eb,
        0x010100f1,
        0x7f03013e,
        0x7f03013f,
        0x7f030140,
        0x7f030141,
        0x7f030142,
        0x7f0301b0,
        0x7f03027a,
        0x7f03029d,
        0x7f0302a3
    };

    public static int[] orientationAttrs = {
        0x010100c4
    };

    /**
     * Never initialised here, so it reads 0 until some code sets it.
     */
    public static int themeAttr;
}
