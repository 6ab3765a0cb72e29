/*
 * Wraps the system toast behind the app's own class, with the same duration constants.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

/** The app's toast: the system toast with the same durations. */
public final class Toast {
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private Toast() {
    }

    /**
     * Only builds the toast; the caller must still call show on it.
     */
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
