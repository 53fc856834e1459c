/*
 * Exposes four drawable ids, most under camelCase names, as non-final static ints copied from
 * R.drawable when the class loads.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableIds {

    public static int correctIcon = R.drawable.correct_icon;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int wrongIcon = R.drawable.wrong_icon;
    public static int xx_shape = R.drawable.xx_shape;
}
