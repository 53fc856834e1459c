/*
 * Abstract class with no members, so nothing here can be called.
 */
package app.compat;

public abstract class CompatHelper {
}
