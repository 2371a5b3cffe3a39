/*
 * A ViewPager whose swiping can be switched off through the public pagingDisabled flag. While the
 * flag is true, both interception and touch handling return false without reaching ViewPager, so
 * the pager takes no gestures and stays on its page.
 */
package com.peltanor.callrecorder.forandroid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public Boolean pagingDisabled = Boolean.FALSE;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The flag is a boxed Boolean that is unboxed on every event, so it must never be set to
        // null.
        if (this.pagingDisabled.booleanValue()) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The event is passed on while paging is enabled, and reported as the pager handled it
        if (!this.pagingDisabled.booleanValue()) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }
}
