/*
 * Launches MainActivity under Robolectric with native graphics and checks that it opens on the
 * home tab. It then prints every visible non-empty text, saves a PNG of the decor view to
 * target/screenshot.png, and clicks through the four tab buttons, checking which fragment occupies
 * flContent after each. The texts helper walks the view tree depth first.
 */
package app.com.studio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.com.studio.fragment.DemoFragment;
import app.com.studio.fragment.HomeFragment;
import app.com.studio.fragment.SetFragment;
import app.com.studio.fragment.Tab2Fragment;

/**
 * The start: the launcher opens on its four tabs. Run alone (see README) it also prints the screen
 * and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Fragment commits are asynchronous, so without idling the main looper flContent would
        // still be empty here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof HomeFragment);

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + texts(root, new ArrayList<>()));
        // The decor view was measured and laid out by setup, so its size gives the bitmap
        // dimensions; native graphics mode makes draw render actual pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the test's working directory, and FileOutputStream
        // throws if target does not exist.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());

        activity.findViewById(R.id.tabWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof Tab2Fragment);
        activity.findViewById(R.id.tabDemo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof DemoFragment);
        activity.findViewById(R.id.tabSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof SetFragment);
        activity.findViewById(R.id.tabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof HomeFragment);
        controller.pause().stop().destroy();
    }

    private static Fragment current(MainActivity activity) {
        // Looks up whichever tab showTab last committed into the content frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private static List<String> texts(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order after their parent, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
