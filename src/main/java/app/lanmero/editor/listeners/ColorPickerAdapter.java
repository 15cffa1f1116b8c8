/*
 * Backs a RecyclerView of color swatches. The constructor resolves a fixed list of color resources
 * into ARGB ints, onCreateViewHolder inflates each cell, and onBindViewHolder paints the swatch.
 * Binding also draws a selected or unselected border from selectedIndex and attaches a
 * ColorItemClickListener. That listener writes selectedIndex back and calls notifyDataSetChanged,
 * so the selection state lives in this adapter.
 */
package app.lanmero.editor.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {

    /**
     * Resolved color ints in display order; index 0 is the transparent entry.
     */
    public List<Integer> colors;

    public ColorSelectListener listener;

    /**
     * Position of the highlighted swatch; it starts at 0, the transparent entry.
     */
    public int selectedIndex = 0;

    /**
     * Holds the most recently inflated cell and is used only to reach a Context for drawables, so
     * onCreateViewHolder must run before any bind.
     */
    public View rootView;

    public ColorPickerAdapter(Context context) {

        List<Integer> numberList = new ArrayList<>();

        int[] colors = {
                R.color.transparent,
                R.color.top1,
                R.color.bg_color,
                R.color.tab_blue,
                R.color.grid_line,
                R.color.color_bg7,
                R.color.colorPrimary
        };

        for (int color : colors) {
            // ContextCompat resolves each resource id to an ARGB int through the given context.
            numberList.add(ContextCompat.getColor(context, color));
        }

        this.colors = numberList;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Position 0 gets the bg drawable instead of a flat color, since its resolved color is
        // transparent.
        if (position == 0) {
            colorViewHolder.colorView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg));
        } else {
            colorViewHolder.colorView.setBackgroundColor(colors.get(position));
        }

        if (position == selectedIndex) {
            colorViewHolder.containerView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.item_selection_border));
        } else {
            colorViewHolder.containerView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.item_unselection_border));
        }
        // A new listener is attached on each bind so that it captures this row's current position
        // and holder.
        colorViewHolder.itemView.setOnClickListener(new ColorItemClickListener(this, position, colorViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.layout_list_color_picker, parent, false);

        return new ColorViewHolder(rootView, null);
    }

    /**
     * Declares no methods; ColorItemClickListener casts it to ColorSelectActivityListener to reach
     * the activity.
     */
    public interface ColorSelectListener {
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public View colorView;
        public final View containerView;

        public ColorViewHolder(View itemView, ColorItemClickListener clickListener) {
            super(itemView);

            this.colorView = itemView.findViewById(R.id.color_view);
            this.containerView = itemView.findViewById(R.id.item_container);
        }
    }
}
