package com.nordetor.dmxgnyytbkt.util;

import com.nordetor.app.util.SessionUtil;

/**
 * The "kaouyu" preferences under the name the old screens use; every member is SessionUtil's.
 */
public abstract class SharedUtils extends SessionUtil {
}
