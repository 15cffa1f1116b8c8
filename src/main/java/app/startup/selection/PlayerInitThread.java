package app.startup.selection;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

import java.io.File;

/**
 * Prepares a player on the chosen track off the main thread, then hands it to the screen; a
 * player that is no longer wanted (load cancelled, another track chosen, screen closed) is
 * released. A track that cannot be played shows the play error.
 */
public class PlayerInitThread extends Thread {

    public final MusicSelectionActivity activity;
    public final File file;

    public PlayerInitThread(MusicSelectionActivity activity) {
        this.activity = activity;
        this.file = activity.audioFile;
    }

    @Override
    public void run() {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            final MediaPlayer prepared = player;
            activity.handler.post(() -> {
                if (activity.audioFile == file && activity.keepLoading && !activity.isFinishing()) {
                    if (activity.mediaPlayer != null && activity.mediaPlayer != prepared) {
                        activity.mediaPlayer.release();
                    }
                    activity.mediaPlayer = prepared;
                } else {
                    prepared.release();
                }
            });
        } catch (Exception e) {
            if (player != null) {
                player.release();
            }
            activity.handler.post(() -> {
                if (activity.audioFile == file && activity.keepLoading && !activity.isFinishing()) {
                    activity.showError(e, R.string.play_error);
                }
            });
        }
    }
}
