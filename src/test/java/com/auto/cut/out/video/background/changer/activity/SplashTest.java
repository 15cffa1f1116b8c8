package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static final String W = "android.permission.WRITE_EXTERNAL_STORAGE", R_ = "android.permission.READ_EXTERNAL_STORAGE";

    Activity_Splash start() {
        return Robolectric.buildActivity(Activity_Splash.class).setup().get();
    }

    void tap(Activity_Splash a) {
        a.findViewById(R.id.img_app_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W, R_);
    }

    // The start test: the start image shows; with permission and a network a tap opens the menu.
    @Test
    public void startImageOpensMenu() {
        grant();
        Activity_Splash a = start();
        ImageView img = a.findViewById(R.id.img_app_start);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(R.drawable.start_circle, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Slash_activty_minscren.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // Without permission the dialog shows; its OK asks for both storage permissions; the tap shows it again
    // and does not move on; a grant arriving after the tap opens the menu, a grant before any tap does not.
    @Test
    public void permissionDialogAndLateGrant() {
        Activity_Splash a = start();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(W, R_)));
        shadowOf(a).clearNextStartedActivities();
        grant();
        a.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(W, R_);
        tap(a);
        assertNotSame(d, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        grant();
        a.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertEquals(Slash_activty_minscren.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A repeated result does not start the menu twice.
        a.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Offline: the tap (and a late grant) only shows the internet warning and stays.
    @Test
    public void offlineShowsToast() {
        grant();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Splash a = start();
        tap(a);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
