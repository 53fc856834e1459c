/*
 * Holds fifty literal resource IDs, then icon and background IDs read from R.mipmap and
 * R.drawable, all as reassignable public static ints. Callers pick a value by field name. Several
 * fields start with the same ID, and because none is final they can come to differ once one of
 * them is reassigned.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id.
 *
 */
public abstract class MenuRes {

    /**
     * The literals follow no numeric order and only change when this file is edited, unlike the
     * R-based fields further down.
     */
    public static int menu1 = 2131492924;

    public static int menu2 = 2131492900;

    public static int menu3 = 2131492865;

    public static int menu4 = 2131492903;

    public static int menu5 = 2131492899;

    public static int menu6 = 2131492867;

    public static int menu7 = 2131492916;

    public static int menu8 = 2131492930;

    public static int menu9 = 2131492908;

    public static int menu10 = 2131492929;

    public static int menu11 = 2131492918;

    public static int menu12 = 2131492912;

    public static int menu13 = 2131492890;

    public static int menu14 = 2131492868;

    public static int menu15 = 2131492919;

    public static int menu16 = 2131492883;

    public static int menu17 = 2131492866;

    public static int menu18 = 2131492877;

    public static int menu19 = 2131492915;

    public static int menu20 = 2131492873;

    public static int menu21 = 2131492872;

    public static int menu22 = 2131492909;

    public static int menu23 = 2131492910;

    public static int menu24 = 2131492926;

    public static int menu25 = 2131492927;

    public static int menu26 = 2131492896;

    public static int menu27 = 2131492917;

    public static int menu28 = 2131492893;

    public static int menu29 = 2131492897;

    public static int menu30 = 2131492869;

    public static int menu31 = 2131492907;

    public static int menu32 = 2131492922;

    public static int menu33 = 2131492870;

    public static int menu34 = 2131492881;

    public static int menu35 = 2131492931;

    public static int menu36 = 2131492878;

    public static int menu37 = 2131492895;

    public static int menu38 = 2131492864;

    public static int menu39 = 2131492898;

    public static int menu40 = 2131492921;

    public static int menu41 = 2131492879;

    public static int menu42 = 2131492913;

    public static int menu43 = 2131492920;

    public static int menu44 = 2131492871;

    public static int menu45 = 2131492925;

    public static int menu46 = 2131492885;

    public static int menu47 = 2131492892;

    public static int menu48 = 2131492928;

    public static int menu49 = 2131492891;

    public static int menu50 = 2131492894;

    /**
     * These fields read R.mipmap rather than R.drawable; ON_ICON and OFF_ICON read on_icon and
     * off_icon, and playIcon and playingIcon read play_icon and playing_icon.
     */
    public static int correctIcon = R.mipmap.correct_icon;
    public static int idleIcon = R.mipmap.idle_icon;
    public static int ON_ICON = R.mipmap.on_icon;
    public static int OFF_ICON = R.mipmap.off_icon;
    public static int pauseIcon = R.mipmap.pause_icon;
    public static int playIcon = R.mipmap.play_icon;
    public static int playingIcon = R.mipmap.playing_icon;

    /**
     * audioIdle and audioPlaying read mipmap resources named audio_idle and audio_playing, which
     * are separate from the ic_audio_* drawables below.
     */
    public static int audioIdle = R.mipmap.audio_idle;
    public static int audioPlaying = R.mipmap.audio_playing;
    public static int blankBackground = R.mipmap.blank_background;
    public static int correctBackground = R.mipmap.correct_background;
    public static int defaultBackground = R.mipmap.default_background;
    public static int placeholderIcon = R.mipmap.placeholder_icon;
    public static int wrongBackground = R.mipmap.wrong_background;
    /**
     * wrongIcon here reads R.mipmap.wrong_icon, not the R.drawable entry that DimenRes.wrongIcon
     * reads.
     */
    public static int wrongIcon = R.mipmap.wrong_icon;
    /**
     * loading_placeholder breaks the mipmap run and reads R.drawable.placeholder, the same ID that
     * placeholderDrawable and default_image start with.
     */
    public static int loading_placeholder = R.drawable.placeholder;
    /**
     * optionBoxBackground reads R.mipmap.bg_blank, while blankBackground above reads
     * R.mipmap.blank_background, a different resource.
     */
    public static int optionBoxBackground = R.mipmap.bg_blank;

    /**
     * Three fields start out equal to R.drawable.placeholder, and reassigning one changes only
     * that field; placeholderImage reads a separate resource, placeholder_image.
     */
    public static int placeholderDrawable = R.drawable.placeholder;
    public static int default_image = R.drawable.placeholder;
    public static int bg_letter_slot = R.drawable.bg_letter_slot;
    /**
     * The audio icons come in idle and playing pairs, e.g. ic_audio1 and ic_audio1_playing, and
     * each pair reads two separate drawables.
     */
    public static int ic_audio1 = R.drawable.ic_audio1;
    public static int ic_audio1_playing = R.drawable.ic_audio1_playing;
    public static int ic_audio2 = R.drawable.ic_audio2;
    public static int ic_audio2_playing = R.drawable.ic_audio2_playing;
    public static int ic_audio_idle = R.drawable.ic_audio_idle;
    public static int ic_audio_playing = R.drawable.ic_audio_playing;
    /**
     * ic_play here is the drawable, while playIcon and playingIcon above read mipmap resources.
     */
    public static int ic_play = R.drawable.ic_play;
    public static int ic_record = R.drawable.ic_record;
    public static int ic_star_on = R.drawable.ic_star_on;
    public static int ic_stop = R.drawable.ic_stop;
    public static int placeholderImage = R.drawable.placeholder_image;
    /**
     * sentenceIdle and sentencePlaying, and speakerIdle and speakerPlaying with their 2 variants,
     * are further idle and playing pairs, each a separate drawable.
     */
    public static int sentenceIdle = R.drawable.sentence_idle;
    public static int sentencePlaying = R.drawable.sentence_playing;
    public static int slotBackground = R.drawable.slot_background;
    public static int speakerIdle = R.drawable.speaker_idle;
    public static int speakerIdle2 = R.drawable.speaker_idle2;
    public static int speakerPlaying = R.drawable.speaker_playing;
    public static int speakerPlaying2 = R.drawable.speaker_playing2;
    /**
     * starOn reads star_on, a different drawable from ic_star_on above.
     */
    public static int starOn = R.drawable.star_on;

    /**
     * RADIO_SELECTED and RADIO_UNSELECTED are upper-case but can be reassigned like every other
     * field here.
     */
    public static int RADIO_SELECTED = R.drawable.radio_selected;
    public static int RADIO_UNSELECTED = R.drawable.radio_unselected;
    /**
     * The background fields are declared in the order 1, 10, 2 to 9, but each reads the drawable
     * whose number matches its name, e.g. background10 reads R.drawable.background10.
     */
    public static int background1 = R.drawable.background1;
    public static int background10 = R.drawable.background10;
    public static int background2 = R.drawable.background2;
    public static int background3 = R.drawable.background3;
    public static int background4 = R.drawable.background4;
    public static int background5 = R.drawable.background5;
    public static int background6 = R.drawable.background6;
    public static int background7 = R.drawable.background7;
    public static int background8 = R.drawable.background8;
    public static int background9 = R.drawable.background9;
    public static int failedImage = R.drawable.failed_image;
}
