// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk name d.f.b.a.w0): the app's calls handed to the
// MediaPlayer-backed core c (see s).
package d.f.b.a;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import d.f.b.a.g1.v;

public class w0 implements q0 {
    public final s c;
    public final Looper looper;

    public w0(Context context) {
        c = new s(context);
        Looper mine = Looper.myLooper();
        looper = mine != null ? mine : Looper.getMainLooper();
    }

    /** prepare(mediaSource) */
    public void K(v mediaSource) {
        V();
        c.prepare(mediaSource);
    }

    /** setPlayWhenReady */
    public void e(boolean playWhenReady) {
        V();
        c.setPlayWhenReady(playWhenReady);
    }

    /** seekTo(windowIndex, positionMs); there is one window. */
    public void j(int windowIndex, long positionMs) {
        V();
        c.seekTo(positionMs);
    }

    /** getCurrentWindowIndex */
    public int F() {
        return 0;
    }

    /** setRepeatMode: 0 off, 1 one, 2 all (the single item again). */
    public void O(int repeatMode) {
        V();
        c.repeatMode = repeatMode;
    }

    /** stop(reset) */
    public void T(boolean reset) {
        V();
        c.stop();
    }

    /** release */
    public void L() {
        V();
        c.release();
    }

    /** verifyApplicationThread: warns when called off the player's thread. */
    public void V() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread", new IllegalStateException());
        }
    }
}
