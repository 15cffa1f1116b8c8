package com.auto.cut.out.video.background.changer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. Its own working files live in its external files folder (the
 * internal one when there is no external storage); the exported videos go to DCIM/VideoFrame,
 * where the creations list looks for them.
 */
public class StorageUtils {

    // Exported videos: <external storage>/DCIM/VideoFrame, the folder Activity_Progress writes to.
    public static File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoFrame");

    // The app's own storage folder, created when missing.
    public static File getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static File getAppDir(Context context) {
        return getRootDir(context);
    }

    // Downloaded template videos, each stored under its file name.
    public static File getVideoDirectory(Context context) {
        return new File(getAppDir(context), "Templates");
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    // The overlay picture (stickers over a transparent frame) that FFmpeg lays over the video.
    public static File getOverlayFile(Context context) {
        return new File(new File(getAppDir(context), ".temp_Cut"), "overlay.png");
    }

    // Folder of the concat list that repeats the chosen music for the whole video.
    public static File getAudioListDir(Context context) {
        return new File(getAppDir(context), ".temp_audio_list");
    }

    public static File getOutputDir(Context context) {
        outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoFrame");
        return outputDir;
    }

    // Removes the export's working files: the overlay, the music list and the joined music.
    public static void clearTempFiles(Context context) {
        delete(getOverlayFile(context));
        delete(getAudioListDir(context));
        delete(new File(getAppDir(context), "audio.mp3"));
    }

    // Deletes a file, or a folder with everything in it. True when nothing is left.
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
