package com.auto.cut.out.video.background.changer.media.video.model;

/**
 * One saved video of My Creations, as read from MediaStore.
 */
public class PublishedVideo {
    public String title;
    // Length in milliseconds.
    public long durationMs;
    // The video file's path; its first frame is the thumbnail and the player opens it.
    public String path;
    // When it was taken, in milliseconds since the epoch.
    public long timestampMs;
}
