/*
 * A plain bean for one answer option; the getters and setters only read and write the fields.
 */
package model;

/**
 * One option of a listening choice question: its text, its note, whether it is the right answer
 * and whether the user has picked it.
 */
public class ExerciseItem {
    private String text;
    private String note;
    /**
     * Both flags start false and are independent; comparing correct with selected is up to the
     * caller.
     */
    private boolean correct;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
