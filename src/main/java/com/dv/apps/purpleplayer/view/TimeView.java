/*
 * Formats a millisecond count into a clock-style text and sets it on the view, adding an hour
 * field only when needed.
 */
package com.dv.apps.purpleplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows a time span, such as a song's position or length or the sleep timer, as m:ss, or h:mm:ss
 * from an hour on.
 */
public class TimeView extends AppCompatTextView {

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows this many milliseconds; a negative span shows as 0:00.
     */
    public void setTime(int millis) {
        // Integer division drops the leftover milliseconds: 59,999 ms gives 59 s and shows "0:59".
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        // Minutes wrap at 60 once hours are shown: 3,725,000 ms is 3725 s, so hours 1, minutes 62
        // % 60 = 2, seconds 5, shown as "1:02:05".
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            setText(String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds % 60));
        } else {
            setText(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds % 60));
        }
    }
}
