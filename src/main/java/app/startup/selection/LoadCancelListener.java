package app.startup.selection;

import android.content.DialogInterface;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

/**
 * Cancelling the loading dialog stops the track's load: the progress listener then answers false,
 * and the load thread clears the screen.
 */
public class LoadCancelListener implements DialogInterface.OnCancelListener {

    public final MusicSelectionActivity activity;

    public LoadCancelListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.keepLoading = false;
    }
}
