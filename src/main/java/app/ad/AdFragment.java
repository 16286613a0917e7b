/*
 * Base fragment giving fragments the same ad hooks as AdActivity: showBannerAd places a native
 * express ad into a container, and showInterstitialAd requests a full-screen video and later calls
 * onAdClosed. The fragment is registered with the default EventBus from onCreate to onDestroy, and
 * AdCloseEvent is matched to it through the static AdActivity.pendingClassName.
 * startActivityWithBundle passes an optional Bundle under the "mBundle" extra.
 */
package app.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.com.studio.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {


    protected void startActivityWithBundle(Class<?> toActivity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), toActivity);
        if (bundle != null)
            intent.putExtra("mBundle", bundle);
        startActivity(intent);
    }

    // Fragment内的广告代码

    protected void onAdClosed() {
        // 这里可以执行广告关闭后的逻辑
    }

    protected void showBannerAd(ViewGroup nativeExpressContainer) {
        // adPolicy 为 0 时不加载广告
        if (AdConfig.adPolicy == 0) {
            return;
        }
        // 华为/Oppo 渠道在 adPolicy 为 4 时不加载
        if (AdConfig.isHuaweiOrOppo() && AdConfig.adPolicy == 4) {
            return;
        }
        if (AdConfig.adSuppressed) {
            return;
        }
        AdManager.getInstance().setActivity(requireActivity()).loadNativeAd(nativeExpressContainer);
    }

    private boolean adDialogShowing = false;

    /**
     * onAdClosed runs directly when ads are suppressed or the policy blocks the video; otherwise
     * it runs through adClose when AdManager posts AdCloseEvent, after the video closes or at once
     * when it cannot show.
     */
    protected void showInterstitialAd() {
        if (AdConfig.adSuppressed) {
            onAdClosed();
            return;
        }
        // 插屏广告显示时记录当前 Fragment 类名
        AdActivity.pendingClassName = this.getClass().getName();
        if (AdConfig.adPolicy == 2 || !AdConfig.isHuaweiOrOppo()) {
            AdManager.getInstance().setActivity(requireActivity()).showInterstitial();
        } else {
            // Cleared because onAdClosed runs directly here; a later AdCloseEvent must not run it
            // a second time.
            AdActivity.pendingClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent closeEvent) {
        if (this.getClass().getName().equals(AdActivity.pendingClassName)) {
            AdActivity.pendingClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent closeEvent) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
