package com.auto.cut.out.video.background.changer.sticker;

/** Told of what happens to a sticker; the editor passes one when it selects a sticker. */
public interface StickerCallback {

    /** The sticker was deleted and is about to leave its parent. */
    default void onStickerRemoved(StickerView sticker) {
    }
}
