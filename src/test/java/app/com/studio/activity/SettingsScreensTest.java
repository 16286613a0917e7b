/*
 * Checks three settings-tab screens by reaching each one through the main screen rather than
 * launching it directly. open taps a row on the settings tab, takes the intent the main screen
 * started, checks that it targets the expected class and builds that screen from the same intent.
 * Each test reads labels through text and closes the screen through back. back requires the top
 * bar's back button to finish the screen.
 */
package app.com.studio.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.com.studio.MainActivity;
import app.com.studio.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void aboutShowsNameAndVersion() {
        // The idAppName row is expected to start AboutActivity; the version label includes its
        // prefix, so the comparison is against the whole string.
        ActivityController<AboutActivity> c = open(R.id.idAppName, AboutActivity.class);
        assertEquals("壁纸工坊", text(c, R.id.tvAppName));
        assertEquals("版本：1.0", text(c, R.id.tvVersion));
        back(c);
    }

    @Test
    public void privacyShowsDocumentOfItsType() {
        ActivityController<PrivacyActivity> c = open(R.id.btPlay7, PrivacyActivity.class);
        // Comparing with getString ties the check to the resource rather than to its wording.
        assertEquals(c.get().getString(R.string.user_agreement_content), text(c, R.id.tvContent));
        back(c);
        // The same PrivacyActivity class opened from a second row must show other content, so the
        // document type has to travel in the intent that open passes on.
        c = open(R.id.btPlay8, PrivacyActivity.class);
        assertEquals(c.get().getString(R.string.privacy_policy_content), text(c, R.id.tvContent));
        back(c);
    }

    @Test
    public void feedbackTipsOnEmptyElseSends() {
        ActivityController<FeedbackActivity> c = open(R.id.btPlay2, FeedbackActivity.class);
        Activity a = c.get();
        EditText et = a.findViewById(R.id.etFeedback);
        // Whitespace-only input counts as empty: the test expects a toast and no started activity.
        et.setText("  ");
        a.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The surrounding spaces must be gone in EXTRA_TEXT, so the text is expected to be trimmed
        // before sending.
        et.setText(" 很好用 ");
        a.findViewById(R.id.btnSend).performClick();
        // The send intent arrives wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("很好用", send.getStringExtra(Intent.EXTRA_TEXT));
        back(c);
    }

    private static <T extends Activity> ActivityController<T> open(int row, Class<T> screen) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabSet).performClick();
        // Idling lets the tab switch finish before the row is looked up; without it
        // findViewById(row) can return null.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(row).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is destroyed before the target is built, so only one activity per call
        // stays alive.
        main.pause().stop().destroy();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    private static void back(ActivityController<?> c) {
        c.get().findViewById(R.id.qmui_topbar_item_left_back).performClick();
        // isFinishing proves the back button called finish; the lifecycle calls after it release
        // the controller.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }
}
