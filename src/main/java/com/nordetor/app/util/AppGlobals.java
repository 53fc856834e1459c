/*
 * Adds two public, mutable static strings, both empty at start, to the statics inherited from
 * AppConfig.
 */
package com.nordetor.app.util;

/**
 * AppConfig's process-wide statics under the name most screens use, plus the values only they read.
 */
public abstract class AppGlobals extends AppConfig {

    /**
     * WeChat app id from the login reply; the same value as currentChapter.
     */
    public static String wxAppId = "";
    public static String currentToken = "";
}
