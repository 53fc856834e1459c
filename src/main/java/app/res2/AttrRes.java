package app.res2;

/**
 * Application resources id.
 *
 */
public abstract class AttrRes {

    /**
     * These ids are not final, so they can't be switch case labels.
     */
    public static int attr1 = 2130772007;

    public static int attr2 = 2130772009;

    public static int attr3 = 2130772010;

    public static int attr4 = 2130772008;

    public static int attr5 = 2130771980;

}
