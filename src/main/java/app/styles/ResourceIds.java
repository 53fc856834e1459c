/*
 * Holds one resource id as a public, non-final static, so any class can reassign it at runtime.
 */
package app.styles;

public abstract class ResourceIds {
   public static int appLabelRes = 2131165275;
}
