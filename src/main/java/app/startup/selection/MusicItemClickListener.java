/*
 * Handles a tap on one row of the track list. It first makes that row the single checked entry in
 * the adapter. It then finds the music screen through the view's context. When the tapped track is
 * not the one already loaded, it stops and releases playback and starts loading the new track. The
 * adapter and position are fixed when the listener is made, so each row needs its own listener.
 */
package app.startup.selection;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.CheckBox;

import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;

/**
 * A track in the list was tapped: it becomes the only checked row and, unless it is the loaded
 * track already, playback stops and the track is loaded into the waveform and the player.
 */
public class MusicItemClickListener implements View.OnClickListener {

    public final MusicSelectionActivity.MusicListAdapter adapter;
    public final int position;

    public MusicItemClickListener(MusicSelectionActivity.MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps at most one checked entry, and the redraw below unchecks the other
        // rows.
        adapter.checkedItems.clear();
        adapter.checkedItems.put(position, true);
        adapter.selectedPosition = position;
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(true);
        }
        adapter.notifyDataSetChanged();
        MusicSelectionActivity activity = activityOf(view.getContext());
        MediaItem item = adapter.items.get(position);
        // The same path is reloaded when soundFile is null, for example after a cancelled load.
        if (activity == null || (item.path.equals(activity.filePath) && activity.soundFile != null)) {
            return;
        }
        if (activity.isPlaying) {
            activity.stopPlayback();
        }
        // A new player is only assigned once the new track's player is prepared, so the old one is
        // dropped here.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.selectedTrack = item;
        activity.filePath = item.path;
        MusicSelectionActivity.loadAudioFile(activity);
    }

    static MusicSelectionActivity activityOf(Context context) {
        // A view's context may be wrapped, so base contexts are followed until the screen or a
        // non-wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof MusicSelectionActivity) {
                return (MusicSelectionActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
