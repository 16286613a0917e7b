/* Stand-in for the ad network SDK (not served here): a full-screen ad that, when shown, reports
 * show and then close at once. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    /**
     * The placeholder opens nothing when tapped.
     */
    private static final int INTERACTION_TYPE_NONE = 5;

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_NONE;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose();
        }
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
