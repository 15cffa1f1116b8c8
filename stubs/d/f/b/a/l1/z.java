// Stand-in for ExoPlayer's Util (shrunk name d.f.b.a.l1.z): p gives the User-Agent
// "<application name>/<version> (Linux;Android <release>) ExoPlayerLib/2.11.8".
package d.f.b.a.l1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class z {
    public static String p(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.8";
    }
}
