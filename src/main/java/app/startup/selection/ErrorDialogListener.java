package app.startup.selection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.MusicSelectionActivity;

/**
 * OK of the music screen's error dialog: closes the screen (its result is already "cancelled").
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {

    public final MusicSelectionActivity activity;

    public ErrorDialogListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    // The same dialog as the screen's showError, with a message given as text.
    public static void show(MusicSelectionActivity activity, CharSequence message) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        new AlertDialog.Builder(activity, R.style.Theme_MovieMaker_AlertDialog).setTitle(R.string.title_error)
                .setMessage(message).setPositiveButton(R.string.ok, new ErrorDialogListener(activity))
                .setCancelable(false).show();
    }
}
