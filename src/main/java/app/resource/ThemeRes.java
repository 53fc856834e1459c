/*
 * Single public, mutable static int with no other members.
 */
package app.resource;

public abstract class ThemeRes {
    public static int themeId = 0x7f1002bc;
}
