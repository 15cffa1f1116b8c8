/*
 * Subclass of r.a_2 that ignores its Activity argument and overrides a() with an empty body.
 */
package app.startup;

import android.app.Activity;

import d.f.b.b.a.r;

public class SplashAdCallback extends r.a_2 {
    public SplashAdCallback(Activity activity) {

    }

    @Override
    public void a() {
    }
}
