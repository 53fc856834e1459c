/*
 * Adds a separate id field alongside Word's state; it stays null until setId is called.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import com.nordetor.app.util.Word;

/**
 * A picture book's word: a Word with the row id the word list sets.
 */
public class HbWord extends Word {
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
