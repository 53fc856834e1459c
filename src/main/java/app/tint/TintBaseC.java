/*
 * Declares an abstract class with no members, so it adds no behaviour.
 */
package app.tint;

public abstract class TintBaseC {
}
