// Stand-in for Huawei ML Kit's MLImageSegmentationAnalyzer: a plain stand-in for the segmentation
// model. The foreground is the picture with every pixel of its top-left pixel's colour made
// transparent; the task fails when the frame has no bitmap.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    public final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Task<MLImageSegmentation> task = new Task<>();
        Bitmap picture = frame == null ? null : frame.getPreviewBitmap();
        if (picture == null || picture.isRecycled()) {
            task.finish(null, new IllegalArgumentException("No bitmap to segment"));
            return task;
        }
        try {
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            int background = pixels[0];
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == background) {
                    pixels[i] = 0;
                }
            }
            Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            foreground.setPixels(pixels, 0, width, 0, 0, width, height);
            task.finish(new MLImageSegmentation(foreground), null);
        } catch (Exception e) {
            task.finish(null, e);
        }
        return task;
    }

    // The plain model holds no native resources, so there is nothing to release.
    public void stop() throws IOException {
    }
}
