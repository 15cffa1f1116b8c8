package app.startup;

import com.auto.cut.out.video.background.changer.Slash_activty_minscren;

import d.f.b.b.a.r;

public class SplashAdCallback extends r.a_2 {
    /**
     * The activity is not stored, and a() does nothing.
     */
    public SplashAdCallback(Slash_activty_minscren activity) {

    }

    @Override
    public void a() {
    }
}
