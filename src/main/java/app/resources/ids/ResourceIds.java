/*
 * Holds a flat table of 40 public static int values that other code reads by field name; there are
 * no methods and no logic linking them. The values form two runs: 33 fields cover every integer
 * from 2131230735 to 2131230767 exactly once, and seven fields lie between 2131231391 and
 * 2131231398, with 2131231396 absent. Field order in the source follows neither value nor name, so
 * search for a value rather than scan for it. No field refers to another, so initialisation order
 * does not matter and there is no shared state beyond the fields themselves.
 */
package app.resources.ids;

/**
 * Being abstract, the class cannot be created with new, and since every member is static, callers
 * read ResourceIds.fieldName directly. The fields are not final, so javac does not inline them as
 * compile-time constants: each read goes to the field at run time, and an assignment elsewhere
 * would change what every later reader sees. Every value is unique within the class, so looking up
 * a field by its value finds at most one match.
 */
public abstract class ResourceIds {
  
   /**
    * <p>Value: 2131230761
    */
   public static int resourceId7f080029 = 2131230761;
   
   /**
    * <p>Value: 2131230736
    */
   public static int resourceId7f080010 = 2131230736;
   
   /**
    * <p>Value: 2131230762
    */
   public static int resourceId7f08002a = 2131230762;
   
   /**
    * <p>Value: 2131230760
    */
   public static int resourceId7f080028 = 2131230760;
   
   /**
    * <p>Value: 2131230738
    */
   public static int resourceId7f080012 = 2131230738;
   
   /**
    * <p>Value: 2131231393
    */
   public static int resourceId7f0802a1 = 2131231393;
   
   /**
    * <p>Value: 2131230764
    */
   public static int resourceId7f08002c = 2131230764;
   
   /**
    * <p>Value: 2131231395
    */
   public static int resourceId7f0802a3 = 2131231395;
   
   /**
    * <p>Value: 2131230767
    */
   public static int resourceId7f08002f = 2131230767;
   
   /**
    * <p>Value: 2131230751
    */
   public static int resourceId7f08001f = 2131230751;
   
   /**
    * <p>Value: 2131230739
    */
   public static int resourceId7f080013 = 2131230739;
   
   /**
    * <p>Value: 2131231397
    */
   public static int resourceId7f0802a5 = 2131231397;
   
   /**
    * <p>Value: 2131230749
    */
   public static int resourceId7f08001d = 2131230749;
   
   /**
    * <p>Value: 2131230737
    */
   public static int resourceId7f080011 = 2131230737;
   
   /**
    * <p>Value: 2131230745
    */
   public static int resourceId7f080019 = 2131230745;
   
   /**
    * <p>Value: 2131231392
    */
   public static int resourceId7f0802a0 = 2131231392;
   
   /**
    * <p>Value: 2131230744
    */
   public static int resourceId7f080018 = 2131230744;
   
   /**
    * <p>Value: 2131230743
    */
   public static int resourceId7f080017 = 2131230743;
   
   /**
    * <p>Value: 2131230765
    */
   public static int resourceId7f08002d = 2131230765;
   
   /**
    * <p>Value: 2131230766
    */
   public static int resourceId7f08002e = 2131230766;
   
   /**
    * <p>Value: 2131230757
    */
   public static int resourceId7f080025 = 2131230757;
   
   /**
    * <p>Value: 2131231394
    */
   public static int resourceId7f0802a2 = 2131231394;
   
   /**
    * <p>Value: 2131230754
    */
   public static int resourceId7f080022 = 2131230754;
   
   /**
    * <p>Value: 2131230758
    */
   public static int resourceId7f080026 = 2131230758;
   
   /**
    * <p>Value: 2131230740
    */
   public static int resourceId7f080014 = 2131230740;
   
   /**
    * <p>Value: 2131230763
    */
   public static int resourceId7f08002b = 2131230763;
   
   /**
    * <p>Value: 2131230741
    */
   public static int resourceId7f080015 = 2131230741;
   
   /**
    * <p>Value: 2131230748
    */
   public static int resourceId7f08001c = 2131230748;
   
   /**
    * <p>Value: 2131230746
    */
   public static int resourceId7f08001a = 2131230746;
   
   /**
    * <p>Value: 2131230756
    */
   public static int resourceId7f080024 = 2131230756;
   
   /**
    * <p>Value: 2131230735
    */
   public static int resourceId7f08000f = 2131230735;
   
   /**
    * <p>Value: 2131230759
    */
   public static int resourceId7f080027 = 2131230759;
   
   /**
    * <p>Value: 2131230747
    */
   public static int resourceId7f08001b = 2131230747;
   
   /**
    * <p>Value: 2131231391
    */
   public static int resourceId7f08029f = 2131231391;
   
   /**
    * <p>Value: 2131231398
    */
   public static int resourceId7f0802a6 = 2131231398;
   
   /**
    * <p>Value: 2131230742
    */
   public static int resourceId7f080016 = 2131230742;
   
   /**
    * <p>Value: 2131230750
    */
   public static int resourceId7f08001e = 2131230750;
   
   /**
    * <p>Value: 2131230753
    */
   public static int resourceId7f080021 = 2131230753;
   
   /**
    * <p>Value: 2131230752
    */
   public static int resourceId7f080020 = 2131230752;
   
   /**
    * <p>Value: 2131230755
    */
   public static int resourceId7f080023 = 2131230755;
}
