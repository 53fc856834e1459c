/*
 * Mutable holder for one page. The top-level fields describe the page, and the example list holds
 * one ExampleBean per sentence, whose flags track that sentence's playback and recording state.
 * unit_id, word_id, name and zh have setters but no getters here. The list is stored and returned
 * by reference, so changes made through getExample are seen by every holder of this object.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import java.util.ArrayList;

/**
 * One picture-book page: its picture and its sentences (ExampleBean), with each sentence's
 * playing, recording and score state.
 */
public class HUnit {
    private String book_id, unit_id, word_id, name, en, zh, photo;
    /**
     * Public with no accessor, so it is written and read directly.
     */
    public String photourl;
    private ArrayList<ExampleBean> example;

    public String getBook_id() { return book_id; }
    public void setBook_id(String book_id) { this.book_id = book_id; }
    public void setUnit_id(String unit_id) { this.unit_id = unit_id; }
    public void setWord_id(String word_id) { this.word_id = word_id; }
    public void setName(String name) { this.name = name; }
    public String getEn() { return en; }
    public void setEn(String en) { this.en = en; }
    public void setZh(String zh) { this.zh = zh; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public ArrayList<ExampleBean> getExample() { return example; }
    /**
     * Stores the given list itself, not a copy; passing null makes getExample return null.
     */
    public void setExample(ArrayList<ExampleBean> example) { this.example = example; }

    public static class ExampleBean {
        private String en, zh, mp3, audiopath;
        public String mp3url;
        /**
         * All four flags start false.
         */
        private boolean clicks, if_recording, if_recorded, if_playing_record;
        /**
         * Boxed, so it stays null until setScore is called; unboxing getScore before then throws
         * NullPointerException.
         */
        private Integer score;

        public String getEn() { return en; }
        public void setEn(String en) { this.en = en; }
        public String getZh() { return zh; }
        public void setZh(String zh) { this.zh = zh; }
        public void setMp3(String mp3) { this.mp3 = mp3; }
        public String getAudiopath() { return audiopath; }
        public void setAudiopath(String audiopath) { this.audiopath = audiopath; }
        public boolean isClicks() { return clicks; }
        public void setClicks(boolean clicks) { this.clicks = clicks; }
        public boolean isIf_recording() { return if_recording; }
        public void setIf_recording(boolean if_recording) { this.if_recording = if_recording; }
        public boolean isIf_recorded() { return if_recorded; }
        public void setIf_recorded(boolean if_recorded) { this.if_recorded = if_recorded; }
        public boolean isIf_playing_record() { return if_playing_record; }
        public void setIf_playing_record(boolean if_playing_record) { this.if_playing_record = if_playing_record; }
        public Integer getScore() { return score; }
        /**
         * Takes an int and autoboxes it, so once a score is set this method cannot clear it back
         * to null.
         */
        public void setScore(int score) { this.score = score; }
    }
}
