/*
 * Abstract type with no members, so it cannot be instantiated.
 */
package com.nordetor.app.util;

public abstract class BaseUtils {
}
