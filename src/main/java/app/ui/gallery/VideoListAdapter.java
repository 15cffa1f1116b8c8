/*
 * Shows a list of PublishedVideo entries, each cell filled with a formatted duration, a thumbnail
 * loaded from the video's path, its title, its date, and a VideoClickListener for its position.
 * The list is held by reference; selectedPosition is written by that listener on tap and then read
 * back by it to pick the path to play.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;

import com.auto.cut.out.video.background.changer.media.video.model.PublishedVideo;

import java.text.DateFormat;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedPosition;
    public ArrayList<PublishedVideo> videos;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public TextView dateText;
        public TextView durationText;
        public ImageView thumbnail;
        public TextView titleText;


        public VideoViewHolder(View view) {
            super(view);
            this.clickArea = view.findViewById(R.id.view_list_item_video_click);
            this.thumbnail = (ImageView) view.findViewById(R.id.pub_img_list_item_video_thumb);
            this.durationText = (TextView) view.findViewById(R.id.pub_txt_list_item_video_duration);
            this.titleText = (TextView) view.findViewById(R.id.pub_txt_list_item_video_title);
            this.dateText = (TextView) view.findViewById(R.id.pub_txt_list_item_video_date);
        }
    }

    public VideoListAdapter(Context context, ArrayList<PublishedVideo> videos) {

        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        TextView durationView = viewHolder.durationText;
        long durationMs = this.videos.get(position).durationMs;
        // Format the duration as mm:ss, or hh:mm:ss when it reaches an hour
        String duration;
        // Anything under one second, including zero or a negative value, shows as 00:00.
        if (durationMs < 1000L) {
            duration = String.format("%02d:%02d", 0, 0);
        } else {
            long totalSeconds = durationMs / 1000L;
            long hours = totalSeconds / 3600L;
            long hourSeconds = hours * 3600L;
            // Seconds left after removing whole hours and whole minutes: for 3725000 ms,
            // totalSeconds is 3725, hours 1, (3725 - 3600) / 60 * 60 = 120, so seconds = 3725 -
            // 3720 = 5.
            long seconds = totalSeconds - ((totalSeconds - hourSeconds) / 60L * 60L + hourSeconds);
            long minutes = totalSeconds % 3600L / 60L;
            // With minutes = 125 / 60 = 2 the example gives 01:02:05, while 125000 ms gives hours
            // 0 and the short form 02:05.
            duration = hours == 0L ? String.format("%02d:%02d", minutes, seconds)
                    : String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        durationView.setText(duration);
        d.d.a.b_2.d(this.context).j(this.videos.get(position).path).u(viewHolder.thumbnail);
        viewHolder.titleText.setText(this.videos.get(position).title);
        // timestampMs is passed as a Long, which DateFormat formats as epoch milliseconds in the
        // default locale's medium date style.
        viewHolder.dateText.setText(DateFormat.getDateInstance().format(this.videos.get(position).timestampMs));
        // On tap the listener re-reads the path from videos at this position, so the list must
        // still hold that index then.
        viewHolder.clickArea.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_published_video, parent, false));
    }
}
