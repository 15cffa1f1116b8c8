// Stand-in for GPUImage's GPUImageView: a FrameLayout whose surface `a` (an ImageView instead of a
// GLSurfaceView) shows the picture with the filter applied on the CPU by GPUImage.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import e.a.a.a.a.h;

public class GPUImageView extends FrameLayout {
    public final GPUImage gpuImage = new GPUImage();
    public final Surface a;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new Surface(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        a.requestRender();
    }

    public void setFilter(h filter) {
        gpuImage.setFilter(filter);
        a.requestRender();
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    /** The render surface: requestRender shows the filtered picture. */
    public class Surface extends ImageView {
        public Surface(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        public void requestRender() {
            setImageBitmap(gpuImage.a());
        }
    }
}
