/*
 * Tests the drawing flow. On MainActivity, idNext shows a rationale dialog, then a system
 * permission request, then an image picker, and the picked file's path is passed to
 * DrawMainActivity. Further tests cover the board's stroke, undo, redo, clear, save, colour and
 * tool controls. Native graphics mode gives bitmaps real pixels, so sameAs and getPixel checks are
 * meaningful. Every controller created through start is kept so tearDown destroys all of them, and
 * ad statics are reset before home is built because they persist between tests.
 */
package zalledex.com.vbgkdeqoz.activity.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.ad.AdActivity;
import app.com.studio.MainActivity;
import app.com.studio.R;
import zalledex.com.vbgkdeqoz.databinding.ActivityDrawBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawMainActivityTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Extra keys of the platform's permission request intent; the test reads the names from the
     * request and replies with a result that carries them back.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private MainActivity home;

    @Before
    public void setUp() {
        AdActivity.lastAdTime = 0;
        AdActivity.interstitialReady = true;
        AdActivity.pendingClassName = null;
        home = start(Robolectric.buildActivity(MainActivity.class));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(ActivityController<T> c) {
        // setup takes the activity through to resumed; idle then runs the work it posted.
        controllers.add(c.setup());
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps idNext, accepts the rationale and answers the system's request; returns the picker intent. */
    private Intent tapEdit(boolean grant) {
        ShadowActivity sa = shadowOf(home);
        home.findViewById(R.id.idNext).performClick();
        // Accepting the rationale makes the screen start the system permission request for a
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent req = sa.getNextStartedActivityForResult().intent;
        String[] perms = req.getStringArrayExtra(NAMES);
        // Granting in the shadow application first makes later permission checks agree with the
        // result delivered below.
        if (grant) shadowOf(home.getApplication()).grantPermissions(perms);
        sa.receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(NAMES, perms).putExtra(RESULTS,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
        // After a denial no picker is started, so null is returned; clearNextStartedActivities
        // drops leftovers so that later calls do not see them.
        ShadowActivity.IntentForResult picker = sa.getNextStartedActivityForResult();
        sa.clearNextStartedActivities();
        return picker == null ? null : picker.intent;
    }

    private Intent answer(Intent picker, int code, Intent data) {
        shadowOf(home).receiveResult(picker, code, data);
        idle();
        // Returns the activity home started after the result, such as the draw screen, or null
        // when nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private Intent pickPhoto() throws Exception {
        Intent picker = tapEdit(true);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A 60 by 40 blue PNG makes the picked file recognisable by its width in
        // editPhotoOpensPickedImageInDraw.
        Bitmap pic = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.BLUE);
        File file = new File(home.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return answer(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private DrawMainActivity openDraw() throws Exception {
        // The draw screen is built from the intent home started, so it receives the same path
        // extra the app passes.
        return start(Robolectric.buildActivity(DrawMainActivity.class, pickPhoto()));
    }

    private static Bitmap stroke(DrawMainActivity a) {
        View board = a.findViewById(R.id.drawBoard);
        // The stroke runs across the middle row from a quarter to three quarters of the width; for
        // a 400-px board that is x 100, 200, 300 at y = height/2, so the centre pixel lies on the
        // line.
        int y = board.getHeight() / 2, w = board.getWidth();
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w / 2f, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 3 / 4f, y, 0));
        return result(a);
    }

    private static Bitmap result(DrawMainActivity a) {
        return a.<com.king.drawboard.view.DrawBoardView>findViewById(R.id.drawBoard).getResultBitmap();
    }

    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Taps save and waits for the toast it shows; returns its text. */
    private static String save(Activity a) throws InterruptedException {
        // The count is taken before the tap so the loop waits for a new toast; it polls up to 500
        // times 10 ms, about 5 seconds, because the save may finish off the main thread.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(R.id.iv_save).performClick();
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void editPhotoOpensPickedImageInDraw() throws Exception {
        Intent draw = pickPhoto();
        assertEquals(DrawMainActivity.class.getName(), draw.getComponent().getClassName());
        // The path extra decodes to a 60-px-wide image, so the draw screen receives the picked
        // file.
        assertEquals(60, BitmapFactory.decodeFile(draw.getStringExtra("path")).getWidth());
    }

    @Test
    public void deniedPermissionOrCancelledPickOpensNothing() {
        home.findViewById(R.id.idNext).performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the rationale must start no permission request.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // A denied permission starts no picker, and a cancelled pick opens no draw screen.
        assertNull(tapEdit(false));
        assertNull(answer(tapEdit(true), Activity.RESULT_CANCELED, null));
    }

    @Test
    public void strokeUndoRedoClearAndSave() throws Exception {
        DrawMainActivity a = openDraw();
        Bitmap before = result(a);
        Bitmap drawn = stroke(a);
        assertFalse(drawn.sameAs(before));
        // The default brush colour is red.
        assertEquals(Color.RED, centre(drawn));
        // Undo restores the board before the stroke, redo brings the stroke back, and clear
        // empties it again.
        a.findViewById(R.id.iv_undo).performClick();
        assertTrue(result(a).sameAs(before));
        a.findViewById(R.id.iv_redo).performClick();
        assertTrue(result(a).sameAs(drawn));
        a.findViewById(R.id.iv_clear).performClick();
        assertTrue(result(a).sameAs(before));

        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // The shadow resolver increments this value before appending it to an inserted URI, so 0
        // here makes the save land at .../1, which is read below.
        resolver.setNextDatabaseIdForInserts(0);
        assertEquals("保存成功", save(a));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/drawboard", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        try (InputStream in = a.getContentResolver().openInputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"))) {
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            // JPEG data starts with the bytes FF D8, so the saved stream is JPEG-encoded.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        }

        // A write the system refuses is reported, and the screen stays open.
        resolver.setNextDatabaseIdForInserts(1);
        // With the next id set to 1, the save goes to .../2, whose output stream throws, so the
        // save must report failure.
        resolver.registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"),
                () -> { throw new SecurityException("no storage access"); });
        assertEquals("保存失败", save(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void noPictureOpensAnEmptyBoard() {
        // Without an intent the board still accepts strokes in the default red.
        DrawMainActivity a = start(Robolectric.buildActivity(DrawMainActivity.class));
        assertEquals(Color.RED, centre(stroke(a)));

        // Inflating the binding separately checks that its two image fields map to the layout's
        // ids.
        ActivityDrawBinding binding = ActivityDrawBinding.inflate(a.getLayoutInflater());
        assertEquals(R.id.imageView1, binding.imageView1.getId());
        assertEquals(R.id.imageView2, binding.imageView2.getId());
    }

    @Test
    public void colourToolsAndBack() throws Exception {
        DrawMainActivity a = openDraw();
        // From the start, one tap on the colour button shows green and the next shows red; a
        // stroke takes the shown colour.
        a.findViewById(R.id.iv_selected_color).performClick();
        assertEquals(R.drawable.round_fiber_manual_record_green_100_24, icon(a, R.id.iv_selected_color));
        assertEquals(Color.GREEN, centre(stroke(a)));
        a.findViewById(R.id.iv_selected_color).performClick();
        assertEquals(R.drawable.round_fiber_manual_record_red_100_24, icon(a, R.id.iv_selected_color));

        View designate = a.findViewById(R.id.tv_designate);
        // The designate view toggles its popup: a first tap shows it and a second hides it.
        designate.performClick();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        designate.performClick();
        assertFalse(popup.isShowing());
        // Each pair is a tool button in the popup and the icon iv_graffiti must show once that
        // tool is chosen.
        int[][] tools = {{R.id.iv_red, R.drawable.red_on}, {R.id.iv_moza, R.drawable.moza},
                {R.id.iv_copy, R.drawable.copy}, {R.id.iv_cut, R.drawable.cut},
                {R.id.iv_paste, R.drawable.paste}, {R.id.iv_text, R.drawable.text},
                {R.id.iv_mosaic, R.drawable.mosaic}};
        for (int[] tool : tools) {
            designate.performClick();
            // The latest popup is read again in each round so that the click and checks use the
            // one just opened.
            popup = shadowOf(a.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(tool[0]).performClick();
            assertFalse(popup.isShowing());
            assertEquals(tool[1], icon(a, R.id.iv_graffiti));
        }
        // Tapping iv_graffiti after a tool has been chosen brings back the graffiti icon.
        a.findViewById(R.id.iv_graffiti).performClick();
        assertEquals(R.drawable.graffiti, icon(a, R.id.iv_graffiti));

        a.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(a.isFinishing());
    }
}
