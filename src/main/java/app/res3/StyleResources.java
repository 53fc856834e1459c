/*
 * Holds thirty-four style item identifiers as public static int fields that are not final. They
 * are read at run time rather than inlined, so every later reader sees a change to any field, and
 * they cannot be switch case labels.
 */
package app.res3;

public abstract class StyleResources 
{
  /**
   * Numbering follows declaration order, not value. styleItem01, styleItem04 and styleItem27 hold
   * the consecutive values 0x7f08027e, 0x7f08027d and 0x7f08027c, running downward.
   */
  public static int styleItem01 = 0x7f08027e;
  public static int styleItem02 = 0x7f08009d;
  public static int styleItem03 = 0x7f0802b7;
  public static int styleItem04 = 0x7f08027d;
  public static int styleItem05 = 0x7f0800ba;
  public static int styleItem06 = 0x7f0802b9;
  public static int styleItem07 = 0x7f0802bc;
  public static int styleItem08 = 0x7f0801c9;
  public static int styleItem09 = 0x7f08012b;
  public static int styleItem10 = 0x7f0801c5;
  public static int styleItem11 = 0x7f0800b9;
  /**
   * styleItem12 to styleItem14 likewise step down by one: 0x7f0801bd, 0x7f0801bc, 0x7f0801bb.
   */
  public static int styleItem12 = 0x7f0801bd;
  public static int styleItem13 = 0x7f0801bc;
  public static int styleItem14 = 0x7f0801bb;
  public static int styleItem15 = 0x7f0802ba;
  public static int styleItem16 = 0x7f0802bb;
  public static int styleItem17 = 0x7f0801d6;
  public static int styleItem18 = 0x7f0801cc;
  public static int styleItem19 = 0x7f080244;
  public static int styleItem20 = 0x7f080168;
  public static int styleItem21 = 0x7f0802b8;
  public static int styleItem22 = 0x7f0801b8;
  public static int styleItem23 = 0x7f0801c4;
  public static int styleItem24 = 0x7f0801c2;
  public static int styleItem25 = 0x7f0801d2;
  public static int styleItem26 = 0x7f08007f;
  public static int styleItem27 = 0x7f08027c;
  public static int styleItem28 = 0x7f0801c3;
  public static int styleItem29 = 0x7f08032b;
  public static int styleItem30 = 0x7f0801ba;
  public static int styleItem31 = 0x7f0801c6;
  public static int styleItem32 = 0x7f0801cb;
  public static int styleItem33 = 0x7f0801ca;
  public static int styleItem34 = 0x7f0801d0;
}
