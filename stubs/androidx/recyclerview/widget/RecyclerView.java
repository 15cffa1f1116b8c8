// Stand-in for AndroidX RecyclerView: a scrolling list that asks its adapter for a holder per item, binds it and
// lays the item views out by its layout manager (LinearLayoutManager: one vertical or horizontal run;
// GridLayoutManager: vertical rows of spanCount equal cells), each item padded by the offsets its item
// decorations give. It rebinds when the adapter reports a data change (notifyDataSetChanged, or its
// observable's a()), keeping the holders whose view type still matches. h(decoration) adds a decoration,
// A() describes the view for messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public Adapter adapter;
    public LayoutManager layout;
    public ItemAnimator itemAnimator;
    public boolean hasFixedSize;
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    /** The holder bound at each adapter position. */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final State state = new State();
    /** The scrolling container (ScrollView or HorizontalScrollView) and the run of items inside it. */
    private FrameLayout scroller;
    private LinearLayout content;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            populate(true);
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layout = layoutManager;
        populate(false);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        for (ViewHolder holder : holders) {
            detach(holder.itemView);
        }
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        populate(false);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    /** addItemDecoration: the decoration's offsets pad every item. */
    public void h(ItemDecoration decoration) {
        decorations.add(decoration);
        populate(false);
    }

    /** A description of this view, its adapter, layout manager and context, for messages. */
    public String A() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Creates or reuses a holder for each item, binds it, and lays the item views out again. */
    @SuppressWarnings("unchecked")
    private void populate(boolean dataChanged) {
        if (adapter == null || layout == null) {
            if (content != null) {
                content.removeAllViews();
            }
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layout;
        boolean vertical = manager.orientation == LinearLayoutManager.VERTICAL;
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).spanCount : 1;
        if (scroller == null || (scroller instanceof ScrollView) != vertical) {
            if (scroller != null) {
                removeView(scroller);
            }
            scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            content = new LinearLayout(getContext());
            scroller.addView(content, vertical
                    ? new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        int count = adapter.getItemCount();
        state.itemCount = count;
        ArrayList<ViewHolder> added = new ArrayList<>();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                if (holder != null) {
                    detach(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.viewType = viewType;
                if (position < holders.size()) {
                    holders.set(position, holder);
                } else {
                    holders.add(holder);
                }
                added.add(holder);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            ViewHolder gone = holders.remove(holders.size() - 1);
            gone.position = -1;
            detach(gone.itemView);
        }

        content.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.get(manager.reverseLayout ? count - 1 - i : i);
            detach(holder.itemView);
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(holder.itemView);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect itemOffsets = new Rect();
                decoration.getItemOffsets(itemOffsets, holder.itemView, this, state);
                offsets.left += itemOffsets.left;
                offsets.top += itemOffsets.top;
                offsets.right += itemOffsets.right;
                offsets.bottom += itemOffsets.bottom;
            }
            cell.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
            if (!vertical) {
                content.addView(cell, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else if (spanCount == 1) {
                content.addView(cell, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                if (i % spanCount == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(spanCount);
                    content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        if (dataChanged && itemAnimator != null) {
            for (ViewHolder holder : added) {
                itemAnimator.animateAdd(holder);
            }
        }
    }

    /** Holds one item's view; position is its adapter position while bound (else -1). */
    public static abstract class ViewHolder {
        public final View itemView;
        public int position = -1;
        public int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Hears of changes to an adapter's data. */
    public static abstract class AdapterDataObserver {
        public abstract void onChanged();
    }

    /** An adapter's observers; a() tells each of them that the whole data set changed. */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void a() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    /** Gives the list its items: a count, a view type per position, holders to create and bind. */
    public static abstract class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            a.a();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            a.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            a.unregisterObserver(observer);
        }
    }

    /** Chooses how the items are laid out (see LinearLayoutManager and GridLayoutManager). */
    public static abstract class LayoutManager {
    }

    /** Animates items that a data change adds. */
    public static abstract class ItemAnimator {
        public abstract void animateAdd(ViewHolder holder);
    }

    /** Gives each item view offsets (left, top, right, bottom) that pad it in the list. */
    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** The list's current state as decorations see it. */
    public static class State {
        public int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
