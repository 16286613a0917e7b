/*
 * Lazily created singleton wrapping the ad SDK's TTAdNative. It loads a banner express ad, a
 * dialog full-screen video shown as soon as it arrives, a native express ad, and an interstitial
 * full-screen video that can be cached and shown later. Callers chain setActivity before each
 * load, and the callbacks read the activity field when they fire, so the latest setActivity
 * decides where an ad appears. Banner and dialog outcomes are logged as MobclickAgent events;
 * results reach screens as EventBus posts, AdCloseEvent for the interstitial path and
 * AdDialogCloseEvent when the dialog request is skipped.
 */
package app.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.com.studio.App;

public class AdManager {

    private static AdManager instance = null;
    private TTAdNative adNative;

    /**
     * Interstitial video stored by loadFullScreenVideo(false); when non-null, showFullScreenVideo
     * shows it without a new request, and it is cleared once that ad closes.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Read by the SDK callbacks when they fire, not captured when the request starts.
     */
    private Activity activity;

    private AdManager() {
        adNative = AdSettings.getAdManager().createAdNative(App.getInstance());
    }

    /**
     * All callers share one instance, so the activity and the cached video are shared across
     * screens.
     */
    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }
        // Tries again to create the loader if an earlier creation left it null.
        if (null == instance.adNative) {
            instance.adNative = AdSettings.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }


    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 加载Banner广告
     */
    public void loadBannerAd(ViewGroup nativeExpressContainer) {
        if (!AdConfig.adEnabled || AdConfig.adSuppressed) {
            return;
        }
        // The accepted size is the screen width by 15% of it: a width of 1080 asks for 1080 x 162.
        float bannerWidth = ScreenUtils.getWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(bannerWidth,(float) (bannerWidth * 0.15))
                .build();

        // Each banner request logs start_banner_load, followed by the error, request, render-fail
        // or render-success events, all tagged with the banner slot id.
        MobclickAgent.onEvent(activity, "start_banner_load", "banner广告" + AdConfig.getBannerCodeId());
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "start_banner_error", AdConfig.getBannerCodeId() + "-" + code + message);
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first returned ad is rendered, although three are requested; a null or
                // empty list or a null first entry ends the load without any event.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                MobclickAgent.onEvent(activity, "start_banner_request", AdConfig.getBannerCodeId() + "请求条数：" + ads.size());

                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(3000); //间隔时间
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        MobclickAgent.onEvent(activity, "start_banner_fail", AdConfig.getBannerCodeId() + "-" + msg + "-" + code);

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        MobclickAgent.onEvent(activity, "start_banner_success", AdConfig.getBannerCodeId() + "-" + width + ":" + height);

                        // The view is added only on a successful render and replaces whatever the
                        // container held; a failed render leaves the container as it was.
                        if (null != nativeExpressContainer) {
                            nativeExpressContainer.removeAllViews();
                            nativeExpressContainer.addView(view);
                        }
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // A dislike dialog is attached only when the ad offers at least one filter word.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    //选择不喜欢原因后移除广告
                    dislikeDialog.setFilterListener(new DislikeDialog.FilterListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            nativeExpressContainer.removeAllViews();
                        }
                    });
                    dislikeDialog.setDismissCallback(new DislikeDialog.DismissCallback() {});
                    ad.setDislikeDialog(dislikeDialog);
                }
                // The view reaches the container only through onRenderSuccess above.
                ad.render();
            }
        });
    }

    public void loadDialogAd() {
        // When no request is made, AdDialogCloseEvent lets AdActivity clear adShowing;
        // AdActivity's own early returns happen before adShowing is set, so they need no event.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adSuppressed) {
            postAdDialogClose();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getDialogCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // The dialog path logs start_dialog_load, then start_dialog_error or start_dialog_finish
        // with the ad's interaction type.
        MobclickAgent.onEvent(activity, "start_dialog_load", "插屏广告" + AdConfig.getDialogCodeId());

        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "start_dialog_error", AdConfig.getDialogCodeId() + "-" + code + message);
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                MobclickAgent.onEvent(activity, "start_dialog_finish", AdConfig.getDialogCodeId() + "-" + ad.getInteractionType());
                // Shown immediately on load into whichever activity was set last.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private void postAdDialogClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * A null container ends the call before any request, since every callback writes into it.
     */
    public void loadNativeAd(ViewGroup nativeAdContainer) {
        if (!AdConfig.adEnabled || AdConfig.adSuppressed || nativeAdContainer == null) {
            return;
        }

        // Emptied before the request so an earlier ad does not linger; a load error empties it
        // again.
        nativeAdContainer.removeAllViews();

        // 加载原生信息流广告
        float expressWidth = ScreenUtils.getWidth(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                nativeAdContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(view);
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    //选择不喜欢原因后移除广告
                    dislikeDialog.setFilterListener(new DislikeDialog.FilterListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            nativeAdContainer.removeAllViews();
                        }
                    });
                    dislikeDialog.setDismissCallback(new DislikeDialog.DismissCallback() {});
                    ad.setDislikeDialog(dislikeDialog);
                }
                ad.render();
            }
        });

    }

    /**
     * 加载全屏视频广告，isAutoPlay 为 false 时仅缓存广告
     */
    public void loadFullScreenVideo(boolean isAutoPlay) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .build();

        //请求全屏视频广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only an autoplay request has a screen waiting, so only it posts AdCloseEvent; a
                // failed background preload leaves the cache empty and the next
                // showFullScreenVideo requests again.
                if (isAutoPlay) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload only stores the ad; showFullScreenVideo attaches its own listener
                // before showing it.
                if (!isAutoPlay) {
                    fullScreenVideoAd = ad;
                    return;
                }
                //设置广告的交互回调
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdClose();
                        // Closing a video starts a background preload so the next showInterstitial
                        // can show from the cache.
                        loadFullScreenVideo(false);

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private void postAdClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdCloseEvent());
    }

    public void showInterstitial() {
        //广告可用、未被屏蔽且允许展示插屏广告时才展示
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adSuppressed || !AdActivity.interstitialReady) {
            postAdClose();
            return;
        }
        // Cleared before showing, so while it stays false, later calls take the early path above.
        AdActivity.interstitialReady = false;
        showFullScreenVideo();
    }

    private void showFullScreenVideo() {
        // Cache miss: request and show in one step.
        if (null == fullScreenVideoAd) {
            loadFullScreenVideo(true);
        } else {
            //设置广告的交互回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before the preload so the closed ad is not shown a second time; the
                    // preload refills the field when it arrives.
                    fullScreenVideoAd = null;
                    postAdClose();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

}
