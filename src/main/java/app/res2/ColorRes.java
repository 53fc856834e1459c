/*
 * Holds seven integer literals in mutable public static fields, with no reference to R.
 */
package app.res2;

/**
 * Application resources id.
 *
 */
public abstract class ColorRes {

    public static int color1 = 2131623937;

    public static int color2 = 2131623939;

    public static int color3 = 2131623940;

    public static int color4 = 2131623938;

    public static int color5 = 2131623941;

    public static int color6 = 2131623942;

    public static int color7 = 2131623936;

}
