/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.exercise.fillblank;

public abstract class AbstractMarker {
}
