/*
 * Holds one boolean item identifier as a static int field that is not final.
 */
package app.res3;

public abstract class BoolResources 
{
  public static int boolItem01 = 0x7f0d0000;
}
