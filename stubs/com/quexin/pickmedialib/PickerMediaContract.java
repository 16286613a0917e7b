/* Stand-in for the media picker library (not served here): hands the request to the system's picker and turns its answer into items with file paths. */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择：ACTION_GET_CONTENT 打开系统选择器
 */
public class PickerMediaContract extends ActivityResultContract<d0, e0> {
    // One contract serves one launcher, so the last request and its context are kept for
    // parseResult, which gets neither.
    private d0 input;
    private Context context;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, d0 input) {
        this.context = context;
        this.input = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(input.mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (input.max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public e0 parseResult(int resultCode, @Nullable Intent intent) {
        int flag = input == null ? 0 : input.flag;
        List<a0> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Several picks come in ClipData, a single one as the data Uri.
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addItem(items, clipData.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                addItem(items, intent.getData());
            }
        }
        return new e0(flag, items);
    }

    private void addItem(List<a0> items, Uri uri) {
        String path = toPath(uri, items.size());
        if (path != null) {
            items.add(new a0(path));
        }
    }

    /**
     * file:// gives its path; content:// gives the MediaStore DATA column when the provider has
     * it, else a copy in the cache dir. Null when the stream cannot be read.
     */
    private String toPath(Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Providers without a DATA column throw; the copy below covers them.
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
