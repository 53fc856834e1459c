/*
 * Holds a unit's song list header and, in SongsBean, one song each; the unit fields and the song's
 * book_id and unit_id have setters but no getters, so nothing outside this class can read them
 * back.
 */
package com.nordetor.dmxgnyytbkt.song;

/**
 * A unit's songs (Lesson/songlist). A song travels to SongsDetailActivity as JSON, so the fields it
 * shows there have getters.
 */
public class Songs {
    private String unitId;
    private int bookId;
    private String unitName;

    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setBookId(int bookId) { this.bookId = bookId; }
    public void setUnitName(String unitName) { this.unitName = unitName; }

    /** One song: mp4 or mp3 (the other one empty), served at mediaurl, with its lyric script. */
    public static class SongsBean {
        private int book_id;
        private String unit_id;
        private String name;
        private String part;
        /**
         * Nothing here enforces that only one of mp4 and mp3 is set; that holds only as far as the
         * data keeps it.
         */
        private String mp4;
        private String mp3;
        private String script;
        /**
         * Public with no accessors, so it is read and written directly rather than through the
         * getter-based fields.
         */
        public String mediaurl;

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
        public String getScript() { return script; }
        public void setScript(String script) { this.script = script; }
    }
}
