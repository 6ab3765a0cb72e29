/*
 * Has only the two-argument constructor, the one that layout inflation calls.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view, inflated from layouts. */
public class YYTextView extends TextView {
    public YYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
