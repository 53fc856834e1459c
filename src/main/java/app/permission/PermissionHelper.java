/*
 * Declares an abstract class with no members, so it adds no behavior.
 */
package app.permission;

public abstract class PermissionHelper {
}
