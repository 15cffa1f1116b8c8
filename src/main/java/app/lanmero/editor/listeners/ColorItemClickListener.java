/*
 * Handles a tap on one swatch in the color list. It records the swatch as selected, gives its cell
 * the selected border at once, and paints the activity's main layout with the swatch color. It
 * then rebinds the list so that only the new choice keeps the selected border.
 */
package app.lanmero.editor.listeners;

import android.graphics.Color;
import android.view.View;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ColorItemClickListener implements View.OnClickListener {

    public final ColorPickerAdapter adapter;
    public final int position;
    public final ColorPickerAdapter.ColorViewHolder holder;

    public ColorItemClickListener(ColorPickerAdapter adapter, int position, ColorPickerAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;

        holder.containerView.setBackground(
                adapter
                        .rootView
                        .getContext()
                        .getResources()
                        .getDrawable(R.drawable.item_selection_border)
        );

        if (adapter.listener != null) {

            int selectedColor = adapter.colors.get(position);

            // The adapter's listener must be a ColorSelectActivityListener, because any other
            // implementation makes this cast throw.
            CutCutActivity activity = ((ColorSelectActivityListener) adapter.listener).activity;

            // Swatch 0 is the transparent entry, so the layout is cleared to transparent instead
            // of taking the resolved color.
            if (position == 0) {
                activity.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                activity.mainLayout.setBackgroundColor(selectedColor);
            }
        }
        // Rebinding every row lets onBindViewHolder compare each position with selectedIndex,
        // which gives the previous choice the unselected border.
        adapter.notifyDataSetChanged();
    }
}
