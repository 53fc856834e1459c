/*
 * Holds fourteen color item identifiers as public static int fields that are not final. Each read
 * fetches the current value rather than a constant inlined by the compiler.
 */
package app.res3;

public abstract class ColorResources 
{
  /**
   * Numbering follows declaration order, not value: items 01 to 04 end in 62, 64, 65 and 63.
   */
  public static int colorItem01 = 0x7f050062;
  public static int colorItem02 = 0x7f050064;
  public static int colorItem03 = 0x7f050065;
  public static int colorItem04 = 0x7f050063;
  public static int colorItem05 = 0x7f0500c2;
  public static int colorItem06 = 0x7f0500a4;
  public static int colorItem07 = 0x7f0500a3;
  public static int colorItem08 = 0x7f0500a0;
  public static int colorItem09 = 0x7f0500a1;
  public static int colorItem10 = 0x7f0500d8;
  public static int colorItem11 = 0x7f0500d4;
  public static int colorItem12 = 0x7f05005e;
  public static int colorItem13 = 0x7f0500d5;
  public static int colorItem14 = 0x7f0500a2;
}
