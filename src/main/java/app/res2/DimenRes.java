/*
 * Holds resource IDs as mutable public static ints: forty integer literals, then drawable IDs read
 * from R.drawable. The class only stores the IDs and does not resolve any of them.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class DimenRes {

    /**
     * The literals follow no numeric order, and a field's position tells nothing about its value;
     * look them up by field name.
     */
    public static int dimen1 = 2131165435;

    public static int dimen2 = 2131165288;

    public static int dimen3 = 2131165436;

    public static int dimen4 = 2131165434;

    public static int dimen5 = 2131165290;

    public static int dimen6 = 2131165444;

    public static int dimen7 = 2131165438;

    public static int dimen8 = 2131165449;

    public static int dimen9 = 2131165441;

    public static int dimen10 = 2131165357;

    public static int dimen11 = 2131165291;

    public static int dimen12 = 2131165451;

    public static int dimen13 = 2131165350;

    public static int dimen14 = 2131165289;

    public static int dimen15 = 2131165345;

    public static int dimen16 = 2131165443;

    public static int dimen17 = 2131165344;

    public static int dimen18 = 2131165343;

    public static int dimen19 = 2131165439;

    public static int dimen20 = 2131165440;

    public static int dimen21 = 2131165431;

    public static int dimen22 = 2131165448;

    public static int dimen23 = 2131165424;

    public static int dimen24 = 2131165432;

    public static int dimen25 = 2131165292;

    public static int dimen26 = 2131165437;

    public static int dimen27 = 2131165317;

    public static int dimen28 = 2131165349;

    public static int dimen29 = 2131165347;

    public static int dimen30 = 2131165430;

    public static int dimen31 = 2131165281;

    public static int dimen32 = 2131165433;

    public static int dimen33 = 2131165348;

    public static int dimen34 = 2131165442;

    public static int dimen35 = 2131165454;

    public static int dimen36 = 2131165342;

    public static int dimen37 = 2131165356;

    public static int dimen38 = 2131165406;

    public static int dimen39 = 2131165404;

    public static int dimen40 = 2131165425;

    /**
     * From here every value comes from R.drawable, so renaming a drawable means changing the
     * reference here as well as at the call sites.
     */
    public static int arrowCollapsed = R.drawable.arrow_collapsed;
    public static int arrowExpanded = R.drawable.arrow_expanded;
    public static int selected_item_bg = R.drawable.selected_item_bg;

    public static int chipBackground = R.drawable.chip_background;
    public static int optionBackground = R.drawable.option_background;
    /**
     * ic_play and ic_star_on read the same R.drawable entries as the MenuRes fields with the same
     * names, so the two classes start with equal values but can be reassigned separately.
     */
    public static int ic_play = R.drawable.ic_play;
    public static int ic_pause = R.drawable.ic_pause;
    /**
     * wrongIcon here reads R.drawable.wrong_icon, while MenuRes.wrongIcon reads
     * R.mipmap.wrong_icon, so the same field name points to two different resources.
     */
    public static int wrongIcon = R.drawable.wrong_icon;
    public static int bg_candidate = R.drawable.bg_candidate;
    public static int ic_star_off = R.drawable.ic_star_off;
    public static int ic_star_on = R.drawable.ic_star_on;
    /**
     * starEmpty and starFilled read star_empty and star_filled, which are separate drawables from
     * ic_star_off and ic_star_on above.
     */
    public static int starEmpty = R.drawable.star_empty;
    public static int starFilled = R.drawable.star_filled;

    public static int bgCorrect = R.drawable.bg_correct;
    public static int bgDefault = R.drawable.bg_default;
    public static int bgLocked = R.drawable.bg_locked;
    public static int bgWrong = R.drawable.bg_wrong;
    public static int buttonBackground = R.drawable.button_background;
}
