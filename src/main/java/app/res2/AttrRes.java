/*
 * Holds resource IDs as public static ints that any code can read or reassign: five literals
 * written into this file and five animation IDs read from R.anim.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class AttrRes {

    public static int attr1 = 2130772007;

    public static int attr2 = 2130772009;

    public static int attr3 = 2130772010;

    public static int attr4 = 2130772008;

    public static int attr5 = 2130771980;

    public static int animExpand = R.anim.anim_expand;
    public static int top_up = R.anim.top_up;
    public static int top_down = R.anim.top_down;
    public static int bottom_up = R.anim.bottom_up;
    public static int bottom_down = R.anim.bottom_down;
}
