/*
 * Mutable record of one answer, reached through the public fields or the accessors; if_right is an
 * int, so it carries 1 or 0 rather than a boolean.
 */
package com.nordetor.dmxgnyytbkt.exs;

/**
 * One submitted answer: the question id, the user's answer and 1/0 for right/wrong. Sent to the
 * server as JSON (submittest's "answers") and read back from a record with these field names.
 */
public class AnswerTest {
    public String id;
    public String answer;
    public int if_right;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Returns the stored int unchanged, which is 0 when the field was never set.
     */
    public int isIf_right() {
        return if_right;
    }

    public void setIf_right(int if_right) {
        this.if_right = if_right;
    }
}
