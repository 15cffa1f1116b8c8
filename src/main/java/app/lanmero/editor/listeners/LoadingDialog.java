/*
 * Builds the loading dialog entirely in code: a white, padded horizontal row holding an
 * indeterminate spinner and a black 16 sp message. All setup happens in the constructor, so
 * callers only show and dismiss the dialog.
 */
package app.lanmero.editor.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Non-cancellable dialog with a spinner and a text ("Processing..." when none is given), shown
 * while the photo loads and is segmented.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        // The title feature must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 16 dp converted to pixels: at density 2.0 this gives 32 px of padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        TextView message = new TextView(context);
        message.setText(text != null ? text : "Processing...");
        message.setTextColor(Color.BLACK);
        message.setTextSize(16);
        message.setPadding(pad, 0, 0, 0);
        layout.addView(message);

        setContentView(layout);
        // A transparent window background leaves only the white layout visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
