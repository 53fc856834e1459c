/*
 * A bean for one nursery rhyme; title and mp4 go through getters and setters, while mp4url is a
 * public field used directly.
 */
package com.nordetor.dmxgnyytbkt.tongyao;

/**
 * One nursery rhyme: its title and its video file (mp4) with the video's base URL.
 */
public class Tongyao {
    private String title, mp4;
    public String mp4url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMp4() { return mp4; }
    public void setMp4(String mp4) { this.mp4 = mp4; }
}
