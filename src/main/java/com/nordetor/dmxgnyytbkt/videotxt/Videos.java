/*
 * Models a unit's video dialogues on three levels: Videos holds the unit header, DatalistBeanX one
 * track with its media names, and DatalistBean one subtitle row. Each row keeps screen state next
 * to its text: the learner's recording path, its score and two flags. The unit fields and the
 * track's book_id and unit_id have setters only.
 */
package com.nordetor.dmxgnyytbkt.videotxt;

import java.util.List;

/**
 * A unit's video dialogues (Transform/videotrack): each track with its timed subtitle rows. A track
 * travels to VideoDetailActivity as JSON, so the fields it shows there have getters.
 */
public class Videos {
    private String unitId;
    private int bookId;
    private String unitName;

    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setBookId(int bookId) { this.bookId = bookId; }
    public void setUnitName(String unitName) { this.unitName = unitName; }

    /** One track: mp4 or mp3 (the other one empty), served at mediaurl. */
    public static class DatalistBeanX {
        private int book_id;
        private String unit_id;
        private String name;
        private String part;
        private String mp4;
        private String mp3;
        public String mediaurl;
        /**
         * Null until setDatalist is called; the getter returns this same list object, so changes
         * made through it change this track's rows.
         */
        private List<DatalistBean> datalist;

        public void setBook_id(int book_id) { this.book_id = book_id; }
        public void setUnit_id(String unit_id) { this.unit_id = unit_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPart() { return part; }
        public void setPart(String part) { this.part = part; }
        public String getMp4() { return mp4; }
        public void setMp4(String mp4) { this.mp4 = mp4; }
        public String getMp3() { return mp3; }
        public void setMp3(String mp3) { this.mp3 = mp3; }
        public List<DatalistBean> getDatalist() { return datalist; }
        public void setDatalist(List<DatalistBean> datalist) { this.datalist = datalist; }

        /** One sentence: its time window in seconds, the learner's take and its score (null: none). */
        public static class DatalistBean {
            /**
             * Strings holding seconds; parse them before comparing or seeking, since string order
             * puts "10" before "9".
             */
            private String time_start;
            private String time_end;
            private String subtitle;
            private String subtitlecn;
            private String audiopath;
            /**
             * An unset score is null, so callers of getScore must check for null before unboxing
             * it to int, or unboxing throws NullPointerException.
             */
            private Integer score;
            /**
             * Plain per-row flags with no logic here; both start false.
             */
            private boolean clicks;
            private boolean if_playing_record;

            public String getTime_start() { return time_start; }
            public void setTime_start(String time_start) { this.time_start = time_start; }
            public String getTime_end() { return time_end; }
            public void setTime_end(String time_end) { this.time_end = time_end; }
            public String getSubtitle() { return subtitle; }
            public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
            public String getSubtitlecn() { return subtitlecn; }
            public void setSubtitlecn(String subtitlecn) { this.subtitlecn = subtitlecn; }
            public String getAudiopath() { return audiopath; }
            public void setAudiopath(String audiopath) { this.audiopath = audiopath; }
            public Integer getScore() { return score; }
            /**
             * Takes a primitive int, so this setter can store any number but can never reset the
             * score to null.
             */
            public void setScore(int score) { this.score = score; }
            public boolean isClicks() { return clicks; }
            public void setClicks(boolean clicks) { this.clicks = clicks; }
            public boolean isIf_playing_record() { return if_playing_record; }
            public void setIf_playing_record(boolean if_playing_record) { this.if_playing_record = if_playing_record; }
        }
    }
}
