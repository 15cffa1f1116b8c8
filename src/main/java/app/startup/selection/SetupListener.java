package app.startup.selection;

import android.util.Log;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

import d.f.b.b.a.y.b_2;
import d.f.b.b.a.y.c_2;

/**
 * Told when the ads library has initialized for the music screen; the screen's banner is loaded
 * on its own, so this only logs it.
 */
public class SetupListener implements c_2 {

    public final MusicSelectionActivity activity;

    public SetupListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 initializationStatus) {
        Log.d("MusicSelection", "Ads initialized for " + activity.getLocalClassName());
    }
}
