/*
 * Stores three literal resource IDs and three style IDs read from R.style, all as mutable public
 * static ints.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class IdRes {

    public static int id1 = 2131755237;

    public static int id2 = 2131755238;

    public static int id3 = 2131755236;

    public static int Theme_HtmlDialog = R.style.Theme_HtmlDialog;
    public static int dialog_theme = R.style.dialog_theme;
    public static int dialogTheme = R.style.dialogTheme;
}
