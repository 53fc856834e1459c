/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package app.tint;

public abstract class TintBaseB {
}
