package com.auto.cut.out.video.background.changer.model;

/**
 * One template video of a category, as read from assets/Data/<category>.txt. videoTiny is the
 * small preview played in the picker's bottom sheet; videoMedium (with its size and byte count) is
 * the version the editor downloads and uses.
 */
public class PixabayVideo {
    public int id;
    public boolean isPro;
    public String category;
    public String pictureId;
    public String videoTiny;
    public String videoMedium;
    public int videoWidthMedium;
    public int videoHeightMedium;
    public int videoSizeMedium;
}
