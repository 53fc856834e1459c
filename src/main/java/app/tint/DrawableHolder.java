/*
 * Declares an interface for objects that store a Drawable and return it.
 */
package app.tint;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    void setDrawable(Drawable drawable);

    Drawable getDrawable();
}
