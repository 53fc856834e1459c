/*
 * Holds three identifiers as public static int fields that are not final, so each read gets the
 * current value.
 */
package app.res.styleable;

public abstract class IdConstants 
{
  public static int idPrimary = 0x7f06008c;
  public static int idSecondary = 0x7f06008d;
  public static int idTertiary = 0x7f06008b;
}
