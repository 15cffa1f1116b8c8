package com.auto.cut.out.video.background.changer.photo.gallery.pro;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.auto.cut.out.video.background.changer.AppOpenManager;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

/**
 * The Application: holds the running instance, the network check, and the flags and selections
 * that the screens share.
 */
public class GlobalAppData extends Application {

    public static GlobalAppData instance;
    // Shows the app-open ad when the app comes to the foreground; started by the template picker.
    public static AppOpenManager appOpenManager;

    // An interstitial has been shown from the menu.
    public static boolean interstitialShown = false;
    // A full-screen ad is on screen now.
    public static boolean isAdShowing = false;
    // My Creations was opened from the menu (false when the menu opens the template picker).
    public static Boolean isCreationMode = Boolean.FALSE;
    // My Creations was opened from the template picker.
    public static Boolean openedFromMain = Boolean.FALSE;
    // The editor asked the template picker for a template to be handed back.
    public static Boolean isVideoMode = Boolean.FALSE;
    public static boolean isPhotoMode = false;
    // No network at the last check (refreshState).
    public static boolean offline = false;

    // The music chosen for the video (set by the music screen's save).
    public boolean isMusicSelected = false;
    public MediaItem selectedMusic;
    // The player was opened from the My Creations list (its Back then returns there).
    public boolean openedFromCreations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Storage access was granted: the app's folders are made.
    public void onPermissionGranted() {
        StorageUtils.getAppDir(this);
        StorageUtils.getVideoDirectory(this).mkdirs();
        StorageUtils.getOutputDir(this).mkdirs();
    }

    // Sets (or, with null, clears) the chosen music.
    public void setSelection(MediaItem item) {
        selectedMusic = item;
        isMusicSelected = item != null;
    }

    // Records whether the device is offline now.
    public static void refreshState() {
        offline = instance == null || !isNetworkAvailable(instance);
    }

    // Back at the menu: the flows started from it (template pick for the editor, photo pick) are over.
    public static void refreshSession() {
        isVideoMode = Boolean.FALSE;
        isPhotoMode = false;
    }

    // A screen coming to the front is no longer covered by a full-screen ad.
    public static void prepareResume() {
        isAdShowing = false;
    }

    public static void applyResume() {
        refreshState();
    }

    // Ads are requested only when online and no full-screen ad is showing.
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context) && !isAdShowing;
    }

    public static boolean isAdEnabled(Context context) {
        return canShowAds(context);
    }
}
