/*
 * Holds forty-three id item identifiers as public static int fields that are not final. Because
 * they are not constants, the compiler does not inline them into callers, and they cannot serve as
 * switch case labels. Matching against them needs if chains or lookups instead, and every later
 * reader sees a reassignment.
 */
package app.res3;

public abstract class IdResources 
{
  /**
   * Item numbers follow declaration order, not value. idItem02 and idItem05 differ by only one in
   * value yet sit three places apart, and idItem33 holds the lowest value.
   */
  public static int idItem01 = 0x7f030338;
  public static int idItem02 = 0x7f030218;
  public static int idItem03 = 0x7f030033;
  public static int idItem04 = 0x7f03023b;
  public static int idItem05 = 0x7f030217;
  public static int idItem06 = 0x7f030059;
  public static int idItem07 = 0x7f0302c1;
  public static int idItem08 = 0x7f030299;
  public static int idItem09 = 0x7f0302ee;
  public static int idItem10 = 0x7f0302ad;
  public static int idItem11 = 0x7f030118;
  public static int idItem12 = 0x7f03005a;
  public static int idItem13 = 0x7f0302fd;
  public static int idItem14 = 0x7f0300ba;
  public static int idItem15 = 0x7f030046;
  public static int idItem16 = 0x7f0300ae;
  public static int idItem17 = 0x7f0302af;
  public static int idItem18 = 0x7f0300ad;
  public static int idItem19 = 0x7f030099;
  public static int idItem20 = 0x7f0302ab;
  public static int idItem21 = 0x7f0302ac;
  public static int idItem22 = 0x7f03020b;
  public static int idItem23 = 0x7f0302d9;
  public static int idItem24 = 0x7f030136;
  public static int idItem25 = 0x7f03020c;
  public static int idItem26 = 0x7f03005c;
  public static int idItem27 = 0x7f030270;
  public static int idItem28 = 0x7f030321;
  public static int idItem29 = 0x7f03007f;
  public static int idItem30 = 0x7f0300b7;
  public static int idItem31 = 0x7f0300b1;
  public static int idItem32 = 0x7f03018d;
  public static int idItem33 = 0x7f03002d;
  public static int idItem34 = 0x7f030215;
  public static int idItem35 = 0x7f03031e;
  public static int idItem36 = 0x7f0300b6;
  public static int idItem37 = 0x7f0302ae;
  public static int idItem38 = 0x7f030300;
  public static int idItem39 = 0x7f03008a;
  public static int idItem40 = 0x7f0300bd;
  public static int idItem41 = 0x7f03011b;
  public static int idItem42 = 0x7f03011a;
  public static int idItem43 = 0x7f030144;
}
