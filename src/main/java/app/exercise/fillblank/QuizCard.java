/*
 * Holds the text of one quiz card in public fields that callers can read or write directly or
 * through the getters and setters. No method checks, copies or derives anything, so each setter
 * stores exactly what it is given, null included. The hint field has a setter but no getter, so it
 * can only be read through the public field.
 */
package app.exercise.fillblank;

public class QuizCard {

    public String title;
    public String question;
    public String prompt;
    public String note;
    public String hint;
    public String answer;
    public String userAnswer;
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    /**
     * The parameter is named id, but its value goes into hint; the id field is left unchanged.
     */
    public void setHint(String id) {
        this.hint = id;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
