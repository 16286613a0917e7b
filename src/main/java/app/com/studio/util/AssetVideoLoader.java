package app.com.studio.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击。
 */
public class AssetVideoLoader {

    /** Calls closer together than this count as a repeat. */
    private static final long MIN_CLICK_INTERVAL = 500;

    /** Time of the last call; -1 before the first one. */
    private static long lastClickTime = -1;

    /**
     * @return true if this call comes within MIN_CLICK_INTERVAL ms of the previous call
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
