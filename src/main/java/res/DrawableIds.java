package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableIds {

    public static int about_icon = R.drawable.about_icon;
    public static int anim_playing = R.drawable.anim_playing;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int client_qr_bg = R.drawable.client_qr_bg;
    public static int custome_placeholder_pic = R.drawable.custome_placeholder_pic;
    public static int defaultIcon = R.drawable.default_icon;
    public static int default_cover = R.drawable.default_cover;
    public static int ic_about_us = R.drawable.ic_about_us;
    public static int ic_activate = R.drawable.ic_activate;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_more = R.drawable.ic_more;
    public static int ic_play = R.drawable.ic_play;
    public static int ic_record = R.drawable.ic_record;
    public static int ic_relogin = R.drawable.ic_relogin;
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_tuijian = R.drawable.ic_tuijian;
    public static int ic_user_order = R.drawable.ic_user_order;
    public static int ic_xieyi = R.drawable.ic_xieyi;
    public static int ic_yinsi = R.drawable.ic_yinsi;
    public static int idleIcon = R.drawable.idle_icon;
    public static int logo = R.drawable.logo;
    public static int mail_copy_icon = R.drawable.mail_copy_icon;
    public static int mail_servicebox_icon = R.drawable.mail_servicebox_icon;
    public static int pauseIcon = R.drawable.pause_icon;
    public static int placeholder = R.drawable.placeholder;
    public static int placeholderIcon = R.drawable.placeholder_icon;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int speakingIcon = R.drawable.speaking_icon;
    public static int playIcon = R.drawable.play_icon;
    public static int recordIcon = R.drawable.record_icon;
    public static int recordIdle = R.drawable.record_idle;
    public static int replayIcon = R.drawable.replay_icon;
    public static int uncheckedIcon = R.drawable.unchecked_icon;

    public static int correctBg = R.drawable.correct_bg;
    public static int defaultBg = R.drawable.default_bg;
    public static int lockedIcon = R.drawable.locked_icon;
    public static int unlockedIcon = R.drawable.unlocked_icon;
    public static int wrongBg = R.drawable.wrong_bg;
    public static int icon_play = R.drawable.ic_play;
    public static int play = R.drawable.ic_play;
    public static int pause = R.drawable.ic_pause;
    public static int PLAYING_ICON = R.mipmap.playing_icon;
    public static int STOPPED_ICON = R.mipmap.stopped_icon;
    public static int right = R.mipmap.ic_right;
    public static int wrong = R.mipmap.ic_wrong;
    public static int speaker_idle = R.mipmap.ic_audio_idle;
    public static int blank_bg = R.mipmap.bg_blank;
    public static int load_failed = R.mipmap.img_load_failed;
    public static int play_icon = R.drawable.ic_play;
    public static int pause_icon = R.drawable.ic_pause;
    public static int icon_pause = R.drawable.ic_play;
    public static int icon_pause_play = R.drawable.ic_pause;
    public static int audio_play = R.drawable.ic_play;
    public static int record_idle = R.drawable.record_idle;
    public static int record_icon = R.drawable.record_idle;
    public static int record_off = R.drawable.record_off;
    public static int active = R.drawable.active;
    public static int answerRight = R.drawable.answer_right;
    public static int answerWrong = R.drawable.answer_wrong;
    public static int audioIdle = R.drawable.audio_idle;
    public static int audioPlaying = R.drawable.audio_playing;
    public static int audio_idle = R.drawable.audio_idle;
    public static int audio_idle2 = R.drawable.audio_idle2;
    public static int bgSlot = R.drawable.bg_slot;
    public static int blankBackground = R.drawable.blank_background;
    public static int idle = R.drawable.idle;
    public static int imagePlaceholder = R.drawable.image_placeholder;
    public static int item_background = R.drawable.item_background;
    public static int playing = R.drawable.playing;
    public static int playing2 = R.drawable.playing2;
    public static int playingIcon = R.drawable.playing_icon;
    public static int selected = R.drawable.selected;
    public static int sentencePlayIdle = R.drawable.sentence_play_idle;
    public static int sentencePlaying = R.drawable.sentence_playing;
    public static int speaker2Idle = R.drawable.speaker2_idle;
    public static int speaker2Playing = R.drawable.speaker2_playing;
    public static int speakerIdle = R.drawable.speaker_idle;
    public static int speakerPlaying = R.drawable.speaker_playing;
    public static int starOn = R.drawable.star_on;
    public static int staron = R.drawable.staron;
    public static int unselected = R.drawable.unselected;

    public static int icon_play1_on = R.drawable.icon_play1_on;
    public static int icon_play1_off = R.drawable.icon_play1_off;
    public static int icon_play2_on = R.drawable.icon_play2_on;
    public static int icon_play2_off = R.drawable.icon_play2_off;
    public static int icon_record = R.drawable.icon_record;
    public static int icon_record_on = R.drawable.icon_record_on;
    public static int icon_replay = R.drawable.icon_replay;
    public static int image_placeholder = R.drawable.image_placeholder;

}
