/*
 * Holds twenty-one value item identifiers as public static int fields that are not final. Callers
 * read the current value at run time and cannot use the fields as switch case labels.
 */
package app.res3;

public abstract class ValueResources 
{
  public static int valueItem01 = 0x7f0f0024;
  public static int valueItem02 = 0x7f0f0027;
  public static int valueItem03 = 0x7f0f0058;
  public static int valueItem04 = 0x7f0f0029;
  public static int valueItem05 = 0x7f0f0045;
  public static int valueItem06 = 0x7f0f0025;
  public static int valueItem07 = 0x7f0f003a;
  /**
   * valueItem07 to valueItem09 step down by one in value, from 0x7f0f003a to 0x7f0f0038, though
   * they are declared in ascending item order.
   */
  public static int valueItem08 = 0x7f0f0039;
  public static int valueItem09 = 0x7f0f0038;
  public static int valueItem10 = 0x7f0f005b;
  public static int valueItem11 = 0x7f0f002a;
  public static int valueItem12 = 0x7f0f0036;
  public static int valueItem13 = 0x7f0f003f;
  public static int valueItem14 = 0x7f0f003b;
  public static int valueItem15 = 0x7f0f0023;
  public static int valueItem16 = 0x7f0f003c;
  public static int valueItem17 = 0x7f0f0037;
  public static int valueItem18 = 0x7f0f004a;
  public static int valueItem19 = 0x7f0f005a;
  public static int valueItem20 = 0x7f0f0059;
  public static int valueItem21 = 0x7f0f005c;
}
