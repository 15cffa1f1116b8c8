package com.auto.cut.out.video.background.changer.listener;

import android.widget.Toast;

import com.auto.cut.out.video.background.changer.activity.Activity_Create_Video;
import com.auto.cut.out.video.background.changer.download.VideoDownloadDialog;
import com.auto.cut.out.video.background.changer.download.VideoDownloader;

/** Follows a template video's download for the editor: shows its progress, then plays it. */
public class DownloadListener {
    public final Activity_Create_Video activity;
    public final VideoDownloader downloader;
    /** The progress dialog of this download (the editor's at the time the download starts). */
    public final VideoDownloadDialog dialog;

    public DownloadListener(Activity_Create_Video activity, VideoDownloader downloader) {
        this.activity = activity;
        this.downloader = downloader;
        this.dialog = activity.downloadFragment;
    }

    public void onProgress(int percent) {
        if (dialog != null) {
            dialog.setProgress(percent);
        }
    }

    public void onDownloaded(String path) {
        closeDialog();
        if (!activity.isFinishing()) {
            activity.playVideo(path);
        }
    }

    public void onFailed() {
        closeDialog();
        Toast.makeText(activity.getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }
}
