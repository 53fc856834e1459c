/*
 * Exposes the flip animator resource id under a static name that is read when the class loads.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.animator fields.
 */
public abstract class Animators {

    public static int flipAnimator = R.animator.flip_animator;
}
