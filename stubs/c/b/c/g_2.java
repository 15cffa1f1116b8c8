// Stand-in for AndroidX AppCompat AlertDialog (shrunk name c.b.c.g_2) on the platform AlertDialog. Its Builder
// a_2 keeps what callers set in its params a (d title, f message, g/h positive text and listener, i/j negative
// text and listener, k cancelable); a() creates the dialog from them.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class g_2 extends AlertDialog {
    public g_2(Context context) {
        super(context);
    }

    public static class AlertParams {
        public final Context context;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;

        public AlertParams(Context context) {
            this.context = context;
        }
    }

    public static class a_2 {
        public final AlertParams a;

        public a_2(Context context) {
            this.a = new AlertParams(context);
        }

        public g_2 a() {
            g_2 dialog = new g_2(a.context);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            dialog.setCancelable(a.k);
            dialog.setCanceledOnTouchOutside(a.k);
            return dialog;
        }
    }
}
