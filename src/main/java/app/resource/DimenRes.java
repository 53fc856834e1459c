/*
 * Holds a single public, non-final static int that any code may overwrite at runtime.
 */
package app.resource;

public abstract class DimenRes {
    public static int dimenId = 0x7f0300d5;
}
