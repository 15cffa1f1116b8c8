// Stand-in for a shrunk helper class (c.t.b_2) of the libraries: C decodes a picture from a Uri
// within a size, E makes the player, b passes text on unchanged, r/s give a view's x/y in its window.
package c.t;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import d.f.b.a.i1.j;
import d.f.b.a.w0;
import d.f.b.a.x;
import d.f.b.a.z;

import java.io.IOException;
import java.io.InputStream;

public final class b_2 {

    /**
     * Decodes the picture at uri, turned upright by its EXIF orientation, no larger than maxWidth by
     * maxHeight (a bound of 0 or less is no bound); null when it cannot be read.
     */
    public static Bitmap C(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int rotation = 0;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotation = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException | RuntimeException ignored) {
            }
            boolean turned = rotation % 180 != 0;
            int width = turned ? bounds.outHeight : bounds.outWidth;
            int height = turned ? bounds.outWidth : bounds.outHeight;
            float scale = 1f;
            if (maxWidth > 0 && width > maxWidth) {
                scale = Math.min(scale, (float) maxWidth / width);
            }
            if (maxHeight > 0 && height > maxHeight) {
                scale = Math.min(scale, (float) maxHeight / height);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (options.inSampleSize * 2 * scale <= 1f) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            float left = scale * options.inSampleSize;
            if (rotation != 0 || left < 1f) {
                Matrix matrix = new Matrix();
                matrix.postScale(left, left);
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Makes the player (ExoPlayerFactory.newSimpleInstance); it plays through MediaPlayer. */
    public static w0 E(Context context, z renderersFactory, j trackSelector, x loadControl) {
        return new w0(context);
    }

    /** Gives the text back unchanged. */
    public static String b(String text) {
        return text;
    }

    /** The view's left edge in its window. */
    public static int r(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    /** The view's top edge in its window. */
    public static int s(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
