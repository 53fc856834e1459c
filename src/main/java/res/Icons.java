/*
 * Exposes one drawable id per feature icon, fifteen in all, each field named after its drawable in
 * camel case.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Icons {

    /**
     * These fields are not final, so each value is copied from R when the class first loads, and
     * none of them can be used as a switch case label.
     */
    public static int iconLesson = R.drawable.icon_lesson;
    public static int iconWord = R.drawable.icon_word;
    public static int iconKewen = R.drawable.icon_kewen;
    public static int iconKouyu = R.drawable.icon_kouyu;
    public static int iconExer = R.drawable.icon_exer;
    public static int iconBiji = R.drawable.icon_biji;
    public static int iconGame = R.drawable.icon_game;
    public static int iconListen = R.drawable.icon_listen;
    public static int iconPhonetic = R.drawable.icon_phonetic;
    public static int iconSentence = R.drawable.icon_sentence;
    public static int iconVideo = R.drawable.icon_video;
    public static int iconSong = R.drawable.icon_song;
    public static int iconScj = R.drawable.icon_scj;
    public static int iconExerBook = R.drawable.icon_exer_book;
    public static int iconDict = R.drawable.icon_dict;
}
