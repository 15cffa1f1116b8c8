/*
 * Starts a screen with a scale-up animation that grows it out of the launching view's bounds, and
 * adds the new-task flag when that view's context is not an Activity.
 */
package com.auto.cut.out.video.background.changer.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Starts a screen from a view, growing it out of that view's bounds.
 */
public class ActivityLauncher {

    public static void launch(View view, Intent intent) {
        Context context = view.getContext();
        // A context that is not an Activity, such as the application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        context.startActivity(intent, options.toBundle());
    }
}
