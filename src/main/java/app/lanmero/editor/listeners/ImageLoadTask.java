/*
 * Loads the picture at the activity's imagePath, downsampled toward screen size and turned upright
 * from its EXIF orientation, and stores it as originalBitmap. It then posts to the UI thread.
 * There a null result shows a toast and closes the activity; otherwise an image segmentation
 * analyzer is built and run on the bitmap. The analysis ends in SegmentationSuccessListener or
 * SegmentationFailureListener, and each of them is given the same decoded bitmap.
 */
package app.lanmero.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.File;

public class ImageLoadTask implements Runnable {
    public final CutCutActivity activity;

    public ImageLoadTask(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        String imagePath = activity.imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills in the size in options and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int reqWidth = activity.screenWidth;
        int reqHeight = activity.screenHeight;
        // A screen height of -1 falls back to the picture's own height, so then only the width
        // limits the sample size.
        if (reqHeight == -1) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            reqHeight = options.outHeight;
        }
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        // A picture larger than the screen is decoded at a power-of-2 fraction of its size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        // The bounds options object is reused; turning inJustDecodeBounds off makes the next
        // decodeFile return pixels at the chosen sample size.
        BitmapFactory.Options decodeOptions = options;
        decodeOptions.inSampleSize = inSampleSize;
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inDither = true;

        int rotate;
        try {
            ExifInterface exif = new ExifInterface(new File(imagePath).getAbsolutePath());

            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation tags map to an angle. Mirrored orientations, and a
            // missing tag read as NORMAL, leave the image unrotated.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:

                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:

                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:

                    rotate = 270;
                    break;

                default:
                    rotate = 0;
                    break;
            }
            Log.i("RotateImage", "Exif orientation: " + exifOrientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
            rotate = 0;
        }

        Bitmap bitmap;

        if (rotate > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            bitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);

            // Rotating bitmap
            if (bitmap != null) {
                // The rotated copy is built with filtering on. A null decode skips this step and
                // reaches the null check on the UI thread.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);
        }

        this.activity.originalBitmap = bitmap;

        if (activity.originalBitmap != null) {
            Log.d("resizedBitmap", "resizedBitmap : w" + activity.originalBitmap.getWidth() + " h " + activity.originalBitmap.getHeight());
        }

        // The failure toast, finish, analyzer setup and analysis call all run on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Bitmap originalBitmap = activity.originalBitmap;

                if (originalBitmap == null) {
                    Toast.makeText(activity, "Image may be corrupted", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }

                // The analyzer is stored on the activity so that the success or failure listener
                // can stop it when analysis ends.
                activity.segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                        .setExact(true)
                        .setAnalyzerType(0)
                        .setScene(2)
                        .create());

                MLFrame mlFrame = MLFrame.fromBitmap(originalBitmap);

                activity.segmenter
                        .asyncAnalyseFrame(mlFrame)
                        .addOnSuccessListener(new SegmentationSuccessListener(activity, originalBitmap))
                        .addOnFailureListener(new SegmentationFailureListener(activity, originalBitmap));
            }
        });
    }
}
