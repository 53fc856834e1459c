/*
 * Text helpers: string width in pixels at a given size, that width scaled for a TextView, and
 * blank checks that count null, empty, all-whitespace and the literal "null" as blank.
 */
package com.nordetor.app.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

public abstract class TextMeasureUtil {

    public static float measureTextWidth(String text,float textSize) {
        // Only the text size is applied, so typeface and other paint settings stay at their
        // defaults.
        Paint paint = new Paint();
        paint.setTextSize(textSize);

        return paint.measureText(text);
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean isBlank(CharSequence cs) {
            int l;
            // For a String "null" counts as blank; other CharSequence types such as StringBuilder
            // do not equal a String, so their "null" text is checked for whitespace like any
            // other.
            if (cs != null && (l = cs.length()) != 0 && !cs.equals("null")) {
                for(int i = 0; i < l; ++i) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return true;
            }
    }

    public static float measureTextViewWidth(String text, TextView textView) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0.0F;
        } else {
            float textWidth = measureTextWidth(text, textView.getTextSize());
            float scale = textView.getTextScaleX();
            // Horizontal scale multiplies the width, e.g. 100 px at scale 1.2 gives 120 px.
            return textWidth * scale;
        }
    }
}
