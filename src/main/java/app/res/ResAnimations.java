package app.res;

public abstract class ResAnimations {

    /**
     * Numbering follows field names, not value order; anim07 holds the smallest value.
     */
    public static int anim01 = 2131034118;
    public static int anim02 = 2131034132;
    public static int anim03 = 2131034133;
    public static int anim04 = 2131034131;
    public static int anim05 = 2131034134;
    public static int anim06 = 2131034135;
    public static int anim07 = 2131034117;
    public static int anim08 = 2131034136;
}
