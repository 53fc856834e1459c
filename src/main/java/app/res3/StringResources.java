/*
 * Holds fifty-five string item identifiers as public static int fields. They are not final, so
 * each use reads the field at run time and the compiler does not copy the value into callers. A
 * reassignment anywhere is seen by all later reads, and the fields cannot appear as switch case
 * labels. Every value within this class is distinct, so a value maps back to exactly one field.
 */
package app.res3;

public abstract class StringResources 
{
  /**
   * Item numbers follow declaration order, not value: stringItem42 holds the lowest value here,
   * 0x7f06005b, and stringItem29 the highest, 0x7f06013b.
   */
  public static int stringItem01 = 0x7f060118;
  /**
   * stringItem02, stringItem19 and stringItem55 hold the consecutive values ending 134, 135 and
   * 136, even though they are declared far apart.
   */
  public static int stringItem02 = 0x7f060134;
  public static int stringItem03 = 0x7f0600c8;
  public static int stringItem04 = 0x7f06005c;
  public static int stringItem05 = 0x7f0600ca;
  public static int stringItem06 = 0x7f0600c7;
  public static int stringItem07 = 0x7f060060;
  public static int stringItem08 = 0x7f0600e0;
  public static int stringItem09 = 0x7f06012d;
  public static int stringItem10 = 0x7f0600cf;
  public static int stringItem11 = 0x7f06012b;
  public static int stringItem12 = 0x7f0600ef;
  public static int stringItem13 = 0x7f0600dd;
  public static int stringItem14 = 0x7f060087;
  public static int stringItem15 = 0x7f060061;
  public static int stringItem16 = 0x7f0600f6;
  public static int stringItem17 = 0x7f060082;
  public static int stringItem18 = 0x7f06005d;
  public static int stringItem19 = 0x7f060135;
  public static int stringItem20 = 0x7f06006e;
  public static int stringItem21 = 0x7f0600df;
  public static int stringItem22 = 0x7f06006d;
  public static int stringItem23 = 0x7f060069;
  public static int stringItem24 = 0x7f060133;
  public static int stringItem25 = 0x7f0600d0;
  public static int stringItem26 = 0x7f0600dc;
  public static int stringItem27 = 0x7f060123;
  public static int stringItem28 = 0x7f060129;
  public static int stringItem29 = 0x7f06013b;
  public static int stringItem30 = 0x7f0600a8;
  public static int stringItem31 = 0x7f0600ee;
  public static int stringItem32 = 0x7f0600a4;
  public static int stringItem33 = 0x7f0600a9;
  public static int stringItem34 = 0x7f060062;
  public static int stringItem35 = 0x7f0600ce;
  public static int stringItem36 = 0x7f06010c;
  public static int stringItem37 = 0x7f060063;
  public static int stringItem38 = 0x7f060081;
  public static int stringItem39 = 0x7f060130;
  public static int stringItem40 = 0x7f060073;
  public static int stringItem41 = 0x7f0600a6;
  public static int stringItem42 = 0x7f06005b;
  public static int stringItem43 = 0x7f0600aa;
  public static int stringItem44 = 0x7f0600f9;
  public static int stringItem45 = 0x7f060078;
  public static int stringItem46 = 0x7f0600de;
  public static int stringItem47 = 0x7f0600f7;
  public static int stringItem48 = 0x7f060064;
  public static int stringItem49 = 0x7f060121;
  public static int stringItem50 = 0x7f060085;
  public static int stringItem51 = 0x7f0600a3;
  public static int stringItem52 = 0x7f06012a;
  public static int stringItem53 = 0x7f060088;
  public static int stringItem54 = 0x7f0600a5;
  public static int stringItem55 = 0x7f060136;
}
