/*
 * Plain data holder for a lesson row, exposed through public fields and a few setters. getId and
 * getContent both return the content field, so the id is whatever setContent last stored. Several
 * fields, such as audioUrl, description and analysis, have no accessor and are used directly.
 */
package app.exercise.fillblank;

public class LessonItem {
    public String title;
    public String content;
    /**
     * Int field, so it is 0 until setAnswerIndex is called.
     */
    public int answerIndex;
    public int position;
    public String  audioUrl;
    public String description;
    /** Image file name of a unit row. */
    public String analysis;
    public int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** The unit id, stored by setContent. */
    public String getId() {
        return content;
    }
    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public String getTitle() {
        return title;
    }
}
