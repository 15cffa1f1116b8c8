package com.auto.cut.out.video.background.changer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.auto.cut.out.video.background.changer.listener.DownloadListener;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a template video on its own thread into the video directory under currentFileName.
 * The bytes go first to a file in the temporary sub-folder, which is moved into place only when
 * complete, so a half-downloaded video is never taken as stored. The listener hears of the progress,
 * the result and failures on the main thread.
 */
public class VideoDownloader extends Thread {
    /** The file name the next download is stored under (set by the editor before it starts one). */
    public static String currentFileName;
    public DownloadListener listener;
    public final String url;
    public final File target, tempFile;
    public volatile int progress;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoDownloader(Context context, String url, String tempSubDir) {
        this.url = url;
        File videoDir = StorageUtils.getVideoDirectory(context);
        target = new File(videoDir, currentFileName);
        tempFile = new File(videoDir.getAbsolutePath() + tempSubDir, currentFileName);
    }

    @Override
    public void run() {
        try {
            tempFile.getParentFile().mkdirs();
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && (int) (done * 100 / total) != progress) {
                        progress = (int) (done * 100 / total);
                        final int p = progress;
                        mainHandler.post(() -> { if (listener != null) listener.onProgress(p); });
                    }
                }
            }
            if (target.exists()) target.delete();
            if (!tempFile.renameTo(target)) throw new IOException("cannot store " + target);
            mainHandler.post(() -> { if (listener != null) listener.onDownloaded(target.getAbsolutePath()); });
        } catch (Exception e) {
            tempFile.delete();
            mainHandler.post(() -> { if (listener != null) listener.onFailed(); });
        }
    }
}
