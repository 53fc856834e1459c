/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.nordetor.dmxgnyytbkt.word;

public abstract class WordLayoutHelper {
}
