/*
 * Carries one lesson exercise as a plain bean: each private field has a getter and setter pair,
 * and every value, the cue times included, is kept as text exactly as set, with no checks or
 * conversion.
 */
package com.nordetor.dmxgnyytbkt.lesson;

/** An exercise at a cue time of a lesson, from Lesson/slideexer. */
public class LessonExercise {
    private String id;
    private String lesson_id;
    /**
     * Kept as text, so a caller must parse it before comparing times: as strings "10" sorts before
     * "9", while as numbers 9 comes first.
     */
    private String time_start;
    private String time_end;
    private String type;
    private String question;
    private String items;
    private String answer;
    private String media;
    private String prompt;
    private String note;
    /**
     * English and Chinese wording of the question, kept apart from question; nothing here fills
     * one from another.
     */
    private String question_en;
    private String question_zh;
    /**
     * Stored like the other fields; this class never compares it with answer.
     */
    private String user_answer;
    /**
     * mediaurl and itemurls are public and have no accessors, so code reads and writes them
     * directly.
     */
    public String mediaurl;
    public String itemurls;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLesson_id() { return lesson_id; }
    public void setLesson_id(String lesson_id) { this.lesson_id = lesson_id; }
    public String getTime_start() { return time_start; }
    public void setTime_start(String time_start) { this.time_start = time_start; }
    public String getTime_end() { return time_end; }
    public void setTime_end(String time_end) { this.time_end = time_end; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getItems() { return items; }
    public void setItems(String items) { this.items = items; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getMedia() { return media; }
    public void setMedia(String media) { this.media = media; }
    public String getPrompt() { return prompt; }
    public void setPrompt(String prompt) { this.prompt = prompt; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getQuestion_en() { return question_en; }
    public void setQuestion_en(String question_en) { this.question_en = question_en; }
    public String getQuestion_zh() { return question_zh; }
    public void setQuestion_zh(String question_zh) { this.question_zh = question_zh; }
    public String getUser_answer() { return user_answer; }
    public void setUser_answer(String user_answer) { this.user_answer = user_answer; }
}
