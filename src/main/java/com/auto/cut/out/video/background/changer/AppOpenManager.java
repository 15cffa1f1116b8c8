package com.auto.cut.out.video.background.changer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import app.startup.AppOpenCallback;
import d.f.b.b.a.f_2;
import d.f.b.b.a.l;

/**
 * Loads an app-open ad and shows it over the current activity when the app comes back to the
 * foreground (an activity starts after every started activity had stopped). AppOpenCallback is
 * the ad's full-screen callback: it marks the ad showing, then clears it and loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    // True from the ad's shown callback until its dismissal.
    public static boolean isShowingAd = false;

    public final Application application;
    public d.f.b.b.a.z.a_2 appOpenAd;
    public boolean isLoadingAd;
    public Activity currentActivity;
    public boolean started;
    // Activities between onStart and onStop; empty while the app is in the background.
    public final Set<Activity> startedActivities = new HashSet<>();
    public boolean wentToBackground;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    // Starts watching the activities and loads the first ad; later calls do nothing.
    public void init() {
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        d.f.b.b.a.z.a_2.a(application, application.getString(R.string.ads_app_open), new f_2(new f_2.a_2()), new d.f.b.b.a.z.a_2.a_3() {
            @Override
            public void a(l loadAdError) {
                isLoadingAd = false;
            }

            @Override
            public void b(Object loadedAd) {
                isLoadingAd = false;
                appOpenAd = (d.f.b.b.a.z.a_2) loadedAd;
            }
        });
    }

    public void showAdIfAvailable() {
        if (isShowingAd || currentActivity == null) {
            return;
        }
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.b(new AppOpenCallback(this));
        appOpenAd.d(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        boolean returning = startedActivities.isEmpty() && wentToBackground;
        startedActivities.add(activity);
        if (returning) {
            wentToBackground = false;
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            wentToBackground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
