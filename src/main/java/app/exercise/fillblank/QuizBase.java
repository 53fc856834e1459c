/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.exercise.fillblank;

public abstract class QuizBase {
}
