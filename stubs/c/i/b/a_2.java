// Stand-in for AndroidX ActivityCompat's permission-result runnable (shrunk name c.i.b.a_2): on platforms
// without runtime permissions it reports the current grant state of each permission to the activity's
// onRequestPermissionsResult.
package c.i.b;

import android.app.Activity;
import android.os.Process;

public class a_2 implements Runnable {
    public final String[] a;
    public final Activity b;
    public final int requestCode;

    public a_2(String[] permissions, Activity activity, int requestCode) {
        this.a = permissions;
        this.b = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            grantResults[i] = b.checkPermission(a[i], Process.myPid(), Process.myUid());
        }
        b.onRequestPermissionsResult(requestCode, a, grantResults);
    }
}
