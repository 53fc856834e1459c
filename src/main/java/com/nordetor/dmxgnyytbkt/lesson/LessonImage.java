/*
 * A plain text bean for one timed slide; each private field has a getter and setter, and the times
 * stay strings that callers must parse before comparing.
 */
package com.nordetor.dmxgnyytbkt.lesson;

/** A timed slide of a lesson, from Lesson/slide. */
public class LessonImage {
    private String id;
    private String lesson_id;
    private String time_start;
    private String time_end;
    private String photo;
    /**
     * Public with no accessors, unlike the private fields, so it is read and written directly.
     */
    public String photourl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLesson_id() { return lesson_id; }
    public void setLesson_id(String lesson_id) { this.lesson_id = lesson_id; }
    public String getTime_start() { return time_start; }
    public void setTime_start(String time_start) { this.time_start = time_start; }
    public String getTime_end() { return time_end; }
    public void setTime_end(String time_end) { this.time_end = time_end; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
