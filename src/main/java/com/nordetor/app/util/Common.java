package com.nordetor.app.util;

/**
 * AppUtils under the name the dictation list uses.
 */
public abstract class Common extends AppUtils {
}
