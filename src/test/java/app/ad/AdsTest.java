/*
 * Robolectric tests that drive MainActivity to check ad placement: the launcher banner's hourly
 * throttle, placeholder ads in each screen's feed box, removal through the dislike dialog, the
 * interstitial's one-shot pending action, and how policy values and suppression keep ads out.
 * Static state in AdActivity and AdConfig is reset before and after each test, and every launched
 * activity is recorded so it can be torn down.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.com.studio.MainActivity;
import app.com.studio.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Several tests launch more than one activity; each is kept so destroy can take it through
     * pause, stop and destroy.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    @Before
    public void reset() {
        // These static fields outlive a test, so each starts from no ad shown yet, interstitial
        // ready, no pending action, policy 1 and no suppression.
        AdActivity.lastAdTime = 0;
        AdActivity.interstitialReady = true;
        AdActivity.pendingClassName = null;
        AdConfig.adPolicy = 1;
        AdConfig.adSuppressed = false;
    }

    @After
    public void destroy() {
        for (ActivityController<MainActivity> c : controllers) {
            c.pause().stop().destroy();
        }
        // Reset again after teardown so values a test changed do not leak into later test classes.
        reset();
    }

    private MainActivity launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        // setup only drives the lifecycle; idling the main looper runs posted work such as
        // fragment commits and ad loads before any assertion.
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup box(MainActivity a, int id) {
        return a.findViewById(id);
    }

    private static boolean hasAd(ViewGroup box) {
        // An ad here means a box with exactly one child whose text is the placeholder string.
        return box.getChildCount() == 1 && "广告".equals(((TextView) box.getChildAt(0)).getText().toString());
    }

    private static void clickTab(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void launcherBannerLoadsOncePerHour() {
        assertTrue(hasAd(box(launch(), R.id.flBanner)));
        // The second launch comes within the interval recorded by the first, so its banner box
        // stays empty.
        assertEquals(0, box(launch(), R.id.flBanner).getChildCount());
        // Setting the last ad time just past the interval lets the third launch load a banner
        // again.
        AdActivity.lastAdTime = System.currentTimeMillis() - AdActivity.adIntervalMillis - 1;
        assertTrue(hasAd(box(launch(), R.id.flBanner)));
    }

    @Test
    public void nativeAndInterstitialRequestTheirOwnCodeIds() {
        assertEquals("YOUR_NATIVE_CODE_ID", AdConfig.getNativeCodeId());
        assertEquals("YOUR_INTERSTITIAL_CODE_ID", AdConfig.getInterstitialCodeId());
    }

    @Test
    public void screenBannersShowThePlaceholder() {
        MainActivity a = launch();
        assertTrue(hasAd(box(a, R.id.flFeed)));
        clickTab(a, R.id.tabWallpaper);
        assertTrue(hasAd(box(a, R.id.flFeed)));
        clickTab(a, R.id.tabSet);
        assertTrue(hasAd(box(a, R.id.flFeed)));
    }

    @Test
    public void pickingADislikeReasonRemovesTheAd() {
        MainActivity a = launch();
        for (int id : new int[]{R.id.flFeed, R.id.flBanner}) {
            ViewGroup box = box(a, id);
            box.getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof DislikeDialog && dialog.isShowing());
            // The dialog's content frame holds the reason list; row 1 is the reason the test
            // picks.
            ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("重复出现", ((TextView) rows.getChildAt(1)).getText().toString());
            rows.getChildAt(1).performClick();
            idle();
            assertEquals(0, box.getChildCount());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void interstitialCloseRunsThePendingActionOnce() {
        MainActivity a = launch();
        clickTab(a, R.id.tabDemo);
        a.findViewById(R.id.btnPicker1).performClick();
        idle();
        assertFalse(AdActivity.interstitialReady);
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Once shown, later interstitials only post the close event; the action still runs.
        a.findViewById(R.id.btnPicker1).performClick();
        idle();
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        // The pending action is cleared once it has run.
        assertNull(AdActivity.pendingClassName);
    }

    @Test
    public void policyAndSuppressionKeepAdsOut() {
        // Policy 0 keeps the feed ad out but still lets the launcher banner load.
        AdConfig.adPolicy = 0;
        MainActivity a = launch();
        assertEquals(0, box(a, R.id.flFeed).getChildCount());
        assertTrue(hasAd(box(a, R.id.flBanner)));

        // 4 blocks fragment ads only in the huawei/oppo markets; this build's market is official.
        AdConfig.adPolicy = 4;
        clickTab(a, R.id.tabSet);
        assertTrue(hasAd(box(a, R.id.flFeed)));
        assertFalse(AdConfig.isHuaweiOrOppo());

        AdConfig.adPolicy = 1;
        // With suppression on, no box fills, lastAdTime stays 0, and the picker starts directly
        // with the interstitial left ready and nothing pending.
        AdConfig.adSuppressed = true;
        AdActivity.lastAdTime = 0;
        a = launch();
        assertEquals(0, box(a, R.id.flFeed).getChildCount());
        assertEquals(0, box(a, R.id.flBanner).getChildCount());
        assertEquals(0, AdActivity.lastAdTime);
        clickTab(a, R.id.tabDemo);
        a.findViewById(R.id.btnPicker1).performClick();
        idle();
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(AdActivity.interstitialReady);
        assertNull(AdActivity.pendingClassName);
    }
}
