// Stand-in for AndroidX ContextCompat's permission check (shrunk name c.i.c.a_2): a(ctx, permission) gives
// PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process, through the platform.
package c.i.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
