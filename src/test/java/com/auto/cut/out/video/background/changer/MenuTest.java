/*
 * Exercises the main menu screen, Slash_activty_minscren, under Robolectric by tapping its views
 * and reading which activity, dialog or toast follows. The helpers open a screen and idle the main
 * looper, tap and idle, and report the next started intent by class name or data URI. Another
 * helper searches a view tree depth-first for a view of a given type and text. The tests cover the
 * cut and creations buttons with their interstitial, the permission and network checks, rating,
 * sharing, Back online and offline, and the native ad and web view.
 */
package com.auto.cut.out.video.background.changer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.auto.cut.out.video.background.changer.activity.MainActivity;
import com.auto.cut.out.video.background.changer.activity.VideoCreationActivity;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Both storage permissions; reset grants them before each test and one test denies them.
     */
    static final String[] P = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * End of the store page link, which the rate and share tests compare URLs against.
     */
    static final String STORE = "details?id=com.auto.cut.out.video.background.changer";

    @Before
    public void reset() {
        GlobalAppData.interstitialShown = false;
        // Static flags carried over between tests; clearing them lets each test see which ones its
        // own taps set.
        GlobalAppData.isCreationMode = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(P);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents are reported by class name and intents without a component by their
        // data string, such as the store link; null means nothing was started. Each call removes
        // one intent from Robolectric's queue, so a second call sees the next one.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    static View find(View v, Class<?> type, String text) {
        // The first match in child order wins; the text check casts to TextView, so text must be
        // null unless type is TextView or a subclass.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        return null;
    }

    // Cut opens the template picker and shows the interstitial that InterstitialLoadCallback loaded.
    @Test
    public void cutOpensPickerAndShowsInterstitial() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        assertNotNull(m.mInterstitialAd);
        tap(m, R.id.cutlinyer);
        assertEquals(MainActivity.class.getName(), next(m));
        assertTrue(GlobalAppData.interstitialShown);
        assertFalse(GlobalAppData.isCreationMode);
        // The ad was shown and dismissed: the menu no longer holds it, so a second tap opens the picker only.
        assertNull(m.mInterstitialAd);
        tap(m, R.id.cuttext);
        assertEquals(MainActivity.class.getName(), next(m));
    }

    // Cut without permission asks for it (no screen); offline it only says so.
    @Test
    public void cutNeedsPermissionAndNetwork() {
        // With permissions denied the menu asks on open, and a tap on the cutter must show a new
        // dialog rather than start a screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(P);
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        Dialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(first);
        tap(m, R.id.img_cutter);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(next(m));
        assertFalse(GlobalAppData.interstitialShown);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(P);
        offline();
        tap(m, R.id.cutlinyer);
        // Offline, the cut button only shows this toast and starts nothing.
        assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
        assertNull(next(m));
    }

    @Test
    public void myCreationsOpensList() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        tap(m, R.id.linyerreations);
        assertEquals(VideoCreationActivity.class.getName(), next(m));
        assertTrue(GlobalAppData.isCreationMode);
        assertTrue(GlobalAppData.interstitialShown);
    }

    // Rate: 4 stars opens the store page, 3 stars thanks, "Maybe next time" just closes.
    @Test
    public void rateOutcomes() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        // Three rounds pair a rating with a button: 4 stars with Submit, 3 with Submit, 5 with
        // Maybe next time; only round 0 expects the store link and only round 1 the thanks toast.
        float[] stars = {4, 3, 5};
        String[] buttons = {"Submit", "Submit", "Maybe next time"};
        for (int k = 0; k < 3; k++) {
            tap(m, R.id.rate_frame);
            Dialog d = ShadowDialog.getLatestDialog();
            View root = d.getWindow().getDecorView();
            ((RatingBar) find(root, RatingBar.class, null)).setRating(stars[k]);
            // Toasts are cleared first, so a null latest toast proves this round showed none.
            ShadowToast.reset();
            find(root, TextView.class, buttons[k]).performClick();
            idle();
            assertFalse(d.isShowing());
            String url = next(m);
            assertEquals(k == 0, url != null && url.endsWith(STORE));
            assertEquals(k == 1 ? "Thanks for the feedback" : null, ShadowToast.getTextOfLatestToast());
            // After the one expected intent has been taken, nothing else may have been started.
            assertNull(next(m));
        }
    }

    @Test
    public void shareSendsNameAndLink() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        tap(m, R.id.sharetext);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // The shared text is the app name, a blank line and the store link.
        assertEquals("Video Background Changer\n\nhttps://play.google.com/store/apps/" + STORE, i.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Back online opens the exit screen and finishes the menu; there Back returns to the menu, Exit leaves.
    @Test
    public void backOnlineOpensExitScreen() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        // With the network up, Back starts Cxrxtrss1 and finishes the menu.
        m.onBackPressed();
        assertEquals(Cxrxtrss1.class.getName(), next(m));
        assertTrue(m.isFinishing());
        // Robolectric does not launch the started intent itself, so the exit screen is opened
        // directly.
        Cxrxtrss1 x = open(Cxrxtrss1.class);
        find(x.getWindow().getDecorView(), TextView.class, "Back").performClick();
        assertEquals(Slash_activty_minscren.class.getName(), next(x));
        assertTrue(x.isFinishing());
        x = open(Cxrxtrss1.class);
        find(x.getWindow().getDecorView(), TextView.class, "Exit").performClick();
        assertTrue(x.isFinishing());
        assertNull(next(x));
    }

    // Offline: no ad or web view, and Back just finishes.
    @Test
    public void offlineMenu() {
        offline();
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        // Offline, the web view is hidden and the ad slot stays empty.
        assertEquals(View.GONE, m.findViewById(R.id.wbviers).getVisibility());
        assertEquals(0, ((FrameLayout) m.findViewById(R.id.fl_adplaceholder)).getChildCount());
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertNull(next(m));
    }

    // Online the native ad fills its slot with "Test Ad", and the web view loads its page.
    @Test
    public void nativeAdAndWebView() {
        Slash_activty_minscren m = open(Slash_activty_minscren.class);
        FrameLayout slot = m.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, slot.getChildCount());
        assertEquals("Test Ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        WebView w = m.findViewById(R.id.wbviers);
        assertEquals(View.VISIBLE, w.getVisibility());
        // The web view's last loaded URL must end with the start-ads page path.
        assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("Start Ads/startads.html"));
    }
}
