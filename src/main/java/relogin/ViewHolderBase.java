/*
 * Declares an empty abstract base type with no members.
 */
package relogin;

public abstract class ViewHolderBase {
}
