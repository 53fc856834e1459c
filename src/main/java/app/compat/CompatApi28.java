/*
 * Empty abstract class: no fields, no methods, no instances.
 */
package app.compat;

public abstract class CompatApi28 {
}
