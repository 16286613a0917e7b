/*
 * Tests the wallpaper search screen, built from the intent that the wallpaper tab's search tap
 * starts. It reuses Tab2FragmentTest's static helpers to reset statics, wait for loads, read item
 * tags and preview a picture. search fills the search box, advances the clock, fires the keyboard
 * search action and waits for the list. The tests then check the matching results, the preview
 * with back navigation and the empty result.
 */
package zalledex.com.vbgkdeqoz.activity.wallpaper;

import static app.com.studio.fragment.Tab2FragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.com.studio.MainActivity;
import app.com.studio.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchInfoActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<WallpaperSearchInfoActivity> controller;
    private WallpaperSearchInfoActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabWallpaper).performClick();
        settle();
        // The search screen gets exactly the intent the tab started, including any extras it
        // carries.
        controller = Robolectric.buildActivity(WallpaperSearchInfoActivity.class, tapSearch(main.get())).setup();
        activity = controller.get();
        settle();
        list = activity.findViewById(R.id.img_recycle_view);
        // Before any search, the list shows the same three items as the tab's first category.
        assertEquals("风车风车风车", shown(list));
    }

    @After
    public void tearDown() {
        // The search screen is destroyed before the main screen that started it.
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private void search(String keyword) throws Exception {
        EditText editText = activity.findViewById(R.id.editText);
        editText.setText(keyword);
        // The clock is moved 600 ms before the action fires, the same step tapSearch takes before
        // its tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // onEditorAction hands the search action to the field's editor listener, as the keyboard's
        // search key would.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void searchesKeywordAndPreviewsResult() throws Exception {
        search("动漫");
        assertEquals("动漫动漫动漫", shown(list));
        assertTrue(preview(list).contains("anime_big.png"));
        activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keywordWithoutMatchShowsNoData() throws Exception {
        search("火星");
        // With no match the search area stays visible while the list's adapter holds no items.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchContent).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
