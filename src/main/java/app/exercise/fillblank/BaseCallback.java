/*
 * Empty abstract base type that declares no fields, constructors or methods.
 */
package app.exercise.fillblank;

public abstract class BaseCallback {
}
