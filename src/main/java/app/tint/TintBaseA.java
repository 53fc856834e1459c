/*
 * Declares an abstract class with no members, for other types to extend.
 */
package app.tint;

public abstract class TintBaseA {
}
