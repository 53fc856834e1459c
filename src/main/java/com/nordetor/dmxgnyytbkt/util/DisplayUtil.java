package com.nordetor.dmxgnyytbkt.util;

import density.DensityUtil2;

/**
 * DensityUtil2 under the name the spelling page uses.
 */
public abstract class DisplayUtil extends DensityUtil2 {
}
