package app.base;

/**
 * Has no members; being abstract, it can only serve as a supertype.
 */
public abstract class AbstractBase {
}
