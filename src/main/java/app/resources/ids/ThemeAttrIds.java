/*
 * Keeps a single int, also stored at StyleableArrays.styleableThemeAttrs[2].
 */
package app.resources.ids;

public abstract class ThemeAttrIds {
   public static int themeAttrId = 2130903080;
}
