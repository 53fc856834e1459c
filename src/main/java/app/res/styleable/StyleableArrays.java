/*
 * Pairs six int arrays with twelve named positions, zero through eleven, used to pick one entry
 * out of an array. Both the arrays and the index fields are public and can be changed, and every
 * reader sees such a change.
 */
package app.res.styleable;

public abstract class StyleableArrays 
{
  /**
   * Each index name matches its value. Only attrsGroupD and attrsGroupF have twelve entries, so
   * indexEleven used on attrsGroupA's three entries throws ArrayIndexOutOfBoundsException.
   */
  public static int indexTen = 10;
  public static int indexEight = 8;
  public static int indexFour = 4;
  public static int indexThree = 3;
  public static int indexTwo = 2;
  public static int indexZero = 0;
  public static int indexSeven = 7;
  public static int indexFive = 5;
  public static int indexSix = 6;
  public static int indexOne = 1;
  public static int indexNine = 9;
  public static int indexEleven = 11;
  
  
  /**
   * Entries in every array run in ascending numeric order. Inserting one shifts every later
   * position, which changes what the index fields select.
   */
  public static int[] attrsGroupA =
  {
    0x010101a5,
    0x0101031f,
    0x7f030028
  };
  
  
  /**
   * Six entries, so only indexZero through indexFive are in range here.
   */
  public static int[] attrsGroupB =
  {
    0x7f03015a,
    0x7f03015b,
    0x7f03015c,
    0x7f03015d,
    0x7f03015e,
    0x7f03015f
  };
  
  
  public static int[] attrsGroupC =
  {
    0x01010532,
    0x01010533,
    0x0101053f,
    0x0101056f,
    0x01010570,
    0x7f030158,
    0x7f030160,
    0x7f030161,
    0x7f030162,
    0x7f030335
  };
  
  
  public static int[] attrsGroupD =
  {
    0x0101019d,
    0x0101019e,
    0x010101a1,
    0x010101a2,
    0x010101a3,
    0x010101a4,
    0x01010201,
    0x0101020b,
    0x01010510,
    0x01010511,
    0x01010512,
    0x01010513
  };
  
  
  public static int[] attrsGroupE =
  {
    0x010101a5,
    0x01010514
  };
  
  
  public static int[] attrsGroupF =
  {
    0x010100c4,
    0x010100eb,
    0x010100f1,
    0x7f03013e,
    0x7f03013f,
    0x7f030140,
    0x7f030141,
    0x7f030142,
    0x7f0301b0,
    0x7f03027a,
    0x7f03029d,
    0x7f0302a3
  };
  
}
