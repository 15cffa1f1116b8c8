/*
 * Binds a list of PixabayVideo items to one grid cell layout. Each bind shows the cell's progress
 * bar, builds a thumbnail request for a URL made from the item's id, attaches a
 * ThumbnailRequestListener that hides the bar once the image is ready, sends the result into the
 * cell's image view, and wires the click area to a PixabayClickListener for that item. The list is
 * held by reference, so the item count follows whatever the caller later does to it.
 */
package app.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MainActivity;

import com.auto.cut.out.video.background.changer.model.PixabayVideo;

import d.d.a.g_2;
import d.d.a.h_2;

import java.util.ArrayList;
import java.util.Objects;

public class PixabayAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    /**
     * Every element must be a PixabayVideo; onBindViewHolder casts it and would throw
     * ClassCastException otherwise.
     */
    public ArrayList<Object> items;

    public class PixabayViewHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public ProgressBar progressBar;
        public ImageView thumbnail;

        public PixabayViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progres);
            this.clickArea = itemView.findViewById(R.id.click);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imgItemBorder);
        }
    }

    public PixabayAdapter(MainActivity activity, ArrayList<Object> items) {

        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, 0, for every position, so onCreateViewHolder never needs to look at
        // viewType.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PixabayViewHolder viewHolder = (PixabayViewHolder) holder;
        d.d.a.p.e_2 requestOptions = new d.d.a.p.e_2();
        // Holders are recycled and an earlier bind may have hidden the bar, so it is shown again
        // before each new load.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        PixabayVideo item = (PixabayVideo) this.items.get(position);
        // Throws NullPointerException with this message if the adapter was built without an
        // activity, before any request is made.
        Objects.requireNonNull(this.activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        h_2 requestManager = d.d.a.b_2.b(this.activity).f.d(this.activity);
        synchronized (requestManager) {
            requestManager.m(requestOptions);
        }
        // The item's id goes between a fixed prefix and a fixed size suffix; no other item field
        // is used for the thumbnail.
        g_2 itemRequest = requestManager.j("https://i.vimeocdn.com/video/" + item.id + "_960x540.jpg");
        ThumbnailRequestListener listener = new ThumbnailRequestListener(this, viewHolder);
        // Replace any previous listeners with the thumbnail listener
        itemRequest.H = null;
        ArrayList listeners = new ArrayList<>();
        itemRequest.H = listeners;
        listeners.add(listener);
        itemRequest.u(viewHolder.thumbnail);
        // A new listener per bind captures this position and item, so a recycled holder always
        // clicks through to its latest item.
        viewHolder.clickArea.setOnClickListener(new PixabayClickListener(this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PixabayViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.pixabay_items_grid, parent, false));
    }
}
