// Stand-in for ExoPlayer's MediaSource (shrunk name d.f.b.a.g1.v): what the player needs to open
// the media through MediaPlayer.
package d.f.b.a.g1;

import android.net.Uri;

public interface v {
    Uri getUri();

    /** The User-Agent header for a web address, or null. */
    default String getUserAgent() {
        return null;
    }

    /** True when the media starts again at its end. */
    default boolean isLooping() {
        return false;
    }
}
