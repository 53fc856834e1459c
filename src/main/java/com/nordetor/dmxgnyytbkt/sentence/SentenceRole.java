/*
 * A bean for one role-play line with a getter and setter per field; rate and time are ints, so an
 * unset score or recording time reads as 0.
 */
package com.nordetor.dmxgnyytbkt.sentence;

/**
 * One line of a sentence pattern's long text for the role play: English, Chinese, the score (rate),
 * the recording time in seconds and the recorded take's path.
 */
public class SentenceRole {
    private String en;
    private String zh;
    private int rate;
    private int time;
    /**
     * Null until setAudio_path is called.
     */
    private String audio_path;

    public String getEn() { return en; }
    public void setEn(String en) { this.en = en; }
    public String getZh() { return zh; }
    public void setZh(String zh) { this.zh = zh; }
    public int getRate() { return rate; }
    public void setRate(int rate) { this.rate = rate; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public String getAudio_path() { return audio_path; }
    public void setAudio_path(String audio_path) { this.audio_path = audio_path; }
}
