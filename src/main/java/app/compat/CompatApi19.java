/*
 * Empty abstract type with no members; it cannot be instantiated directly.
 */
package app.compat;

public abstract class CompatApi19 {
}
