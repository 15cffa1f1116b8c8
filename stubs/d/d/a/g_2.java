// Stand-in for Glide's RequestBuilder (shrunk name d.d.a.g_2): u(ImageView) loads the address off
// the main thread (a web address through HttpURLConnection, a picture file, or a frame of a video
// file through MediaMetadataRetriever), then on the main thread tells the listeners H and shows it.
package d.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import d.d.a.l.a_2;
import d.d.a.l.u.r;
import d.d.a.p.d_2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class g_2 {
    public final h_2 requestManager;
    public final String model;
    /** The request's listeners. */
    public List<d_2> H;

    public g_2(h_2 requestManager, String model) {
        this.requestManager = requestManager;
        this.model = model;
    }

    /** into(ImageView): clears the view, then loads into it. */
    public d.d.a.p.h.h_2 u(ImageView view) {
        // Unlike Glide's into(ImageView), which throws when it is called off the main thread, this
        // stub makes no such check, and it keeps no memory or disk cache, so every call loads the
        // address again.
        d.d.a.p.h.h_2 target = new d.d.a.p.h.h_2(view);
        view.setImageDrawable(null);
        int bound = Math.max(view.getWidth(), view.getHeight());
        // Glide waits for the view to be laid out to learn its size, while this stub takes the
        // screen width at once (or 1024 when that is 0).
        if (bound <= 0) {
            bound = view.getResources().getDisplayMetrics().widthPixels;
        }
        new LoadTask(target, bound > 0 ? bound : 1024).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return target;
    }

    public final class LoadTask extends AsyncTask<Void, Void, Object> {
        public final d.d.a.p.h.h_2 target;
        public final int bound;
        public a_2 dataSource = a_2.LOCAL;

        public LoadTask(d.d.a.p.h.h_2 target, int bound) {
            this.target = target;
            this.bound = bound;
        }

        @Override
        protected Object doInBackground(Void... unused) {
            try {
                Bitmap bitmap = load(requestManager.context, model, bound);
                return bitmap != null ? bitmap : new r("Cannot decode " + model, null);
            } catch (IOException | RuntimeException e) {
                return new r("Failed to load " + model, e);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            boolean handled = false;
            if (result instanceof Bitmap) {
                BitmapDrawable drawable = new BitmapDrawable(target.view.getResources(), (Bitmap) result);
                if (H != null) {
                    for (d_2 listener : H) {
                        handled |= listener.a(drawable, model, target, dataSource, true);
                    }
                }
                if (!handled && target.isCurrent()) {
                    target.view.setImageDrawable(drawable);
                }
            } else if (H != null) {
                for (d_2 listener : H) {
                    listener.b((r) result, model, target, true);
                }
            }
        }

        public Bitmap load(Context context, String address, int bound) throws IOException {
            if (address == null) {
                throw new IOException("No address");
            }
            Uri uri = Uri.parse(address);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                dataSource = a_2.REMOTE;
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try {
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    byte[] data = readAll(connection.getInputStream());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    options.inSampleSize = sampleSize(options, bound);
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } finally {
                    connection.disconnect();
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (scheme == null || "file".equals(scheme)) {
                    String path = uri.getPath();
                    try (InputStream in = new FileInputStream(path)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    if (options.outWidth > 0) {
                        options.inSampleSize = sampleSize(options, bound);
                        options.inJustDecodeBounds = false;
                        try (InputStream in = new FileInputStream(path)) {
                            return BitmapFactory.decodeStream(in, null, options);
                        }
                    }
                    retriever.setDataSource(path);
                } else {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    if (options.outWidth > 0) {
                        options.inSampleSize = sampleSize(options, bound);
                        options.inJustDecodeBounds = false;
                        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                            return BitmapFactory.decodeStream(in, null, options);
                        }
                    }
                    retriever.setDataSource(context, uri);
                }
                // Not a picture: a frame of the video.
                return retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
        }
    }

    public static int sampleSize(BitmapFactory.Options bounds, int bound) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= bound) {
            sample *= 2;
        }
        return sample;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
