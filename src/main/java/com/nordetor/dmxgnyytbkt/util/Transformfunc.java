package com.nordetor.dmxgnyytbkt.util;

import com.nordetor.app.util.AppUtils;

/**
 * AppUtils under the name the old request client uses.
 */
public abstract class Transformfunc extends AppUtils {
}
