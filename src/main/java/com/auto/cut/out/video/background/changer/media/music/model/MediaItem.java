package com.auto.cut.out.video.background.changer.media.music.model;

/**
 * A music track: listed by the music screen, and the chosen music that the editor plays and the
 * export mixes in.
 */
public class MediaItem {
    // The file's absolute path.
    public String path;
    // Length in milliseconds.
    public long duration;
    // The name shown in the list.
    public String name;
}
