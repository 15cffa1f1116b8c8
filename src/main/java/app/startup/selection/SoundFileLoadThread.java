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
        MusicSelectionActivity a = activity;
        a.soundFile = soundFile;
        a.waveform.setSoundFile(soundFile);
        a.waveform.applyDensity(a.density);
        a.maxPosition = a.waveform.maxPos();
        a.startPosition = 0;
        a.endPosition = a.maxPosition;
        // -1 makes the time fields show the new positions.
        a.lastShownStart = -1;
        a.lastShownEnd = -1;
        a.isDragging = false;
        a.scrollOffset = 0;
        a.targetOffset = 0;
        a.scrollVelocity = 0;
        a.refreshDisplay();
    }

    void clear() {
        MusicSelectionActivity a = activity;
        a.soundFile = null;
        if (a.mediaPlayer != null) {
            a.mediaPlayer.release();
            a.mediaPlayer = null;
        }
        a.waveform.setSoundFile(null);
        a.maxPosition = 0;
        a.startPosition = 0;
        a.endPosition = 0;
        a.lastShownStart = -1;
        a.lastShownEnd = -1;
        a.scrollOffset = 0;
        a.targetOffset = 0;
        a.refreshDisplay();
    }
}
