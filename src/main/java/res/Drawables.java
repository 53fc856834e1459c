/*
 * Exposes drawable ids for the navigation tabs, the placeholder, the QR logo, the audio and play
 * states, a full star and the answer back.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Drawables {

    public static int nav_tab_selected = R.drawable.nav_tab_selected;
    public static int nav_tab_unselected = R.drawable.nav_tab_unselected;
    /**
     * ImageIds.placeholder holds this same drawable id. MipmapRes.default_image is a different
     * resource, taken from R.mipmap.
     */
    public static int placeholder = R.drawable.placeholder;
    public static int qrcode_logo = R.drawable.qrcode_logo;
    public static int audio_idle = R.drawable.audio_idle;
    public static int audio_playing = R.drawable.audio_playing;
    public static int star_full = R.drawable.star_full;
    public static int tagblackblank = R.drawable.tagblackblank;
    public static int play_default = R.drawable.play_default;
    public static int playing = R.drawable.playing;
    public static int word_answer_back = R.drawable.word_answer_back;
}
