package com.auto.cut.out.video.background.changer.photo.gallery.pro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user choose a photo on the device (the system's image picker) and returns its file path
 * as the "imgUrl" extra with RESULT_OK. A photo that has no readable file of its own (a cloud or
 * document provider) is copied into the cache folder first. Backing out returns RESULT_CANCELED.
 */
public class PhotoSelectionActivity extends Activity {
    public static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the picker is already open.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(pick, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            getContent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(getContent, PICK_REQUEST);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "No app to choose a photo", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = filePath(data.getData());
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("imgUrl", path));
        } else {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "This photo cannot be opened", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The picked photo's readable file: its own file, or a copy in the cache folder; null if neither. */
    public String filePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.canRead() ? file.getAbsolutePath() : null;
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String data = column >= 0 ? cursor.getString(column) : null;
                if (data != null && new File(data).canRead()) {
                    return data;
                }
            }
        } catch (RuntimeException ignored) {
            // A provider without a DATA column: copy the stream below.
        }
        File copy = new File(getCacheDir(), "picked_photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                copy.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return null;
        }
    }
}
