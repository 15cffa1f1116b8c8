package app.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.auto.cut.out.video.background.changer.activity.PlayVideoActivity;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import java.util.Objects;

public class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoClickListener(VideoListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set selectedPosition first, because the extra below is read through it.
        this.adapter.selectedPosition = this.position;
        Objects.requireNonNull(this.adapter);
        Intent intent = new Intent(this.adapter.context, PlayVideoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The path travels as EXTRA_TEXT, looked up at click time from the current list.
        intent.putExtra("android.intent.extra.TEXT", this.adapter.videos.get(this.adapter.selectedPosition).path);
        // The player's Back returns to this list.
        GlobalAppData.instance.openedFromCreations = true;
        this.adapter.context.startActivity(intent);
    }
}
