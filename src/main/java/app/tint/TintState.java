/*
 * Holds the tint list, blend mode and wrapped drawable state, which newDrawable passes to each
 * TintDrawable it creates.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_MODE;

    /**
     * A null orig keeps the defaults; otherwise the fields are copied by reference, so both states
     * share one tint list.
     */
    public TintState(TintState orig) {
        if (orig != null) {
            this.changingConfigs = orig.changingConfigs;
            this.drawableState = orig.drawableState;
            this.tintList = orig.tintList;
            this.tintMode = orig.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // ORs this state's own mask with the wrapped state's mask, e.g. 0x1 | 0x4 gives 0x5.
        return this.changingConfigs | (this.drawableState != null ? this.drawableState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        // Delegates to the overload with null Resources.
        return newDrawable(null);
    }

    public boolean hasDrawableState() {
        return this.drawableState != null;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintDrawable(this, res);
    }
}
