/*
 * Drives the app's activities under Robolectric to check the shared state in GlobalAppData and the
 * ad flows. The splash menu must create the output and template folders and record whether the
 * device is offline. The app-open ad must show only on a return to the foreground while no other
 * ad is showing, then reload. The menu interstitial must show on the cut button, and native and
 * banner ads must appear on the export, player and creations screens. The asserts read the ads'
 * shown and callback fields and the headline Test Ad.
 */
package com.auto.cut.out.video.background.changer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.cut.out.video.background.changer.activity.*;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.startup.AppOpenCallback;
import app.startup.InterstitialCallback;

@RunWith(RobolectricTestRunner.class)
public class AppAndAdsTest {
    GlobalAppData app;

    @Before
    public void setUp() {
        app = (GlobalAppData) RuntimeEnvironment.getApplication();
        // These ad flags are static and outlive a test, so each test starts with all three
        // cleared.
        AppOpenManager.isShowingAd = GlobalAppData.isAdShowing = GlobalAppData.interstitialShown = false;
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    static void idle() {
        // Drains the main looper so callbacks posted during setup, such as finished ad loads, run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String head(Activity a) {
        return ((TextView) a.findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void appStateAndChecks() {
        assertSame(app, GlobalAppData.instance);
        GlobalAppData.isVideoMode = true;
        // Opening the menu screen creates the output and template folders and clears isVideoMode,
        // as the following asserts check.
        Robolectric.buildActivity(Slash_activty_minscren.class).setup();
        assertTrue(StorageUtils.getOutputDir(app).isDirectory());
        assertTrue(StorageUtils.getVideoDirectory(app).isDirectory());
        assertFalse(GlobalAppData.isVideoMode);
        assertFalse(GlobalAppData.offline);
        assertTrue(GlobalAppData.canShowAds(app));
        // With no active network the device reads as offline; the second menu launch must then
        // record offline and stop allowing ads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(GlobalAppData.isNetworkAvailable(app));
        Robolectric.buildActivity(Slash_activty_minscren.class).setup();
        assertTrue(GlobalAppData.offline);
        assertFalse(GlobalAppData.canShowAds(app));
    }

    @Test
    public void appOpenAdCycle() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenManager m = GlobalAppData.appOpenManager;
        d.f.b.b.a.z.a_2 first = m.appOpenAd;
        assertNotNull(first);
        assertFalse(first.shown);
        c.pause().stop();
        // While isShowingAd is set, the return to the foreground must leave the loaded ad unshown.
        AppOpenManager.isShowingAd = true;
        c.restart().start().resume();
        idle();
        assertFalse(first.shown);
        AppOpenManager.isShowingAd = false;
        // With the flag clear the next return shows the first ad; once its callback runs and the
        // looper idles, a fresh unshown ad replaces it.
        c.pause().stop().restart().start().resume();
        assertTrue(first.shown);
        assertTrue(first.callback instanceof AppOpenCallback);
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(m.appOpenAd);
        assertNotSame(first, m.appOpenAd);
        assertFalse(m.appOpenAd.shown);
    }

    @Test
    public void menuInterstitial() {
        Slash_activty_minscren a = Robolectric.buildActivity(Slash_activty_minscren.class).setup().get();
        idle();
        d.f.b.b.a.a0.a_2 ad = a.mInterstitialAd;
        assertTrue(ad.callback instanceof InterstitialCallback);
        assertEquals("Test Ad", head(a));
        // isAdShowing is set before the tap, yet after the interstitial is dismissed it must read
        // false and the menu must drop its reference to the ad.
        GlobalAppData.isAdShowing = true;
        a.findViewById(R.id.cutlinyer).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.shown);
        assertTrue(GlobalAppData.interstitialShown);
        idle();
        assertNull(a.mInterstitialAd);
        assertFalse(GlobalAppData.isAdShowing);
    }

    @Test
    public void nativeAdsOnExportAndPlayer() {
        Activity_Create_Video.exportBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Intent i = new Intent(app, Activity_Progress.class).putExtra("currentVideoPath", "/none.mp4");
        Activity a = Robolectric.buildActivity(Activity_Progress.class, i).setup().get();
        idle();
        assertEquals("Test Ad", head(a));
        // While isAdShowing is set the player shows no native ad, collapses relAds to zero height
        // and clears the flag, so the next player launch shows the ad.
        GlobalAppData.isAdShowing = true;
        i = new Intent(app, PlayVideoActivity.class).putExtra(Intent.EXTRA_TEXT, "/none.mp4");
        a = Robolectric.buildActivity(PlayVideoActivity.class, i).setup().get();
        idle();
        assertNull(a.findViewById(R.id.ad_headline));
        assertEquals(0, a.findViewById(R.id.relAds).getLayoutParams().height);
        assertFalse(GlobalAppData.isAdShowing);
        a = Robolectric.buildActivity(PlayVideoActivity.class, i).setup().get();
        idle();
        assertEquals("Test Ad", head(a));
    }

    @Test
    public void creationsBanner() {
        Activity a = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        idle();
        // The banner is the container's first child, and its first child is the TextView holding
        // the headline.
        ViewGroup banner = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertEquals("Test Ad", ((TextView) banner.getChildAt(0)).getText());
    }
}
