/*
 * Finishes image loading when segmentation fails. It keeps a mutable copy of the decoded picture
 * as the pattern bitmap and stops the analyzer. It then loads the unsegmented originalBitmap into
 * the editor and resets the brush state.
 */
package app.lanmero.editor.listeners;

import android.graphics.Bitmap;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

public class SegmentationFailureListener implements OnFailureListener {

    public final CutCutActivity activity;
    public final Bitmap bitmap;

    public SegmentationFailureListener(CutCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailure(Exception exception) {

        activity.patternBitmap = bitmap.copy(bitmap.getConfig(), true);

        MLImageSegmentationAnalyzer analyzer = activity.segmenter;
        if (analyzer != null) {
            try {
                // An IOException while stopping is ignored, so loading still goes ahead.
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }

        activity.loadOriginalBitmap();
        CutCutActivity.resetBrushState(activity);
    }
}
