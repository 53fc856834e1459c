package app.res2;

/**
 * Application resources id.
 *
 */
public abstract class DrawableRes {

    /**
     * Not final; each read yields the current, possibly reassigned, value.
     */
    public static int drawable1 = 2130837519;

}
