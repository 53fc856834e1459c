/*
 * Adds one boolean for marking a word as picked, false until set; everything else comes from the
 * parent Word.
 */
package com.nordetor.dmxgnyytbkt.word;

/** com.nordetor.app.util.Word with the picked flag of the word lists. */
public class Word extends com.nordetor.app.util.Word {
    private boolean if_clicked;

    public boolean isIf_clicked() { return if_clicked; }
    public void setIf_clicked(boolean if_clicked) { this.if_clicked = if_clicked; }
}
