// Stand-in for AndroidX DialogFragment (shrunk name c.m.b.c): a fragment that shows a Dialog while it is added.
// Fields as the callers name them: Z cancelable, d0 the dialog, f0 dismissed, g0 shown by the caller.
// Subclasses build their dialog in onCreateDialog; dismiss() closes it and removes the fragment, and so does
// the dialog closing by itself (Back when cancelable).
package c.m.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class c extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public boolean Z = true;
    public Dialog d0;
    public boolean f0;
    public boolean g0;
    /** The manager this fragment was added to. */
    public r manager;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /** Called by the manager when the fragment is added: creates the dialog and shows it. */
    public void showDialog() {
        d0 = onCreateDialog(null);
        d0.setCancelable(Z);
        d0.setOnCancelListener(this);
        d0.setOnDismissListener(this);
        d0.show();
    }

    public void dismiss() {
        if (f0) {
            return;
        }
        f0 = true;
        if (d0 != null) {
            d0.dismiss();
        }
        if (manager != null) {
            manager.remove(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        if (d0 != null) {
            f0 = true;
            d0.setOnDismissListener(null);
            d0.dismiss();
            d0 = null;
        }
    }
}
