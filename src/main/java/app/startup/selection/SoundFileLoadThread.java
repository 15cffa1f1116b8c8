package app.startup.selection;

import android.app.ProgressDialog;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

import java.io.File;

import app.startup.audio.SoundFile;

/**
 * Reads the chosen track's MP3 frames off the main thread, then on the main thread closes the
 * loading dialog and shows the track in the waveform with the whole track selected. A cancelled
 * load clears the screen (no track loaded); a file that is not an MP3, or cannot be read, shows
 * an error that closes the screen. Results of a track that is no longer the chosen one are dropped.
 */
public class SoundFileLoadThread extends Thread {

    public final MusicSelectionActivity activity;
    public final SoundFile.ProgressListener listener;
    public final File file;
    public final ProgressDialog dialog;

    public SoundFileLoadThread(MusicSelectionActivity activity, SoundFile.ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.file = activity.audioFile;
        this.dialog = activity.progressDialog;
    }

    @Override
    public void run() {
        try {
            final SoundFile soundFile = SoundFile.create(file.getAbsolutePath(), listener);
            post(() -> {
                if (soundFile == null) {
                    clear();
                } else {
                    show(soundFile);
                }
            });
        } catch (SoundFile.InvalidInputException e) {
            post(() -> ErrorDialogListener.show(activity, "This file is not an MP3 file."));
        } catch (Exception e) {
            post(() -> ErrorDialogListener.show(activity, "The music file could not be read."));
        }
    }

    // Runs on the main thread while this track is still the chosen one.
    void post(Runnable runnable) {
        activity.handler.post(() -> {
            if (activity.audioFile != file || activity.isFinishing()) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            runnable.run();
        });
    }

    void show(SoundFile soundFile) {
        activity.soundFile = soundFile;
        activity.waveform.setSoundFile(soundFile);
        activity.waveform.applyDensity(activity.density);
        activity.maxPosition = activity.waveform.maxPos();
        activity.startPosition = 0;
        activity.endPosition = activity.maxPosition;
        // -1 makes the time fields show the new positions.
        activity.lastShownStart = -1;
        activity.lastShownEnd = -1;
        activity.isDragging = false;
        activity.scrollOffset = 0;
        activity.targetOffset = 0;
        activity.scrollVelocity = 0;
        activity.refreshDisplay();
    }

    void clear() {
        activity.soundFile = null;
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.waveform.setSoundFile(null);
        activity.maxPosition = 0;
        activity.startPosition = 0;
        activity.endPosition = 0;
        activity.lastShownStart = -1;
        activity.lastShownEnd = -1;
        activity.scrollOffset = 0;
        activity.targetOffset = 0;
        activity.refreshDisplay();
    }
}
