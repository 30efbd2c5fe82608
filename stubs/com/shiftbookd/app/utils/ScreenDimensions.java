// Stand-in for com.shiftbookd.app.utils.ScreenDimensions (outside code, no served package):
// the screen size in pixels from the display metrics.
package com.shiftbookd.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenDimensions {
    private final DisplayMetrics metrics;

    public ScreenDimensions(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
