/*
 * Flat record covering both kinds of timeline entry: one set of string fields serves slides and
 * exercises alike, so the fields an entry doesn't use stay null. Every value is kept as text,
 * including time_start, so any timing or ordering comparison has to parse it first. The accessors
 * return and store values unchanged, with no checks.
 */
package com.nordetor.dmxgnyytbkt.lesson;

/** One entry of an audio lesson's timeline: a slide ("image") or an exercise ("ex"). */
public class LessonCommon {
    private String id;
    private String ex_type;
    private String photo;
    private String time_start;
    private String question;
    private String items;
    private String media;
    private String type;
    private String answer;
    private String prompt;
    private String note;
    private String question_en;
    private String question_zh;
    private String user_answer;
    /**
     * These three are public with no accessors and are set independently of the private photo,
     * media and items fields.
     */
    public String photourl;
    public String mediaurl;
    public String itemurl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getEx_type() { return ex_type; }
    public void setEx_type(String ex_type) { this.ex_type = ex_type; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    /**
     * Returned as stored text; a null, empty or non-numeric value is left for the caller to handle
     * when parsing.
     */
    public String getTime_start() { return time_start; }
    public void setTime_start(String time_start) { this.time_start = time_start; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getItems() { return items; }
    public void setItems(String items) { this.items = items; }
    public String getMedia() { return media; }
    public void setMedia(String media) { this.media = media; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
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
