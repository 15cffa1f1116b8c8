package app.ui.gallery;

import android.view.View;

import d.d.a.l.u.r;
import d.d.a.p.h.h_2;

public class ThumbnailRequestListener implements d.d.a.p.d_2 {
    public final PixabayAdapter.PixabayViewHolder holder;

    public ThumbnailRequestListener(PixabayAdapter host, PixabayAdapter.PixabayViewHolder holder) {

        this.holder = holder;
    }

    // Hides the progress bar once the thumbnail is ready
    @Override
    public boolean a(Object resource, Object model, h_2 target, d.d.a.l.a_2 dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(r exception, Object model, h_2 target, boolean isFirstResource) {
        // On failure the progress bar stays shown.
        this.holder.progressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
