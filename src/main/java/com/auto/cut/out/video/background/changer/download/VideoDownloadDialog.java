/*
 * Builds a progress dialog in code with a title, a horizontal bar and a percent label, then keeps
 * them in step with the download. Values given through setProgress before the dialog exists are
 * stored and shown once it is built; close dismisses it.
 */
package com.auto.cut.out.video.background.changer.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows the progress of a template video's download; closed when the download ends. */
public class VideoDownloadDialog extends c.m.b.c {
    /**
     * May stay null; it is read only when the dialog is built.
     */
    public VideoDownloader downloader;
    public int progress;
    public ProgressBar progressBar;
    public TextView percentText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        if (downloader != null) {
            // The higher value wins, so a rebuilt dialog never goes back: a stored 40 with the
            // downloader at 55 shows 55.
            progress = Math.max(progress, downloader.progress);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("Downloading video...");
        layout.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, a percent sets the bar directly.
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        percentText = new TextView(context);
        layout.addView(percentText);
        dialog.setContentView(layout);
        // Shows the starting value on the new views.
        setProgress(progress);
        return dialog;
    }

    /** Shows the download's progress in percent. */
    public void setProgress(int percent) {
        progress = percent;
        // The bar and label are created together, so this one check covers both; before
        // onCreateDialog runs, only the value is kept.
        if (progressBar != null) {
            progressBar.setProgress(percent);
            percentText.setText(percent + "%");
        }
    }

    /** Closes the dialog (the download has ended). */
    public void close() {
        dismiss();
    }
}
