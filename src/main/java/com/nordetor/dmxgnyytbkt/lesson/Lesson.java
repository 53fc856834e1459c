/*
 * The private fields are reached through paired accessors, while audiourl and lessontype are
 * public and have none, so code reads and writes those two directly. Every accessor returns the
 * stored reference unchanged, and no field has a default, so unset strings read as null.
 */
package com.nordetor.dmxgnyytbkt.lesson;

/** A lesson of a unit, from Lesson/lessonlist2; passed between the lesson screens as JSON. */
public class Lesson {
    private String id;
    private String unit_id;
    private String audio;
    private String title;
    private String subtitle;
    private String summary;
    private String teacher;
    /**
     * Kept apart from the private audio field; neither value is derived from the other here.
     */
    public String audiourl;
    /**
     * Defaults to 0 when no value has been set.
     */
    public int lessontype;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUnit_id() { return unit_id; }
    public void setUnit_id(String unit_id) { this.unit_id = unit_id; }
    public String getAudio() { return audio; }
    public void setAudio(String audio) { this.audio = audio; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getTeacher() { return teacher; }
    public void setTeacher(String teacher) { this.teacher = teacher; }
}
