// Stand-in for GPUImage's image processor GPUImage (the object GPUImageView.getGPUImage() returns):
// holds the picture and the filter and applies the filter on the CPU instead of through OpenGL.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import e.a.a.a.a.h;

public class GPUImage {
    public Bitmap image;
    public h filter = new h();
    private Bitmap result;

    public void setImage(Bitmap image) {
        this.image = image;
        result = null;
    }

    public void setFilter(h filter) {
        this.filter = filter;
        result = null;
    }

    /** getBitmapWithFilterApplied: a new bitmap of the picture with the filter applied. */
    public Bitmap a() {
        if (result == null && image != null) {
            int w = image.getWidth(), hgt = image.getHeight();
            int[] pixels = new int[w * hgt];
            image.getPixels(pixels, 0, w, 0, 0, w, hgt);
            filter.apply(pixels, w, hgt);
            result = Bitmap.createBitmap(w, hgt, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, hgt);
        }
        return result;
    }
}
