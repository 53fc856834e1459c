package com.nordetor.app.util;

/**
 * AppUtils under the name the video lesson uses.
 */
public abstract class CommonUtil extends AppUtils {
}
