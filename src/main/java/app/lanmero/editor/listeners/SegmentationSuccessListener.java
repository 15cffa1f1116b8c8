/*
 * Finishes image loading after segmentation succeeds. The returned foreground replaces
 * originalBitmap when present, a mutable copy of the decoded picture becomes the pattern bitmap,
 * and the analyzer is stopped. The editor then loads originalBitmap and resets the brush state,
 * the same closing steps as SegmentationFailureListener.
 */
package app.lanmero.editor.listeners;

import android.graphics.Bitmap;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

public class SegmentationSuccessListener implements OnSuccessListener {

    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationSuccessListener(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(Object object) {

        MLImageSegmentation segmentation = (MLImageSegmentation) object;

        // With a null result or no foreground, originalBitmap stays the decoded picture, just as
        // on failure.
        if (segmentation != null) {
            if (segmentation.getForeground() != null) {

                activity.originalBitmap = segmentation.getForeground();
            }
        }

        // The copy is taken from the decoded bitmap, not the foreground, and is mutable because
        // the copy flag is true.
        activity.patternBitmap = bitmap.copy(bitmap.getConfig(), true);

        MLImageSegmentationAnalyzer analyzer = activity.segmenter;

        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }

        // This runs after originalBitmap was replaced above, so the foreground is what gets
        // loaded.
        activity.loadOriginalBitmap();
        CutCutActivity.resetBrushState(activity);
    }
}
