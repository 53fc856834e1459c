/*
 * Publishes resource IDs as mutable public static ints: twenty-nine integer literals followed by
 * color IDs read from R.color. Callers read the fields by name, so the order of the declarations
 * carries no meaning.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class BoolRes {

    /**
     * These literals only change when this file is edited, while the fields below take whatever
     * R.color holds when the class initializes.
     */
    public static int bool1 = 2131034361;

    public static int bool2 = 2131034170;

    public static int bool3 = 2131034362;

    public static int bool4 = 2131034248;

    public static int bool5 = 2131034175;

    public static int bool6 = 2131034233;

    public static int bool7 = 2131034177;

    public static int bool8 = 2131034231;

    public static int bool9 = 2131034174;

    public static int bool10 = 2131034227;

    public static int bool11 = 2131034226;

    public static int bool12 = 2131034225;

    public static int bool13 = 2131034242;

    public static int bool14 = 2131034236;

    public static int bool15 = 2131034243;

    public static int bool16 = 2131034222;

    public static int bool17 = 2131034363;

    public static int bool18 = 2131034223;

    public static int bool19 = 2131034230;

    public static int bool20 = 2131034228;

    public static int bool21 = 2131034238;

    public static int bool22 = 2131034147;

    public static int bool23 = 2131034247;

    public static int bool24 = 2131034229;

    public static int bool25 = 2131034224;

    public static int bool26 = 2131034232;

    public static int bool27 = 2131034235;

    public static int bool28 = 2131034234;

    public static int bool29 = 2131034237;

    /**
     * Field names often differ from the resource names they read, e.g. defaultTextColor reads
     * default_text_color and correctColor reads correctColor.
     */
    public static int correctColor = R.color.correctColor;
    public static int defaultColor = R.color.defaultColor;
    public static int textDefault = R.color.textDefault;
    public static int textRight = R.color.textRight;
    public static int textWrong = R.color.textWrong;
    public static int wrongColor = R.color.wrongColor;
    public static int defaultTextColor = R.color.default_text_color;
    public static int rightTextColor = R.color.right_text_color;
    public static int wrongTextColor = R.color.wrong_text_color;

    /**
     * textColorDefault and colorNormal both read R.color.colorDefault, so they start out equal;
     * neither is final, so reassigning one leaves the other unchanged.
     */
    public static int textColorDefault = R.color.colorDefault;
    public static int textColorRight = R.color.text_right;
    public static int textColorWrong = R.color.text_wrong;
    /**
     * colorHighlight reads colorSelected and colorSecondary reads colorUnselected, so search by
     * resource name when renaming a color.
     */
    public static int colorHighlight = R.color.colorSelected;
    public static int colorNormal = R.color.colorDefault;
    public static int colorSecondary = R.color.colorUnselected;

    public static int colorHigh = R.color.colorHigh;
    public static int colorLow = R.color.colorLow;
    public static int letter_normal = R.color.letter_normal;
    public static int letter_right = R.color.letter_right;
    public static int letter_wrong = R.color.letter_wrong;

}
