/*
 * Public, non-final static int indices and int arrays of attribute ids, which other classes can
 * read or reassign; nothing here computes values.
 */
package app.styles;

public abstract class Styleables {
   public static int attrNone = 0;
   public static int attrTwo = 2;
   public static int attrThree = 3;
   public static int attrFour = 4;
   public static int attrFive = 5;
   public static int attrUnset = 0;

   /**
    * Several names share values, such as attrZero, attrNone and attrUnset, so changing one leaves
    * the others as they are.
    */
   public static int attrZero = 0;
   public static int attrThreeAlt = 3;
   public static int attrOne = 1;
   public static int attrTwoAlt = 2;
   public static int attrOther = 1;
   public static int attrOneB = 1;

   /**
    * colorAttrsAlt holds the same six values but is a separate array, so writing an element of one
    * leaves the other unchanged.
    */
   public static int[] colorAttrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] sizeAttrs = new int[]{16842960, 16843161};
   public static int[] paddingAttrs = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * Its first value is also the first value of iconAttrs.
    */
   public static int[] textAttrs = new int[]{16843173, 16843551, 2130903080};
   public static int[] customAttrs = new int[]{2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
   public static int[] layoutAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392,
     2130903393, 2130903394, 2130903861};
   public static int[] marginAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
     16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static int[] iconAttrs = new int[]{16843173, 16844052};
   public static int[] colorAttrsAlt = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * Its single value also appears as sizeAttrs[1] and paddingAttrs[0].
    */
   public static int[] attrSingle = new int[]{16843161};
}
