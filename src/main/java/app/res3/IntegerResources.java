/*
 * Holds two integer item identifiers as static int fields that are not final.
 */
package app.res3;

public abstract class IntegerResources 
{
  public static int integerItem01 = 0x7f09000e;
  public static int integerItem02 = 0x7f090002;
}
