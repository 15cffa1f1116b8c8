// Stand-in for AndroidX DefaultItemAnimator (shrunk name c.u.b.k): an item that a data change adds to the
// list fades in.
package c.u.b;

import androidx.recyclerview.widget.RecyclerView;

public class k extends RecyclerView.ItemAnimator {
    public long addDuration = 120;

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(addDuration).start();
    }
}
