/*
 * Holds one identifier as a public static int field that is not final, read through the class.
 */
package app.res.styleable;

public abstract class LayoutConstants 
{
  public static int layoutPrimary = 0x7f030275;
}
