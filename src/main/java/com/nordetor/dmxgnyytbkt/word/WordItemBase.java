/*
 * Empty abstract base class; it declares no fields or methods.
 */
package com.nordetor.dmxgnyytbkt.word;

public abstract class WordItemBase {
}
