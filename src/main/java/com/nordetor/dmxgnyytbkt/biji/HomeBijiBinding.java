/*
 * Declares an empty abstract type with no members or methods.
 */
package com.nordetor.dmxgnyytbkt.biji;

public abstract class HomeBijiBinding {
}
