package app.startup.selection;

import android.app.ProgressDialog;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

import java.io.File;

import app.startup.audio.SoundFile;

/**
 * Shows the sound file's load progress in the loading dialog (at most every 100 ms), and keeps
 * the load going until the dialog is cancelled or another track is chosen.
 */
public class LoadProgressListener implements SoundFile.ProgressListener {

    public final MusicSelectionActivity activity;
    public final File file;
    public final ProgressDialog dialog;

    public LoadProgressListener(MusicSelectionActivity activity) {
        this.activity = activity;
        this.file = activity.audioFile;
        this.dialog = activity.progressDialog;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        if (now - activity.lastUpdateTime > 100 && dialog != null) {
            final int progress = (int) (dialog.getMax() * fractionComplete);
            activity.handler.post(() -> dialog.setProgress(progress));
            activity.lastUpdateTime = now;
        }
        return activity.keepLoading && activity.audioFile == file && !activity.isFinishing();
    }
}
