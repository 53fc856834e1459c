package app.res2;

/**
 * Application resources id.
 *
 */
public abstract class ArrayRes {

}
