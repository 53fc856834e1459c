/*
 * Keeps eight integer literals in mutable public static fields and, like ColorRes, reads nothing
 * from R.
 */
package app.res2;

/**
 * Application resources id.
 *
 */
public abstract class StringRes {

    public static int string1 = 2131689504;

    public static int string2 = 2131689512;

    public static int string3 = 2131689517;

    public static int string4 = 2131689505;

    public static int string5 = 2131689518;

    public static int string6 = 2131689519;

    public static int string7 = 2131689502;

    public static int string8 = 2131689520;

}
