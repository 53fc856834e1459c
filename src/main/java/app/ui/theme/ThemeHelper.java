/*
 * Builds a themed Context for a view from its XML attributes. The style attribute picks a base
 * theme, which wraps the context. Then android:theme, or the app's own theme attribute, is applied
 * on top of that theme.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.res3.IdResources;

import wrapper.ThemeWrapper;

public abstract class ThemeHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, IdResources.themeAttr};
    public static final int[] styleAttrs = {IdResources.styleAttr};

    public static int getStyleResourceId(Context src, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Looks up only styleAttrs, so index 0 is the style reference. It reads 0 when none
        // resolves through attrs, defStyleAttr or defStyleRes. The TypedArray must be recycled
        // after reading.
        TypedArray ta = src.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeId = ta.getResourceId(0, 0);
        ta.recycle();
        return themeId;
    }

    // Wraps the context in a themed wrapper unless it already carries the requested theme.
    public static Context wrapContext(Context src, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = getStyleResourceId(src, attrs, defStyleAttr, defStyleRes);
        boolean skip = false;
        // Skipping avoids stacking a second wrapper when the context is already a ThemeWrapper
        // with the same theme id.
        if (src instanceof ThemeWrapper) if (((ThemeWrapper) src).getThemeResId() == themeId) skip = true;
        // A themeId of 0 means no style was found, so the original context is returned unchanged.
        if (themeId != 0) if (!skip) {
            ThemeWrapper result = new ThemeWrapper(src, themeId);
            // Reuses themeId for the overlay theme. applyStyle with force true lets its values
            // replace those of the base theme.
            if ((themeId = getThemeResourceId(src, attrs)) != 0) result.getTheme().applyStyle(themeId, true);
            return result;
        }
        return src;
    }

    public static int getThemeResourceId(Context src, AttributeSet attrs) {
        TypedArray ta = src.obtainStyledAttributes(attrs, themeAttrs);

        int androidTheme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);

        ta.recycle();
        // Indices follow the order of themeAttrs, so android:theme takes priority over the app's
        // own attribute.
        return androidTheme != 0 ? androidTheme : appTheme;
    }
}
