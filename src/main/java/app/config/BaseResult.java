/*
 * Shared base with a public verified flag that defaults to false and a public errorCode that
 * defaults to the empty string.
 */
package app.config;

public abstract class BaseResult {
    public boolean verified = false;
    public String errorCode = "";
}
