package app.res;

public abstract class ResStyles {

    /**
     * Not final, so it is read at run time and any code may reassign it.
     */
    public static int style = 2130968576;
}
