package app.startup.selection;

import android.view.View;
import android.widget.Toast;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

/**
 * The save button: saves the selection between the markers as the chosen music, once a track is
 * loaded.
 */
public class SaveMusicClickListener implements View.OnClickListener {

    public final MusicSelectionActivity activity;

    public SaveMusicClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundFile == null) {
            Toast.makeText(activity, "Choose a music track first.", Toast.LENGTH_SHORT).show();
            return;
        }
        MusicSelectionActivity.saveSelectedAudio(activity);
    }
}
