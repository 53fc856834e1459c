package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableIds {

    public static int about_icon = R.drawable.about_icon;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int client_qr_bg = R.drawable.client_qr_bg;
    public static int custome_placeholder_pic = R.drawable.custome_placeholder_pic;
    public static int defaultIcon = R.drawable.default_icon;
    public static int default_cover = R.drawable.default_cover;
    public static int ic_about_us = R.drawable.ic_about_us;
    public static int ic_activate = R.drawable.ic_activate;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_more = R.drawable.ic_more;
    public static int ic_relogin = R.drawable.ic_relogin;
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_tuijian = R.drawable.ic_tuijian;
    public static int ic_user_order = R.drawable.ic_user_order;
    public static int ic_xieyi = R.drawable.ic_xieyi;
    public static int ic_yinsi = R.drawable.ic_yinsi;
    public static int logo = R.drawable.logo;
    public static int mail_copy_icon = R.drawable.mail_copy_icon;
    public static int mail_servicebox_icon = R.drawable.mail_servicebox_icon;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int uncheckedIcon = R.drawable.unchecked_icon;
    public static int audioIdleIcon = R.drawable.audio_idle_icon;
    public static int audioIdleIcon2 = R.drawable.audio_idle_icon2;
    public static int audioPlayingIcon = R.drawable.audio_playing_icon;
    public static int audioPlayingIcon2 = R.drawable.audio_playing_icon2;
    public static int ic_audio_idle = R.drawable.ic_audio_idle;
    public static int ic_audio_playing = R.drawable.ic_audio_playing;
    public static int ic_playing = R.drawable.ic_playing;
    public static int ic_record_idle = R.drawable.ic_record_idle;
    public static int ic_speaker_idle = R.drawable.ic_speaker_idle;
    public static int ic_speaker_playing = R.drawable.ic_speaker_playing;
    public static int ic_star_filled = R.drawable.ic_star_filled;
    public static int ic_star_off = R.drawable.ic_star_off;
    public static int ic_star_on = R.drawable.ic_star_on;
    public static int placeholderDrawable = R.drawable.placeholder_drawable;
    public static int sentenceIdleIcon = R.drawable.sentence_idle_icon;
    public static int sentencePlayingIcon = R.drawable.sentence_playing_icon;
    public static int slotBackground = R.drawable.slot_background;
    public static int speakerIdle = R.drawable.speaker_idle;
    public static int speakerPlaying = R.drawable.speaker_playing;
    public static int starFilled = R.drawable.star_filled;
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
    public static int idleIcon = R.drawable.idle_icon;
    public static int imagePlaceholder = R.drawable.image_placeholder;
    public static int item_background = R.drawable.item_background;
    public static int placeholder = R.drawable.placeholder;
    public static int playing = R.drawable.playing;
    public static int playing2 = R.drawable.playing2;
    public static int playingIcon = R.drawable.playing_icon;
    public static int record_idle = R.drawable.record_idle;
    public static int selected = R.drawable.selected;
    public static int sentencePlayIdle = R.drawable.sentence_play_idle;
    public static int sentencePlaying = R.drawable.sentence_playing;
    public static int speaker2Idle = R.drawable.speaker2_idle;
    public static int speaker2Playing = R.drawable.speaker2_playing;
    public static int starOn = R.drawable.star_on;
    public static int staron = R.drawable.staron;
    public static int unselected = R.drawable.unselected;
}
