/*
 * Holds no members and, being abstract, cannot be constructed.
 */
package app.compat;

public abstract class RequestPermissionsStub {
}
