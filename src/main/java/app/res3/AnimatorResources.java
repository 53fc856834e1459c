/*
 * Holds thirty-two animator item identifiers as public static int fields, numbered by declaration
 * order rather than by value. The fields are not final, so they are not compile-time constants.
 * Callers read the current value at run time, cannot use them as switch case labels, and see any
 * reassignment made elsewhere.
 */
package app.res3;

public abstract class AnimatorResources 
{
  /**
   * Values share one prefix but are not sequential. animatorItem01 and animatorItem03 differ by
   * one, while animatorItem02 lies far below both.
   */
  public static int animatorItem01 = 0x7f100289;
  public static int animatorItem02 = 0x7f100139;
  public static int animatorItem03 = 0x7f10028a;
  public static int animatorItem04 = 0x7f100286;
  public static int animatorItem05 = 0x7f100174;
  public static int animatorItem06 = 0x7f1002a2;
  public static int animatorItem07 = 0x7f100266;
  public static int animatorItem08 = 0x7f100175;
  public static int animatorItem09 = 0x7f100259;
  public static int animatorItem10 = 0x7f10016a;
  public static int animatorItem11 = 0x7f100254;
  public static int animatorItem12 = 0x7f100253;
  public static int animatorItem13 = 0x7f100252;
  public static int animatorItem14 = 0x7f1002b6;
  public static int animatorItem15 = 0x7f1002ba;
  public static int animatorItem16 = 0x7f100282;
  public static int animatorItem17 = 0x7f10027b;
  public static int animatorItem18 = 0x7f100283;
  public static int animatorItem19 = 0x7f10020f;
  public static int animatorItem20 = 0x7f1002a1;
  public static int animatorItem21 = 0x7f100250;
  public static int animatorItem22 = 0x7f100258;
  public static int animatorItem23 = 0x7f100255;
  public static int animatorItem24 = 0x7f10027d;
  public static int animatorItem25 = 0x7f1000e1;
  public static int animatorItem26 = 0x7f100284;
  public static int animatorItem27 = 0x7f100256;
  public static int animatorItem28 = 0x7f100251;
  public static int animatorItem29 = 0x7f10025a;
  public static int animatorItem30 = 0x7f10026f;
  public static int animatorItem31 = 0x7f100267;
  public static int animatorItem32 = 0x7f100281;
}
