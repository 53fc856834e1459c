/*
 * Holds nineteen layout item identifiers as public static int fields that are not final. They are
 * read at run time rather than inlined, and they cannot be used as switch case labels.
 */
package app.res3;

public abstract class LayoutResources 
{
  /**
   * Numbering follows declaration order only: layoutItem14 holds the lowest value and layoutItem18
   * the highest.
   */
  public static int layoutItem01 = 0x7f0b0066;
  public static int layoutItem02 = 0x7f0b0069;
  public static int layoutItem03 = 0x7f0b00b1;
  public static int layoutItem04 = 0x7f0b006a;
  public static int layoutItem05 = 0x7f0b00ad;
  public static int layoutItem06 = 0x7f0b0067;
  public static int layoutItem07 = 0x7f0b0070;
  public static int layoutItem08 = 0x7f0b006f;
  public static int layoutItem09 = 0x7f0b006e;
  public static int layoutItem10 = 0x7f0b006b;
  public static int layoutItem11 = 0x7f0b006c;
  public static int layoutItem12 = 0x7f0b00ab;
  public static int layoutItem13 = 0x7f0b00a8;
  public static int layoutItem14 = 0x7f0b0062;
  public static int layoutItem15 = 0x7f0b00a9;
  public static int layoutItem16 = 0x7f0b006d;
  public static int layoutItem17 = 0x7f0b00b0;
  public static int layoutItem18 = 0x7f0b00b6;
  public static int layoutItem19 = 0x7f0b00b5;
}
