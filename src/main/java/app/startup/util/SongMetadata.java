package app.startup.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * The title and artist of a music file: from its MediaStore row, else from the file's own tags,
 * else the title is the file name without its extension (and there is no artist).
 */
public class SongMetadata {

    public String title;
    public String artist;

    public SongMetadata(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                title = known(cursor.getString(0));
                artist = known(cursor.getString(1));
            }
        } catch (Exception e) {
            // No MediaStore row: the tags below are read instead.
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(artist)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                if (TextUtils.isEmpty(title)) {
                    title = known(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
                }
                if (TextUtils.isEmpty(artist)) {
                    artist = known(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
                }
            } catch (Exception e) {
                // Unreadable tags: the file name is used.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (TextUtils.isEmpty(title)) {
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            title = dot > 0 ? name.substring(0, dot) : name;
        }
    }

    // MediaStore writes "<unknown>" for a missing value.
    private static String known(String value) {
        return value == null || value.trim().isEmpty() || MediaStore.UNKNOWN_STRING.equals(value) ? null : value.trim();
    }
}
