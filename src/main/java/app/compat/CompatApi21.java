/*
 * Abstract and memberless, so it offers nothing to call or create.
 */
package app.compat;

public abstract class CompatApi21 {
}
