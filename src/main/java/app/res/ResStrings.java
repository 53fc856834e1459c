package app.res;

public abstract class ResStrings {

    /**
     * These are plain static ints, not constants, so callers read them at run time and cannot use
     * them as switch case labels.
     */
    public static int string01 = 2131099658;
    public static int string02 = 2131099671;
    public static int string03 = 2131099689;
    public static int string04 = 2131099670;
    public static int string05 = 2131099998;
    public static int string06 = 2131099996;
    public static int string07 = 2131099995;
    public static int string08 = 2131099690;
    public static int string09 = 2131099702;
    public static int string10 = 2131099999;
    public static int string11 = 2131099657;
    public static int string12 = 2131099703;
}
