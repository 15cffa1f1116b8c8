// Stand-in for ExoPlayer's LoopingMediaSource (shrunk name d.f.b.a.g1.t): the wrapped media,
// started again at its end.
package d.f.b.a.g1;

import android.net.Uri;

public final class t implements v {
    public final v child;

    public t(v child) {
        this.child = child;
    }

    @Override
    public Uri getUri() {
        return child.getUri();
    }

    @Override
    public String getUserAgent() {
        return child.getUserAgent();
    }

    @Override
    public boolean isLooping() {
        return true;
    }
}
