package app.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;

import app.com.studio.App;

/**
 * Ad SDK access and the user's ad settings. The personalised-ad flag is stored in
 * SharedPreferences, so it outlives a restart; it is on by default.
 */
public class AdSettings {

    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_PERSONALIZED_AD = "personalized_ad";

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static boolean isPersonalizedAdEnabled() {
        return prefs().getBoolean(KEY_PERSONALIZED_AD, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PERSONALIZED_AD, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
