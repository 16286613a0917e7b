/*
 * Process-wide static ad settings: slot ids behind getters and setters, on/off flags, and the
 * adPolicy number that AdActivity, AdFragment and AdManager test. The market check compares the
 * my_markets string resource with two fixed names on each call, so it needs App.getInstance() to
 * be ready.
 */
package app.ad;

import android.text.TextUtils;

import app.com.studio.App;
import app.com.studio.R;

public class AdConfig {

    public static String appKey = "YOUR_APP_KEY";

    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String fallbackCodeId = "YOUR_FALLBACK_CODE_ID";
    private static String nativeCodeId = "YOUR_NATIVE_CODE_ID";
    private static String dialogCodeId = "YOUR_DIALOG_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    /**
     * Returned by getAdCodeId only when it is non-empty and the market check is false.
     */
    private static String overrideCodeId = "";

    /**
     * adEnabled and adSuppressed are checked at the start of AdManager's banner, dialog, native
     * and interstitial entry points.
     */
    public static boolean adEnabled = true;
    public static boolean adSuppressed = false;
    public static boolean adOverlayEnabled = true;
    /**
     * 0 stops dialog and native ads; when the market check is true, 4 stops dialog and native ads,
     * 5 stops banners, and any value but 2 stops AdFragment's interstitials.
     */
    public static int adPolicy = 1;

    // 使用 getter 和 setter 方法来管理对变量的访问
    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }

    public static String getDialogCodeId() {
        return dialogCodeId;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    public static void setNativeCodeId(String id) {
        nativeCodeId = id;
    }

    /**
     * Builds matching the market check always get fallbackCodeId; others get overrideCodeId when
     * TextUtils.isEmpty says it is neither null nor empty, and fallbackCodeId otherwise.
     */
    public static String getAdCodeId() {
        if (isHuaweiOrOppo()) {
            return fallbackCodeId;
        }
        if (!TextUtils.isEmpty(overrideCodeId)) {
            return overrideCodeId;
        }
        return fallbackCodeId;
    }

    public static void setFallbackCodeId(String id) {
        fallbackCodeId = id;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setInterstitialCodeId(String id) {
        interstitialCodeId = id;
    }


    public static boolean isHuaweiOrOppo() {
        return "huawei".equals(App.getInstance().getString(R.string.my_markets)) || "oppo".equals(App.getInstance().getString(R.string.my_markets));
    }
}
