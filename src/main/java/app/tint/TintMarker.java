/*
 * Declares an empty interface that a type can implement as a tag.
 */
package app.tint;

public interface TintMarker {
}
