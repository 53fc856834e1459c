/*
 * A mutable data holder for one word entry: identifiers, text, media references and per-word
 * counters, with two nested holder types for example sentences and exercises. Some fields are
 * public and written directly; others are private behind plain getters and setters that neither
 * check nor copy their arguments. Nothing in this class computes a value: int fields start at zero
 * and all object fields start null, except if_submited in each exercise, which starts false.
 */
package com.nordetor.app.util;

import java.util.List;

public class Word {
    /**
     * Accessor names keep the underscores of these field names, so getBook_id and setBook_id pair
     * with book_id.
     */
    private String book_id;
    private String unit_id;
    private String word_id;
    private String example;
    /**
     * Public fields such as this one have no accessors; they are read and written directly and
     * start null.
     */
    public String fun;
    private String animate;
    private String derived;
    private String example_audio;
    private String phonetic;
    private String photo;
    private String game;
    public String mediaurl;
    public String textbook;
    public String textbook_audio;
    public String textbook_audiourl;
    public String wordgroup;
    public String photourl;
    public String videourl;
    public String videobrushurl;
    /**
     * The public int fields start at 0, so an unset id here cannot be told apart from a stored 0.
     */
    public int wordgroupid;
    public int mediatype;
    public String example_audiourl;
    public int wordtype;
    public String forms;
    public int similarid;
    public String audio0url;
    public String audio1url;
    public String audio2url;
    public String def_en;
    public String root;
    public String prefix;
    public String suffix;
    public String notes;

    private String zh;
    private String en;
    private String difference;
    private String spelling;

    private String collocation;
    private String audio_0;
    private String audio_1;
    private String audio_2;
    /**
     * Stored as a String, unlike the Boolean flags further down, so its value is text, and null
     * when never set.
     */
    private String is_favorite;

    private String wordbook_id;
    private String audio_long;
    private String video_long;
    private String audio_long_zh;
    private String audio_long_en;
    private String video_long_zh;
    private String video_long_en;

    private String video;
    private String video_brush;
    private String task1;
    private String task2;
    private String task3;

    /**
     * Returns 0 until setItask1 is called, because of the field initializer further down.
     */
    public int getItask1() {
        return itask1;
    }

    public void setItask1(int itask1) {
        this.itask1 = itask1;
    }

    public int getItask2() {
        return itask2;
    }

    public void setItask2(int itask2) {
        this.itask2 = itask2;
    }

    public int getItask3() {
        return itask3;
    }

    public void setItask3(int itask3) {
        this.itask3 = itask3;
    }

    /**
     * Declared after their accessors, which Java allows; each starts at 0 for every new instance.
     */
    private  int itask1=0,itask2=0,itask3=0;

    /**
     * Public counter with no accessor; it starts at 0, and nothing in this class changes it.
     */
    public int exercount=0;


    /**
     * Plain accessors with no range check, so negative counts are stored as given.
     */
    public int getTishinum() {
        return tishinum;
    }

    public void setTishinum(int tishinum) {
        this.tishinum = tishinum;
    }

    public int getRightnum() {
        return rightnum;
    }

    public void setRightnum(int rightnum) {
        this.rightnum = rightnum;
    }

    public int getErrnum() {
        return errnum;
    }

    public void setErrnum(int errnum) {
        this.errnum = errnum;
    }

    /**
     * All three counters start at 0 per instance and change only through their setters.
     */
    private  int tishinum=0,rightnum=0,errnum=0;

    /**
     * Both lists stay null until their setter is called, so iterate them only after a null check.
     */
    private List<ExamplesBean> examples;
    private List<ExercisesBean> exercises;



    /**
     * Boxed Booleans start null; unboxing a getter result into a boolean, as in if
     * (word.getIf_do()), throws NullPointerException until a value is set.
     */
    private Boolean if_do;
    private Boolean if_finish;
    private Boolean if_show_jiangbei1;
    private Boolean if_show_jiangbei2;

    /**
     * Same null rule as the other Boolean getters: null until setIf_selelct runs.
     */
    public Boolean getIf_selelct() {
        return if_selelct;
    }

    public void setIf_selelct(Boolean if_selelct) {
        this.if_selelct = if_selelct;
    }

    private Boolean if_selelct;

    private String homonym;
    private String antonym;
    private String synonym;


    public String getAnimate() {
        return animate;
    }

    public String getAntonym() {
        return antonym;
    }

    public String getAudio_0() {
        return audio_0;
    }

    public String getAudio_1() {
        return audio_1;
    }

    public String getAudio_2() {
        return audio_2;
    }

    public String getAudio_long() {
        return audio_long;
    }

    public String getAudio_long_en() {
        return audio_long_en;
    }

