package immersion;

import com.gyf.barlibrary.SimpleImmersionFragment;

/**
 * The ImmersionBar fragment base under the name BaseAudioFragment uses.
 */
public abstract class StatusBarFragment extends SimpleImmersionFragment {
}
