package app.startup.selection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import java.io.File;

import app.startup.audio.SoundFile;

/**
 * Writes the frames between the markers into a new MP3 at path, off the main thread, then hands
 * it back as the chosen music (its length taken exactly from the frames written) and closes the
 * screen with RESULT_OK. An empty selection is told in a toast; a write error closes the screen.
 */
public class SaveAudioThread extends Thread {

    public final MusicSelectionActivity activity;
    public final String path;
    public final int startFrame;
    public final int endFrame;
    // The selection's length as the screen rounded it, in whole seconds.
    public final int durationSeconds;
    public final String title;
    public final ProgressDialog dialog;

    public SaveAudioThread(MusicSelectionActivity activity, String path, int startFrame, int endFrame, int durationSeconds, String title) {
        this.activity = activity;
        this.path = path;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.durationSeconds = durationSeconds;
        this.title = title;
        this.dialog = activity.progressDialog;
    }

    @Override
    public void run() {
        SoundFile soundFile = activity.soundFile;
        int frames = soundFile == null ? 0 : soundFile.getNumFrames();
        // Typed times may lie past the end of the track.
        int start = Math.max(0, Math.min(startFrame, frames));
        int end = Math.max(0, Math.min(endFrame, frames));
        if (end <= start) {
            activity.handler.post(() -> {
                dismiss();
                Toast.makeText(activity, "Choose an end after the start.", Toast.LENGTH_SHORT).show();
            });
            return;
        }
        try {
            soundFile.writeFile(new File(path), start, end - start);
            final long durationMs = soundFile.framesToMillis(end - start);
            activity.handler.post(() -> {
                dismiss();
                MediaItem item = new MediaItem();
                item.path = path;
                item.duration = durationMs;
                item.name = title;
                GlobalAppData.instance.selectedMusic = item;
                GlobalAppData.instance.isMusicSelected = true;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            });
        } catch (Exception e) {
            activity.handler.post(() -> {
                dismiss();
                ErrorDialogListener.show(activity, "The music could not be saved.");
            });
        }
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
