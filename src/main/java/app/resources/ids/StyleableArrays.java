/*
 * Pairs five int arrays with int fields that give positions inside them, so a caller can read one
 * element as array[indexField] without hard-coding the position. Each index field's name carries
 * its array's name and the position it holds. Across the class, every position of every array has
 * exactly one index field, and all of them are within bounds. The arrays and indexes are
 * independent public non-final statics, so reordering or resizing an array without updating its
 * index fields would make reads return the wrong element or throw ArrayIndexOutOfBoundsException.
 */
package app.resources.ids;

/**
 * Attribute arrays for styled attributes, together with the position of each
 * attribute inside its array.
 */
public abstract class StyleableArrays {
   /**
    * Position 2 holds 2130903080, the same value as ThemeAttrIds.themeAttrId, so
    * styleableThemeAttrs[styleableThemeAttrsIndex2] yields that value.
    */
   public static int[] styleableThemeAttrs = {16843173, 16843551, 2130903080};
   
   public static int[] styleableAttrs7f03015a = {2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
   
   public static int[] styleableAttrs01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392, 2130903393, 2130903394, 2130903861};
   
   public static int[] styleableAttrs0101019d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   
   /**
    * Its first element, 16843173, is also the first element of styleableThemeAttrs.
    */
   public static int[] styleableAttrs01010514 = {16843173, 16844052};
   
   public static int styleableAttrs7f03015aIndex3 = 3;
   
   /**
    * It has no initializer, so Java sets it to 0, the first position; the other Index0 fields rely
    * on the same default.
    */
   public static int styleableThemeAttrsIndex0;
   
   public static int styleableAttrs7f03015aIndex4 = 4;
   
   public static int styleableThemeAttrsIndex2 = 2;
   
   public static int styleableAttrs7f03015aIndex2 = 2;
   
   public static int styleableAttrs01010532Index6 = 6;
   
   public static int styleableThemeAttrsIndex1 = 1;
   
   public static int styleableAttrs01010532Index9 = 9;
   
   public static int styleableAttrs01010532Index4 = 4;
   
   public static int styleableAttrs01010532Index2 = 2;
   
   public static int styleableAttrs7f03015aIndex1 = 1;
   
   public static int styleableAttrs7f03015aIndex5 = 5;
   
   public static int styleableAttrs0101019dIndex11 = 11;
   
   public static int styleableAttrs0101019dIndex4 = 4;
   
   public static int styleableAttrs01010532Index3 = 3;
   
   public static int styleableAttrs01010532Index7 = 7;
   
   public static int styleableAttrs01010532Index8 = 8;
   
   public static int styleableAttrs7f03015aIndex0;
   
   public static int styleableAttrs0101019dIndex7 = 7;
   
   public static int styleableAttrs01010532Index0;
   
   public static int styleableAttrs0101019dIndex0;
   
   public static int styleableAttrs01010532Index5 = 5;
   
   public static int styleableAttrs01010532Index1 = 1;
   
   public static int styleableAttrs0101019dIndex1 = 1;
   
   public static int styleableAttrs0101019dIndex9 = 9;
   
   public static int styleableAttrs01010514Index1 = 1;
   
   public static int styleableAttrs01010514Index0;
   
   public static int styleableAttrs0101019dIndex10 = 10;
   
   public static int styleableAttrs0101019dIndex2 = 2;
   
   public static int styleableAttrs0101019dIndex3 = 3;
   
   public static int styleableAttrs0101019dIndex6 = 6;
   
   public static int styleableAttrs0101019dIndex5 = 5;
   
   public static int styleableAttrs0101019dIndex8 = 8;
}
