/*
 * Holds seven drawable item identifiers as static int fields that are not final. Item numbers do
 * not follow value order: drawableItem07 holds the lowest value.
 */
package app.res3;

public abstract class DrawableResources 
{
  public static int drawableItem01 = 0x7f020002;
  public static int drawableItem02 = 0x7f020008;
  public static int drawableItem03 = 0x7f020009;
  public static int drawableItem04 = 0x7f020007;
  public static int drawableItem05 = 0x7f02000d;
  public static int drawableItem06 = 0x7f02000e;
  public static int drawableItem07 = 0x7f020001;
}
