/*
 * Declares an empty abstract class that subclasses can extend but never instantiate directly.
 */
package app.tint;

public abstract class TintBaseD {
}
