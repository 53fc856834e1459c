/*
 * ViewPager whose swiping a caller can switch off through scrollEnabled, and whose one-argument
 * setCurrentItem jumps to the page without the slide animation.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * When false, both touch methods return false, so the pager neither takes nor handles swipes,
     * but pages still change through setCurrentItem.
     */
    public boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }
}
