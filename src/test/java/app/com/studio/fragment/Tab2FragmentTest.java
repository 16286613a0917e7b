/*
 * Tests the wallpaper tab: the category menu, the wallpaper list for each category, a full-screen
 * preview of a tapped item, and the search entry that starts WallpaperSearchInfoActivity. The
 * public static helpers are shared with the search screen's test, so they take the list or
 * activity they act on instead of using fields. Lists fill through background work, so settle
 * waits for that work before any views are read. reset must run before MainActivity is built so
 * that ad and click state start the same in every test.
 */
package app.com.studio.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.AdActivity;
import app.com.studio.MainActivity;
import app.com.studio.R;
import app.com.studio.util.AssetVideoLoader;
import zalledex.com.vbgkdeqoz.activity.wallpaper.WallpaperSearchInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class Tab2FragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tabWallpaper).performClick();
        settle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Resets the statics these tests rely on; the clock restarts in each test, the last click does not. */
    public static void reset() throws Exception {
        AdActivity.lastAdTime = 0;
        AdActivity.interstitialReady = true;
        AdActivity.pendingClassName = null;
        // lastClickTime is private, so reflection with setAccessible is needed; the null target
        // works because the field is static.
        Field last = AssetVideoLoader.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, -1L);
    }

    public static void settle() throws Exception {
        // The first idle runs main-thread work that may queue background tasks.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch latch = new CountDownLatch(1);
        // A task on SERIAL_EXECUTOR runs only after every task queued before it, so the latch
        // opens once earlier background loads are done; if they take longer than 10 seconds, the
        // assert fails.
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // The second idle delivers the results that background work posted back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String shown(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // findViewHolderForAdapterPosition is null for items not laid out, so every item must be
        // on screen; for example, three items tagged "风车" join to "风车风车风车".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_wallpaper_tag)).getText());
        }
        return s.toString();
    }

    /** Taps item 0 of the list with the permission granted; returns the picture the preview loads. */
    public static String preview(RecyclerView list) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The preview dialog's content frame holds the image as its first child.
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Glide loads off the main thread, so this polls up to 250 times 20 ms, about 5 seconds,
        // idling so the loaded image reaches the view.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // The tests expect the string form of this view tag to contain the file name of the loaded
        // picture.
        return String.valueOf(image.getTag(R.id.glide_custom_view_target_tag));
    }

    public static Intent tapSearch(Activity activity) {
        // Advancing the clock 600 ms moves past the interval in which a repeated tap is ignored,
        // as fastRepeatSearchTapIsIgnored shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private String titles(RecyclerView menu) {
        StringBuilder s = new StringBuilder();
        // A title counts as selected when its text colour equals colorAccent, and it gets "* "
        // after it; otherwise it gets a single space.
        int checked = ContextCompat.getColor(activity, R.color.colorAccent);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            TextView title = (TextView) menu.findViewHolderForAdapterPosition(i).itemView;
            s.append(title.getText()).append(title.getCurrentTextColor() == checked ? "* " : " ");
        }
        return s.toString();
    }

    @Test
    public void listsByCategoryAndPreviewsTappedWallpaper() throws Exception {
        RecyclerView menu = activity.findViewById(R.id.RvListMenu);
        RecyclerView list = activity.findViewById(R.id.RvList);
        // At start the first category is selected and its three wallpapers are listed.
        assertEquals("风车* 动漫 风景 其他 ", titles(menu));
        assertEquals("风车风车风车", shown(list));
        // Tapping position 2 selects the third category; settle waits for its list to load.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals("风车 动漫 风景* 其他 ", titles(menu));
        assertEquals("风景风景风景", shown(list));
        assertTrue(preview(list).contains("scenery_big.png"));
        // Opening a preview uses up the interstitial.
        assertFalse(AdActivity.interstitialReady);
    }

    @Test
    public void fastRepeatSearchTapIsIgnored() {
        Intent intent = tapSearch(activity);
        assertEquals(WallpaperSearchInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The first search tap is expected to use up the interstitial.
        assertFalse(AdActivity.interstitialReady);
        // A second tap with no clock advance must start nothing.
        activity.findViewById(R.id.edit_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After tapSearch's 600 ms advance, the same tap works again.
        tapSearch(activity);
    }
}
