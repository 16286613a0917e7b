/*
 * Keeps wallpaper records in a local SQLite database whose single table is created and seeded from
 * a JSON asset inside onCreate, so seeding runs only when the database is first created. Each
 * static query builds a fresh helper on the application context, runs one parameterised select
 * ordered by id, maps the seven columns into WallpaperModel objects and closes the helper before
 * returning.
 */
package app.com.studio.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.com.studio.App;
import app.com.studio.entity.WallpaperModel;

/**
 * 壁纸数据库：表 wallpaper_model 在首次使用时创建，并由 assets/wallpapers.json 填充。
 * Each query opens the database and closes it again.
 */
public class WallpaperDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "wallpaper.db";
    /**
     * At version 1 onUpgrade is never reached; raising this without upgrade steps leaves an
     * existing table and its seed unchanged.
     */
    private static final int DB_VERSION = 1;
    private static final String SEED_FILE = "wallpapers.json";
    /**
     * query reads results by index, so this order must stay in step with it: 0 is id through 6
     * smallPictureH.
     */
    private static final String COLUMNS = "id, title, type2, bigPicture, smallPictureUrl, smallPictureW, smallPictureH";

    private final Context context;

    private WallpaperDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpaper_model (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, type2 TEXT, "
                + "bigPicture TEXT, smallPictureUrl TEXT, smallPictureW INTEGER, smallPictureH INTEGER)");
        // SQLiteOpenHelper runs onCreate inside a transaction, so an exception while seeding also
        // rolls back the table and the next open tries again.
        try {
            JSONArray rows = new JSONArray(readAsset(SEED_FILE));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // id is left out so AUTOINCREMENT numbers rows in file order, which ORDER BY id
                // then keeps; a missing key makes getString or getInt throw and aborts the whole
                // seed.
                db.execSQL("INSERT INTO wallpaper_model (title, type2, bigPicture, smallPictureUrl, smallPictureW, smallPictureH) "
                                + "VALUES (?, ?, ?, ?, ?, ?)",
                        new Object[]{row.getString("title"), row.getString("type2"), row.getString("bigPicture"),
                                row.getString("smallPictureUrl"), row.getInt("smallPictureW"), row.getInt("smallPictureH")});
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("无法读取壁纸数据 " + SEED_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有一个版本
    }

    /**
     * 某一类型的壁纸。
     */
    public static List<WallpaperModel> queryByType(String type) {
        return query("SELECT " + COLUMNS + " FROM wallpaper_model WHERE type2 = ? ORDER BY id", new String[]{type});
    }

    /**
     * 标签（type2）或标题包含关键词的壁纸，关键词按输入原样使用。
     */
    public static List<WallpaperModel> queryByTags(String keyword) {
        // % and _ in the keyword keep their LIKE meaning, and SQLite's LIKE ignores ASCII case by
        // default; an empty keyword gives "%%", matching every row whose type2 or title is
        // non-null.
        String like = "%" + keyword + "%";
        return query("SELECT " + COLUMNS + " FROM wallpaper_model WHERE type2 LIKE ? OR title LIKE ? ORDER BY id",
                new String[]{like, like});
    }

    private static List<WallpaperModel> query(String sql, String[] args) {
        List<WallpaperModel> result = new ArrayList<>();
        // App.getContext needs App.onCreate to have run, so calling these queries earlier fails.
        WallpaperDbHelper helper = new WallpaperDbHelper(App.getContext());
        // The cursor closes before finally closes the helper, and rows are copied into models
        // first, so nothing read from the cursor outlives the database.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                WallpaperModel model = new WallpaperModel();
                model.setId(cursor.getLong(0));
                model.setTitle(cursor.getString(1));
                model.setType2(cursor.getString(2));
                model.setBigPicture(cursor.getString(3));
                model.setSmallPictureUrl(cursor.getString(4));
                model.setSmallPictureW(cursor.getInt(5));
                model.setSmallPictureH(cursor.getInt(6));
                result.add(model);
            }
        } finally {
            helper.close();
        }
        return result;
    }

    private String readAsset(String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The whole asset is collected before decoding, so a UTF-8 character split across two
            // 4096-byte reads still decodes correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
