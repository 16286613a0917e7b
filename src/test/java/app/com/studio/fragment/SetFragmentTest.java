/*
 * Checks the personalised-ad switch on the settings tab. Each tap must flip the switch icon,
 * change the flag read through AdSettings and show a toast. The flag must survive both a tab round
 * trip and a fresh MainActivity. ON and OFF are the drawable resources that assertIcon compares
 * with the resource id the icon's drawable was created from.
 */
package app.com.studio.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ad.AdConfig;
import app.ad.AdSettings;
import app.com.studio.MainActivity;
import app.com.studio.R;

@RunWith(RobolectricTestRunner.class)
public class SetFragmentTest {
    private static final int ON = R.mipmap.ic_outline_toggle_on_48, OFF = R.mipmap.ic_outline_toggle_off_48;

    @Test
    public void switchFlipsIconAndSettingKeptOnRebuildAndRestart() {
        // These statics are set before the activity is built; under them the flFeed container is
        // expected to hold at least one child.
        AdConfig.adPolicy = 1;
        AdConfig.adSuppressed = false;
        ActivityController<MainActivity> c = open();
        assertTrue(((ViewGroup) c.get().findViewById(R.id.flFeed)).getChildCount() > 0);
        assertIcon(c, ON);
        tap(c, R.id.qibPersonalizedAd);
        assertIcon(c, OFF);
        assertFalse(AdSettings.isPersonalizedAdEnabled());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // Leaving the tab and coming back must still show OFF, so the icon has to follow the
        // stored setting rather than view state.
        tap(c, R.id.tabHome);
        tap(c, R.id.tabSet);
        assertIcon(c, OFF);
        c.pause().stop().destroy();

        // A newly built activity still reads OFF, so the setting outlives the activity.
        c = open();
        assertIcon(c, OFF);
        tap(c, R.id.qibPersonalizedAd);
        assertIcon(c, ON);
        assertTrue(AdSettings.isPersonalizedAdEnabled());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    private static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(c, R.id.tabSet);
        return c;
    }

    private static void tap(ActivityController<MainActivity> c, int id) {
        c.get().findViewById(id).performClick();
        // Idling after every click lets tab switches and toasts finish before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcon(ActivityController<MainActivity> c, int id) {
        ImageView icon = c.get().findViewById(R.id.qibPersonalizedAd);
        // getCreatedFromResId gives the resource the drawable was loaded from, which tells the two
        // toggle images apart.
        assertEquals(id, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
