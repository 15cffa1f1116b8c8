/*
 * Checks whether the write-storage permission is missing and shows a fixed, non-cancelable dialog
 * whose OK button asks for both storage permissions with request code 1. The expected order is
 * needsStoragePermission() first, then showPermissionDialog() only when it returned true. The
 * Context passed in must be an Activity, because the OK handler casts it and would throw
 * ClassCastException otherwise.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.auto.cut.out.video.background.changer.R;

/**
 * Silences the API-level lint check: requestPermissions and checkSelfPermission exist only from
 * API 23, and the && in the check method reaches checkSelfPermission only when SDK_INT is at least
 * 23.
 */
@SuppressLint({"NewApi"})
public class PermissionChecker {

    public Context context;

    public SharedPreferences prefs;

    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public PermissionChecker(Context context) {

        this.context = context;
        this.prefs = c.t.a_2.a(this.context);
    }

    public class GrantPermissionListener implements DialogInterface.OnClickListener {
        public GrantPermissionListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            ((Activity) context).requestPermissions(storagePermissions, 1);
            // Runs right after the request is issued, not after the user answers; commit() writes
            // synchronously, and its success result is not looked at.
            prefs.edit().putBoolean("marshmallow_permission_check", false).commit();
        }
    }

    public boolean needsStoragePermission() {
        // Only the write permission is checked, and below API 23 this is always false.
        return Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }

    public void showPermissionDialog() {
        new AlertDialog.Builder(context, R.style.Theme_MovieMaker_AlertDialog).setTitle(context.getResources().getString(R.string.app_name) + " Permissions:").setMessage(context.getResources().getString(R.string.app_name) + " is about to ask you for authorization on some permissions.\nThe permissions that are requested are NOT used by " + context.getResources().getString(R.string.app_name) + " itself, they are added so that developers that expand on " + context.getResources().getString(R.string.app_name) + " functionality.\nFeel free to decline any of these permissions. You can manually access these from your system's app settings.").setPositiveButton(R.string.ok, new GrantPermissionListener()).setCancelable(false).create().show();
    }
}
