/*
 * Drives the demo tab of the main screen, where each picker button must start an
 * ACTION_GET_CONTENT request with a given MIME type and multi-select flag. The test feeds a result
 * back for that request and then looks for the text the screen shows in reply. setUp resets static
 * ad flags before building the activity, because statics outlive a single test. tap and check
 * capture and verify the request, answer delivers the result, and several, file and shown build
 * result data and search the window for text.
 */
package app.com.studio.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import app.ad.AdActivity;
import app.ad.AdConfig;
import app.com.studio.MainActivity;
import app.com.studio.R;

@RunWith(RobolectricTestRunner.class)
public class DemoFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Static ad state persists in the JVM between tests, so it is set before MainActivity
        // reads it.
        AdActivity.interstitialReady = true;
        AdActivity.pendingClassName = null;
        AdConfig.adEnabled = true;
        AdConfig.adSuppressed = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tabDemo).performClick();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void buttonsPickAndTip() throws Exception {
        // A cancelled pick must leave no view with the snackbar_text id anywhere in the activity.
        answer(tap(R.id.btnPicker1, "image/*", false), Activity.RESULT_CANCELED, null);
        assertNull(activity.findViewById(R.id.snackbar_text));

        Intent i = tap(R.id.btnPicker1, "image/*", false);
        Uri a = file("a.jpg");
        answer(i, Activity.RESULT_OK, new Intent().setData(a));
        // For a single pick the screen is expected to show the picked file's path.
        assertTrue(shown(a.getPath()));

        // Multiple results travel in ClipData; with two items the count text expects 2.
        answer(tap(R.id.btnPicker2, "image/*", true), Activity.RESULT_OK, several(a, file("b.jpg")));
        assertTrue(shown("选择了2张图片"));
        // The video picker allows several picks, yet a result given only through setData is still
        // counted as one.
        answer(tap(R.id.btnPicker3, "video/*", true), Activity.RESULT_OK, new Intent().setData(file("c.mp4")));
        assertTrue(shown("选择了1个视频"));
        answer(tap(R.id.btnPicker4, "audio/*", true), Activity.RESULT_OK, several(file("d.mp3"), file("e.mp3")));
        assertTrue(shown("选择了2个音频"));
    }

    @Test
    public void selectWithoutAdAndImagePreview() {
        // The permission is granted up front so the top bar's select action reaches the picker
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.topBarSelect).performClick();
        idle();
        check(shadowOf(activity).getNextStartedActivityForResult().intent, "image/*", false);
        // Opening the picker from the top bar must not use up the interstitial, so
        // interstitialReady stays true.
        assertTrue(AdActivity.interstitialReady);

        // Keeping the previous dialog lets assertNotSame prove that the image tap opened a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.img).performClick();
        idle();
        // Tapping the image is expected to use up the interstitial flag.
        assertFalse(AdActivity.interstitialReady);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private Intent tap(int id, String type, boolean multiple) {
        activity.findViewById(id).performClick();
        idle();
        return check(shadowOf(activity).getNextStartedActivityForResult().intent, type, multiple);
    }

    /**
     * check returns the intent unchanged so that tap can hand it straight to answer.
     */
    private static Intent check(Intent intent, String type, boolean multiple) {
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        assertEquals(type, intent.getType());
        assertEquals(multiple, intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        return intent;
    }

    private void answer(Intent request, int code, Intent data) {
        // receiveResult matches the result to the request that started it and delivers it to the
        // activity; idle then runs the UI updates it posts.
        shadowOf(activity).receiveResult(request, code, data);
        idle();
    }

    private static Intent several(Uri a, Uri b) {
        // The ClipData starts with the first URI, and addItem appends the second, so the result
        // carries two items.
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent intent = new Intent();
        intent.setClipData(clip);
        return intent;
    }

    private Uri file(String name) throws Exception {
        File f = new File(activity.getCacheDir(), name);
        // The file is created empty so the URI points at a real file in the cache directory.
        f.createNewFile();
        return Uri.fromFile(f);
    }

    private boolean shown(String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // anywhere under the decor view.
        activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
