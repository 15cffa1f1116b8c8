/*
 * Shows a full-screen start screen. Storage permission is requested at launch, and tapping the
 * start image opens Slash_activty_minscren once permission is held and a network is available. A
 * tap made while permission is missing is remembered in pendingStart, so that the permission
 * answer can finish the move. While the screen is resumed, a receiver for "ACTION_UPDATE_DATA" is
 * added directly into the broadcast manager's receiver and action maps, and onPause takes it out
 * again.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import c.b.c.h_2;

import app.startup.PermissionChecker;
import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class Activity_Splash extends h_2 {
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };
    public PermissionChecker permissionChecker;

    /**
     * Set by a tap so that a permission answer after that tap can open the next screen; cleared
     * once used.
     */
    public Boolean pendingStart = false;

    public ImageView startImage;

    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_splash);
        this.permissionChecker = new PermissionChecker(this);
        // Asks at launch when needed; the tap handler asks again if permission is still missing.
        if (this.permissionChecker.needsStoragePermission()) {
            this.permissionChecker.showPermissionDialog();
        }

        this.startImage = (ImageView) findViewById(R.id.img_app_start);
        this.startImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Splash.this.pendingStart = Boolean.TRUE;
                // Permission is checked before the network, so a missing permission never leads to
                // the offline toast.
                if (Activity_Splash.this.permissionChecker.needsStoragePermission()) {
                    Activity_Splash.this.permissionChecker.showPermissionDialog();
                } else if (GlobalAppData.isNetworkAvailable(Activity_Splash.this.getApplicationContext())) {
                    Intent intent = new Intent(Activity_Splash.this, Slash_activty_minscren.class);
                    Activity_Splash.this.startActivity(intent);
                    // Finishing the splash means Back from the next screen does not return here.
                    Activity_Splash.this.finish();
                }else {
                    Toast.makeText(Activity_Splash.this  , "" + getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only proceeds when permission is now held and a tap is pending; a grant from the launch
        // prompt alone does not leave the splash.
        if (!this.permissionChecker.needsStoragePermission() && this.pendingStart.booleanValue()) {
            // Cleared before navigating so a second result cannot start the next screen again.
            this.pendingStart = Boolean.FALSE;

            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                Intent intent = new Intent(Activity_Splash.this, Slash_activty_minscren.class);
                Activity_Splash.this.startActivity(intent);
                Activity_Splash.this.finish();
            }else {
                Toast.makeText(Activity_Splash.this  , "" + getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Each resume adds new records to both maps, so onPause must remove them; otherwise a second
     * resume would leave the receiver registered twice.
     */
    public void onResume() {
        c.q.a.a_2 broadcastManager = c.q.a.a_2.a(this);
        BroadcastReceiver receiver = this.updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Register the receiver for every action of the filter
        synchronized (broadcastManager.b) {
            // One record pairs the filter with the receiver and is shared by the receiver's list
            // and by every action's list.
            c.q.a.a_2.c_2 record = new c.q.a.a_2.c_2(filter, receiver);
            ArrayList<c.q.a.a_2.c_2> records = broadcastManager.b.get(receiver);
            // Lists are created on first use for a receiver or an action.
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<c.q.a.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        super.onResume();
    }

    public void onPause() {
        c.q.a.a_2 broadcastManager = c.q.a.a_2.a(this);
        BroadcastReceiver receiver = this.updateReceiver;
        // Drop the receiver and all its per-action records
        synchronized (broadcastManager.b) {
            // Removing the receiver's entry returns all its records; each record gets d = true and
            // is taken out of every action list whose entry has b == receiver.
            ArrayList<c.q.a.a_2.c_2> records = broadcastManager.b.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    c.q.a.a_2.c_2 record = records.get(i);
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList<c.q.a.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                        if (actionRecords != null) {
                            // The list is walked backwards, so removing index k does not shift
                            // entries not yet visited.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                c.q.a.a_2.c_2 actionRecord = actionRecords.get(k);
                                if (actionRecord.b == receiver) {
                                    actionRecord.d = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action with no records left is dropped from the map, so empty
                            // lists do not pile up.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }
}
