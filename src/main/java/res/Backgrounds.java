/*
 * Exposes sixteen numbered menu icon drawables and the letter background as public static ints,
 * copied from R when the class loads.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Backgrounds {

    /**
     * These fields are not final, so they are not compile-time constants: they can't serve as
     * switch case labels, and any code may reassign them, which changes the id every later reader
     * gets.
     */
    public static int menuIcon1 = R.drawable.menu_icon1;
    public static int menuIcon2 = R.drawable.menu_icon2;
    public static int menuIcon3 = R.drawable.menu_icon3;
    public static int menuIcon4 = R.drawable.menu_icon4;
    public static int menuIcon5 = R.drawable.menu_icon5;
    public static int menuIcon6 = R.drawable.menu_icon6;
    public static int menuIcon7 = R.drawable.menu_icon7;
    public static int menuIcon8 = R.drawable.menu_icon8;
    public static int menuIcon9 = R.drawable.menu_icon9;
    public static int menuIcon10 = R.drawable.menu_icon10;
    public static int menuIcon11 = R.drawable.menu_icon11;
    public static int menuIcon12 = R.drawable.menu_icon12;
    public static int menuIcon13 = R.drawable.menu_icon13;
    public static int menuIcon14 = R.drawable.menu_icon14;
    public static int menuIcon15 = R.drawable.menu_icon15;
    public static int menuIcon16 = R.drawable.menu_icon16;
    public static int letter_background = R.drawable.letter_background;
}
