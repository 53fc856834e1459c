/*
 * Holds eight dimension item identifiers as static int fields that are not final. Item numbering
 * follows declaration order, not ascending value.
 */
package app.res3;

public abstract class DimenResources 
{
  public static int dimenItem01 = 0x7f070093;
  public static int dimenItem02 = 0x7f0700ba;
  public static int dimenItem03 = 0x7f0700c0;
  public static int dimenItem04 = 0x7f0700b8;
  public static int dimenItem05 = 0x7f0700c1;
  public static int dimenItem06 = 0x7f0700c3;
  public static int dimenItem07 = 0x7f07008f;
  public static int dimenItem08 = 0x7f0700c8;
}
