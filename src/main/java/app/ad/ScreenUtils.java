/*
 * Returns the activity's current display width in pixels, read from its resources' display
 * metrics.
 */
package app.ad;

import android.app.Activity;

public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
