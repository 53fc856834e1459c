package com.nordetor.app.util;

/**
 * The "kaouyu" preferences under the name most screens use; every member is SessionUtil's.
 */
public abstract class AppPrefs extends SessionUtil {
}
