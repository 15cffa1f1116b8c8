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
        VideoListAdapter act = this.adapter;
        // Set selectedPosition first, because the extra below is read through it.
        act.selectedPosition = this.position;
        VideoListAdapter act2 = this.adapter;
        Objects.requireNonNull(act2);
        Intent intent = new Intent(act2.context, PlayVideoActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when context is not an Activity. 67108864 is
        // FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(268435456);
        intent.addFlags(67108864);
        // The thumbnailUrl travels as EXTRA_TEXT, looked up at click time from the current list.
        intent.putExtra("android.intent.extra.TEXT", this.adapter.videos.get(this.adapter.selectedPosition).thumbnailUrl);
        // The player's Back returns to this list.
        GlobalAppData.instance.openedFromCreations = true;
        this.adapter.context.startActivity(intent);
    }
}
