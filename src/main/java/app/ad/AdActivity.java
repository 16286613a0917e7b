/*
 * Base activity for screens that show ads. maybeShowBanner throttles requests with a timestamp
 * shared by every subclass, then asks the AdManager singleton for a full-screen dialog ad and a
 * banner. Each instance is registered with the default EventBus from onCreate to onDestroy, so its
 * two MAIN-thread subscribers can react to the close events AdManager posts. The static fields are
 * also read and written by AdFragment and AdManager.
 */
package app.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.com.studio.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    /**
     * Cleared by AdManager.showInterstitial before it shows a video; while it stays false, that
     * method only posts AdCloseEvent.
     */
    public static boolean interstitialReady = true;
    /**
     * Minimum gap between banner passes: 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public static long adIntervalMillis = 60 * 60 * 1000L;
    public static long adPauseTime = 0L;


    protected boolean adShowing = false;


    //广告关闭后的回调，由子类处理
    protected void onAdClosed() {

    }

    public static long lastAdTime = 0L;

    public static String pendingClassName = null;

    protected void maybeShowBanner(ViewGroup container) {

        if (AdConfig.adSuppressed) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: with lastAdTime at 10,000 and now at 1,000,000, the gap is 990,000 ms, under an
        // hour, so nothing loads; one pass in any subclass throttles all of them.
        if (currentTime - lastAdTime < adIntervalMillis) {
            return;
        }

        lastAdTime = currentTime;

        loadDialogAd();

        showBannerAd(container);
    }

    private void showBannerAd(ViewGroup nativeExpressContainer) {
        // 华为/Oppo 渠道在 adPolicy 为 5 时不加载 banner 广告
        if (AdConfig.isHuaweiOrOppo() && AdConfig.adPolicy == 5) {
            return;
        }
        AdManager.getInstance().setActivity(this).loadBannerAd(nativeExpressContainer);
    }

    private void loadDialogAd() {
        if (AdConfig.adPolicy == 0) {
            return;
        }
        //华为/Oppo 渠道在 adPolicy 为 4 时不加载插屏广告
        if (AdConfig.isHuaweiOrOppo() && AdConfig.adPolicy == 4) {
            return;
        }
        // Set before the request because AdManager.loadDialogAd, when it makes no request, posts
        // AdDialogCloseEvent at once, and a MAIN-mode post from the main thread reaches
        // adDialogClose before this call returns.
        adShowing = true;
        AdManager.getInstance().setActivity(this).loadDialogAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent closeEvent) {
        // Each registered subscriber receives every AdCloseEvent; the name is cleared first so
        // only the first matching instance runs onAdClosed.
        if (getClass().getName().equals(pendingClassName)) {
            pendingClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent closeEvent) {
        if (adShowing) {
            adShowing = false;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }



}
