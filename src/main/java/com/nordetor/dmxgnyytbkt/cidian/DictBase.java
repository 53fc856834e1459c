/*
 * Declares an empty abstract base class with no members of its own.
 */
package com.nordetor.dmxgnyytbkt.cidian;

public abstract class DictBase {
}