    public String getAudio_long_zh() {
        return audio_long_zh;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getCollocation() {
        return collocation;
    }

    public String getDifference() {
        return difference;
    }

    public String getEn() {
        return en;
    }

    public String getExample() {
        return example;
    }

    public String getExample_audio() {
        return example_audio;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Word as
     * well.
     */
    public List<ExamplesBean> getExamples() {
        return examples;
    }

    /**
     * Like getExamples, hands back the stored reference, which is null until setExercises is
     * called.
     */
    public List<ExercisesBean> getExercises() {
        return exercises;
    }

    public String getGame() {
        return game;
    }

    public String getHomonym() {
        return homonym;
    }

    /**
     * Returns the Boolean as stored; null means never set, which is distinct from false.
     */
    public Boolean getIf_do() {
        return if_do;
    }

    public Boolean getIf_finish() {
        return if_finish;
    }

    public Boolean getIf_show_jiangbei1() {
        return if_show_jiangbei1;
    }

    public Boolean getIf_show_jiangbei2() {
        return if_show_jiangbei2;
    }

    /**
     * Returns the raw text; nothing here turns it into a Boolean.
     */
    public String getIs_favorite() {
        return is_favorite;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getSynonym() {
        return synonym;
    }

    public String getTask1() {
        return task1;
    }

    public String getTask2() {
        return task2;
    }

    public String getTask3() {
        return task3;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_brush() {
        return video_brush;
    }

    public String getVideo_long() {
        return video_long;
    }

    public String getVideo_long_en() {
        return video_long_en;
    }

    public String getVideo_long_zh() {
        return video_long_zh;
    }

    public String getWord_id() {
        return word_id;
    }

    public String getWordbook_id() {
        return wordbook_id;
    }

    public String getZh() {
        return zh;
    }


    /**
     * Setters from here on store their argument unchanged, null included, with no validation.
     */
    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public void setAudio_0(String audio_0) {
        this.audio_0 = audio_0;
    }

    public void setAudio_1(String audio_1) {
        this.audio_1 = audio_1;
    }

    public void setAudio_2(String audio_2) {
        this.audio_2 = audio_2;
    }

    public void setAudio_long(String audio_long) {
        this.audio_long = audio_long;
    }

    public void setAudio_long_en(String audio_long_en) {
        this.audio_long_en = audio_long_en;
    }

    public void setAudio_long_zh(String audio_long_zh) {
        this.audio_long_zh = audio_long_zh;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setExample_audio(String example_audio) {
        this.example_audio = example_audio;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later edits by the caller change
     * this Word too.
     */
    public void setExamples(List<ExamplesBean> examples) {
        this.examples = examples;
    }

    public void setExercises(List<ExercisesBean> exercises) {
        this.exercises = exercises;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setHomonym(String homonym) {
        this.homonym = homonym;
    }

    /**
     * Accepts null, which returns the flag to the unset state that getIf_do then reports.
     */
    public void setIf_do(Boolean if_do) {
        this.if_do = if_do;
    }

    public void setIf_finish(Boolean if_finish) {
        this.if_finish = if_finish;
    }

    public void setIf_show_jiangbei1(Boolean if_show_jiangbei1) {
        this.if_show_jiangbei1 = if_show_jiangbei1;
    }

    public void setIf_show_jiangbei2(Boolean if_show_jiangbei2) {
        this.if_show_jiangbei2 = if_show_jiangbei2;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public void setTask1(String task1) {
        this.task1 = task1;
    }

    public void setTask2(String task2) {
        this.task2 = task2;
    }

    public void setTask3(String task3) {
        this.task3 = task3;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_brush(String video_brush) {
        this.video_brush = video_brush;
    }

    public void setVideo_long(String video_long) {
        this.video_long = video_long;
    }

    public void setVideo_long_en(String video_long_en) {
        this.video_long_en = video_long_en;
    }

    public void setVideo_long_zh(String video_long_zh) {
        this.video_long_zh = video_long_zh;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public void setWordbook_id(String wordbook_id) {
        this.wordbook_id = wordbook_id;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    /**
     * Holds one example sentence; audiourl is public and has no accessor, while the other fields
     * go through accessors.
     */
    public static class ExamplesBean {
        public String audiourl;
        private String en;
        /**
         * Typed as Object, so callers must check the runtime type before casting whatever was
         * stored here.
         */
        private Object audio;
        private String zh;

        public Object getAudio() {
            return audio;
        }

        public String getEn() {
            return en;
        }

        public String getZh() {
            return zh;
        }

        public void setAudio(Object audio) {
            this.audio = audio;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }


    }

    /**
     * Holds one exercise entry; besides its question and item text it carries user_answer, score
     * and if_submited, which the accessors below set and read.
     */
    public static class ExercisesBean {

        private String type;
        /**
         * items is a single String, not a list; any splitting into parts happens outside this
         * class.
         */
        private String items;
        private String question_zh;
        private String question_en;
        private String question;
        private String answer;

        /**
         * Returns the id field declared further down; it is null until setId is called.
         */
        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getQuestion_en() {
            return question_en;
        }

        public String getQuestion_zh() {
            return question_zh;
        }

        public String getType() {
            return type;
        }

        public String getItems() {
            return items;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestion_zh(String question_zh) {
            this.question_zh = question_zh;
        }

        public void setQuestion_en(String question_en) {
            this.question_en = question_en;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setItems(String items) {
            this.items = items;
        }

        private String id;
        private String user_answer;
        /**
         * A boxed Integer, so getScore returns null until set, and unboxing it into an int before
         * then throws NullPointerException.
         */
        private Integer score;
        /**
         * The only Boolean in this file given an initial value: each new exercise starts with
         * false, not null.
         */
        private Boolean if_submited = false;
        private String media;
        private String audio_path;

        public String getUser_answer() {
            return user_answer;
        }

        public Integer getScore() {
            return score;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        /**
         * Returns false by default but null after setIf_submited(null), so unboxing is safe only
         * if null is never passed.
         */
        public Boolean getIf_submited() {
            return if_submited;
        }

        public String getMedia() {
            return media;
        }

        public void setIf_submited(Boolean if_submited) {
            this.if_submited = if_submited;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }


        /**
         * These public fields have no accessors and stay null until they are assigned directly.
         */
        public String prompt;
        public String instruction;
        public String notes;
        private String sort_order;
        public String mediaurl;
        public String itemsurl;
    }
}
