// Stand-in for ExoPlayer's player core (BasePlayer / ExoPlayerImpl; shrunk name d.f.b.a.s, its
// ListenerHolder is s.a_2): plays the source through android.media.MediaPlayer and reports the
// playback states 2 (buffering), 3 (ready) and 4 (ended), or 1 (idle) after an error or a stop, to
// the listeners in h. A looping source or repeat mode 1 starts again at its end instead of ending.
package d.f.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import d.f.b.a.g1.v;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class s {
    /** Wraps a listener; two holders of the same listener are equal, so addIfAbsent keeps one. */
    public static final class a_2 {
        public final q0.a_2 listener;

        public a_2(q0.a_2 listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2) o).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    public final CopyOnWriteArrayList<a_2> h = new CopyOnWriteArrayList<>();
    public final Context context;
    public MediaPlayer mediaPlayer;
    public v source;
    public boolean playWhenReady;
    public boolean prepared;
    public int state = 1;
    public int repeatMode;
    public long pendingSeekMs = -1;
    public int videoWidth;
    public int videoHeight;
    public SurfaceHolder display;

    public s(Context context) {
        this.context = context;
    }

    /** Adds a listener (addListener). */
    public void D(q0.a_2 listener) {
        h.addIfAbsent(new a_2(listener));
    }

    public void removeListener(q0.a_2 listener) {
        h.remove(new a_2(listener));
    }

    /** Opens the source (a local path, a file://, content:// or http(s) address) and prepares it. */
    public void prepare(v mediaSource) {
        releasePlayer();
        source = mediaSource;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(m -> {
            prepared = true;
            videoWidth = m.getVideoWidth();
            videoHeight = m.getVideoHeight();
            if (pendingSeekMs >= 0) {
                m.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            if (playWhenReady) {
                m.start();
            }
            report(3);
        });
        mp.setOnCompletionListener(m -> {
            if (repeatMode != 0 || source.isLooping()) {
                m.seekTo(0);
                m.start();
            } else {
                report(4);
            }
        });
        mp.setOnErrorListener((m, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        mp.setOnVideoSizeChangedListener((m, width, height) -> {
            videoWidth = width;
            videoHeight = height;
        });
        try {
            Uri uri = source.getUri();
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                mp.setDataSource(uri.getPath());
            } else {
                String userAgent = source.getUserAgent();
                Map<String, String> headers = userAgent == null ? null : Collections.singletonMap("User-Agent", userAgent);
                mp.setDataSource(context, uri, headers);
            }
            if (display != null) {
                mp.setDisplay(display);
            }
            report(2);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    public void setPlayWhenReady(boolean play) {
        boolean changed = play != playWhenReady;
        playWhenReady = play;
        if (prepared && state == 3) {
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (changed) {
            report(state);
        }
    }

    /** Seeks; after the end it plays on again (when play-when-ready) and reports ready. */
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (state == 4) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            report(3);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /** Stops playback and drops the prepared source: the state becomes idle. */
    public void stop() {
        releasePlayer();
        if (state != 1) {
            report(1);
        }
    }

    /** Frees the MediaPlayer; listeners are not told, as with the library's release. */
    public void release() {
        releasePlayer();
        state = 1;
        h.clear();
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void fail(Exception cause) {
        releasePlayer();
        n0 error = new n0(cause);
        for (a_2 holder : h) {
            holder.listener.F(error);
        }
        report(1);
    }

    public void report(int newState) {
        state = newState;
        for (a_2 holder : h) {
            holder.listener.g(playWhenReady, newState);
        }
    }
}
