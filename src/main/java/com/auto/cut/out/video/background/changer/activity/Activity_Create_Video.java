/*
 * Hosts a screen where cut-out photo stickers sit over a looping video, get GPU image adjustments,
 * and are captured for export. The video comes from the video picker's result or the launching
 * intent. It plays from the video directory when a copy is already stored and is downloaded
 * otherwise. Photos from the photo picker go through foreground segmentation, and the cropped
 * foreground becomes a new sticker. dispatchTouchEvent hit-tests stickers before any child sees a
 * touch, and the focusable sticker counts as selected: its unfiltered bitmap is kept in the static
 * stickerBitmap and loaded into gpuImageView, and applyFilters writes the filtered result back
 * onto it. Export draws the sticker container into a bitmap scaled to the video size and starts
 * the progress screen with the video path and duration.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import c.b.c.h_2;
import c.m.b.r;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.common.PassThroughFilter;
import com.auto.cut.out.video.background.changer.util.StorageUtils;
import com.auto.cut.out.video.background.changer.download.VideoDownloadDialog;
import com.auto.cut.out.video.background.changer.download.VideoDownloader;
import com.auto.cut.out.video.background.changer.listener.DownloadListener;
import com.auto.cut.out.video.background.changer.listener.SeekBarListener;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.PhotoSelectionActivity;
import com.auto.cut.out.video.background.changer.sticker.BitmapUtils;
import com.auto.cut.out.video.background.changer.sticker.StickerCallback;
import com.auto.cut.out.video.background.changer.sticker.StickerView;
import com.auto.cut.out.video.background.changer.sticker.ViewUtils;
import com.google.android.gms.ads.AdView;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import d.f.b.b.a.p;

import e.a.a.a.a.c_2;
import e.a.a.a.a.e_2;
import e.a.a.a.a.f_2;
import e.a.a.a.a.g_2;
import e.a.a.a.a.j;
import e.a.a.a.a.k;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Activity_Create_Video extends h_2 implements View.OnClickListener {
    /**
     * Bundle keys that onSaveInstanceState uses for the picked photo's Uri and the cached preview
     * size.
     */
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    private static final String KEY_CUTCUT_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_CUTCUT_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";
    public GlobalAppData appData;
    public Bitmap mainBitmap;
    public StickerView selectedSticker;
    public RelativeLayout stickerContainer;
    public RelativeLayout stickerViewLayout;
    /**
     * Request code for the video picker started by videoButton. Its result sets the video path,
     * size and file name, then plays or downloads the video.
     */
    public int mainActivityRequest = 1000;
    /**
     * Selects which adjustment the slider edits and how updateSliderValue and updateEffectLabel
     * present it. The six adjustment buttons set 1 to 6. For any other value the label text is
     * left as it was and the number text is not changed.
     */
    public int editMode = 0;
    /**
     * Exposure and temperature are neutral at slider position 6, the middle of the 13 tick marks,
     * and applyFilters skips them there. Contrast, sharpen, highlight and shadow are neutral at 0.
     * These values live on the activity, so every sticker shares them.
     */
    public int exposureValue = 6;
    public int contrastValue = 0;
    public int sharpenValue = 0;
    public int highlightValue = 0;
    public int shadowValue = 0;
    public int temperatureValue = 6;
    public Button imageButton, videoButton, songButton, playButton;
    public Button exportButton;
    public RelativeLayout topLayout;
    public VideoView videoView;
    public FrameLayout videoContainer;
    /**
     * Unfiltered bitmap of the sticker selected last, loaded into gpuImageView on selection.
     * Cancel and the next selection put it back on selectedSticker, which drops any filter preview
     * that was not applied. Because it is static, every instance of this activity shares it.
     */
    public static Bitmap stickerBitmap;
    /**
     * Path of the photo picked last. addStickerFromBitmap stores it as the new sticker's tag.
     */
    public static String selectedPath;
    /**
     * videoAudioPlayer is the VideoView's own player, captured in onPrepared so its volume and
     * pause state can be controlled. musicPlayer plays the track from the music picker; it is
     * released when replaced and in onDestroy.
     */
    public MediaPlayer videoAudioPlayer, musicPlayer;

    public GPUImageView gpuImageView;
    /**
     * Request code for PhotoSelectionActivity. Its result runs segmentation on the picked photo.
     */
    public int photoSelectRequest = 2040;
    /**
     * Blocking progress dialog shown while a picked photo is segmented.
     */
    public Dialog progressDialog;
    /**
     * A new analyzer is created for each photo pick and is stopped in whichever segmentation
     * callback runs.
     */
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public ImageView previewImage;
    public Bitmap previewBitmap;
    public static Uri imageUri;
    /**
     * Filled from the preview's parent size on the first photo pick and reused afterwards, so
     * later layout size changes are not picked up. Each is written to the saved state when it is
     * set.
     */
    public Integer previewMaxWidth, previewMaxHeight;
    public Button exposureButton, contrastButton, sharpenButton, highlightButton, shadowButton, temperatureButton;
    public Button cancelFilterButton,applyFilterButton;
    public LinearLayout photoEffectLayout;
    public TextView effectNameText, sliderValueText;
    /**
     * Both are set from the same ViewUtils.getScreenSize call in onCreate, so they hold one value.
     */
    public int screenWidth, screenHeight;
    public SeekBar sliderBar;
    public RelativeLayout sliderLayout;
    /**
     * Slider geometry in pixels, set in onCreate: sliderSpacing is the gap between tick marks,
     * sliderCenterX is half of screenWidth, and thumbSize is the 30 dp thumb. updateSliderValue
     * places the value label from these.
     */
    public int sliderSpacing, sliderCenterX, thumbSize;
    /**
     * fileName names the video that playOrDownloadVideo looks for in the video directory.
     * videoPath is the path last given to playVideo; it stays null until then, and while it is
     * null the play button does nothing.
     */
    public String fileName, videoPath;
    public VideoDownloadDialog downloadFragment;
    /**
     * Export scales the captured frame to this size. Both the picker result and the intent default
     * it to 1280x720.
     */
    public int mediumVideoWidth, mediumVideoHeight;
    public String mediumVideoPath;
    public float videoDuration = 10; // default
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Frame captured on export, scaled to the video size. It is static, so it outlives this
     * activity, which finishes right after setting it.
     */
    public static Bitmap exportBitmap;
    /**
     * Set on ACTION_DOWN when a sticker took the touch. The matching ACTION_UP reads it to decide
     * whether a tap on the video area clears focus.
     */
    public boolean touchConsumed;
    /**
     * Double-tap state: the first body tap on a sticker arms doubleTapPending and stores its time,
     * and a second tap within 300 ms opens text editing.
     */
    public boolean doubleTapPending = false;
    public long lastTapTime;

    /**
     * Shows the name of the adjustment chosen by editMode. Any exception or OutOfMemoryError while
     * loading the string is swallowed, leaving the label unchanged.
     */
    public void updateEffectLabel() {
        try {
            if (editMode == 1) {
                effectNameText.setText(getResources().getString(R.string.editexposure));
            } else if (editMode == 2) {
                effectNameText.setText(getResources().getString(R.string.editcontrast));
            } else if (editMode == 3) {
                effectNameText.setText(getResources().getString(R.string.editsharpen));
            } else if (editMode == 4) {
                effectNameText.setText(getResources().getString(R.string.edithightlightsave));
            } else if (editMode == 5) {
                effectNameText.setText(getResources().getString(R.string.editshadowsave));
            } else if (editMode == 6) {
                effectNameText.setText(getResources().getString(R.string.edittemperature));
            } else if (editMode == 7) {
                effectNameText.setText(getResources().getString(R.string.editvignette));
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Moves the slider to value, prints the value and slides the label so it sits over the thumb.
     * Callers pass the stored value for the current editMode, so editMode must be set before this
     * runs.
     */
    public void updateSliderValue(int value) {
        try {
            sliderBar.setProgress(value);
            // Exposure and temperature print relative to their neutral 6: position 6 shows 0,
            // position 2 shows -4 and position 12 shows 6. The other adjustments print the raw
            // position.
            if (editMode == 1) {
                sliderValueText.setText(String.valueOf(value - 6));
            } else if (editMode == 2) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 3) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 4) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 5) {
                sliderValueText.setText(String.valueOf(value));
            } else if (editMode == 6) {
                sliderValueText.setText(String.valueOf(value - 6));
            } else if (editMode == 7) {
                sliderValueText.setText(String.valueOf(value));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderValueText.getLayoutParams();
            // The left margin starts at sliderCenterX minus the thumb size and moves one tick
            // spacing per step away from 6. With screenWidth 1080, a 90 px thumb and spacing 75,
            // value 8 gives 540 - 90 + 150 = 600. The offset always counts from 6, so a contrast
            // of 0 places the label six spacings left of centre, at 0 here.
            int centerLeft = sliderCenterX - thumbSize;
            layoutParams.setMargins(centerLeft + sliderSpacing * (value - 6), ViewUtils.dpToPx(this, 5), 0, 0);
            sliderValueText.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds one filter chain from the six adjustment values, leaving out each one at its neutral
     * value, and sets it on gpuImageView, which holds the selected sticker's unfiltered bitmap.
     * When every value is neutral, a PassThroughFilter replaces any earlier chain. The selected
     * sticker's bitmap is then replaced through gpuImageView.getGPUImage() and redrawn, while
     * stickerBitmap keeps the original for cancel. Exceptions are swallowed.
     */
    public void applyFilters() {
        try {
            Boolean subfilterEffected = false;
            e_2 filterGroup = new e_2();

            if (exposureValue != 6) {
                subfilterEffected = true;
                // This simplifies to 1 - (exposureValue - 6) * 0.1: position 8 gives 0.8 and
                // position 0 gives 1.6, so moving right lowers the number passed on.
                float exposure = 2.0f - (1.0f + ((exposureValue - 6) * .1f));
                f_2 exposureFilter = new f_2();
                exposureFilter.j = exposure;
                exposureFilter.i(exposureFilter.i, exposure);
                filterGroup.j(exposureFilter);
            }
            if (contrastValue != 0) {
                subfilterEffected = true;
                // Each step adds 0.1 to 1, so contrast 5 gives a ratio of 1.5.
                float contrastRatio = 1.0f + contrastValue * .1f;
                c_2 contrastFilter = new c_2();
                contrastFilter.j = contrastRatio;
                contrastFilter.i(contrastFilter.i, contrastRatio);
                filterGroup.j(contrastFilter);
            }
            if (sharpenValue != 0) {
                subfilterEffected = true;
                // The double literal is 0.1f widened to double, so sharpen 3 gives about 0.3.
                float sharpness = (float) (sharpenValue * 0.10000000149011612D);
                j sharpenFilter = new j();
                sharpenFilter.j = sharpness;
                sharpenFilter.i(sharpenFilter.i, sharpness);
                filterGroup.j(sharpenFilter);
            }
            // Highlight and shadow share one filter object, added when either is non-zero.
            // Highlight 5 gives 1 - 0.4 = 0.6 and shadow 5 gives 0.4, while the other side keeps
            // its neutral 1.0 or 0.
            if (highlightValue != 0 || shadowValue != 0) {
                subfilterEffected = true;
                float highlights = 1.0f - highlightValue * .08f;
                float shadow = shadowValue * .08f;
                g_2 highlightFilter = new g_2();
                highlightFilter.l = highlights;
                highlightFilter.i(highlightFilter.k, highlights);
                highlightFilter.j = shadow;
                highlightFilter.i(highlightFilter.i, shadow);
                filterGroup.j(highlightFilter);
            }
            if (temperatureValue != 6) {
                subfilterEffected = true;
                // Around 5000, steps below 6 count 200 each and steps above count 400. Position 3
                // gives 4400, 9 gives 6200, 0 gives 3800 and 12 gives 7400.
                int distance = temperatureValue - 6;
                int factor = (temperatureValue < 6) ? 200 : 400;
                float temperature = 5000.0f + distance * factor;
                k temperatureFilter = new k();
                temperatureFilter.j(temperature);
                filterGroup.j(temperatureFilter);
            }

            // Both branches refresh the selected sticker the same way; only the filter that is set
            // differs.
            if (subfilterEffected) {
                gpuImageView.setFilter(filterGroup);
                gpuImageView.a.requestRender();
                // selectedSticker can be null, for example after Apply; then only the view's
                // filter changes.
                if (this.selectedSticker != null) {
                    this.selectedSticker.bitmap = gpuImageView.getGPUImage().a();
                    this.selectedSticker.postInvalidate();
                }
            } else {
                gpuImageView.setFilter(new PassThroughFilter());
                gpuImageView.a.requestRender();
                if (this.selectedSticker != null) {
                    this.selectedSticker.bitmap = gpuImageView.getGPUImage().a();
                    this.selectedSticker.postInvalidate();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds a new StickerView that fills the container between the top and bottom of
     * rel_recyclerView, scales the image, then sets up the sticker's geometry so it starts
     * centred. A failure in the geometry setup is only logged, and the view has already been added
     * by then.
     */
    public final void addStickerFromBitmap(Bitmap stickerImage) {
        StickerView stickerView = new StickerView(this, true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
        stickerContainer.addView(stickerView, params);
        // The longer side is scaled to half of screenHeight, which holds the width of the square
        // working area, and the other side keeps the ratio: with 1080, an 800x600 image becomes
        // 540x405, so the sticker and its handles start inside that square.
        if (stickerImage.getWidth() >= stickerImage.getHeight()) {
            // Multiplying before dividing keeps integer precision: 540 * 600 / 800 = 405, whereas
            // 600 / 800 first would give 0. A 500x500 image becomes 540x540, so small images are
            // scaled up too.
            stickerImage = BitmapUtils.scaleBitmap(stickerImage, screenHeight / 2, (screenHeight / 2) * stickerImage.getHeight() / stickerImage.getWidth());
        } else {
            stickerImage = BitmapUtils.scaleBitmap(stickerImage, (screenHeight / 2) * stickerImage.getWidth() / stickerImage.getHeight(), screenHeight / 2);
        }

        // The sticker starts at scale 1 on the already scaled bitmap.
        stickerView.bitmap = stickerImage;
        stickerView.scale = 1;
        float bitmapWidth = stickerImage.getWidth();
        float bitmapHeight = stickerView.bitmap.getHeight();
        try {
            // Ten floats: the four corners clockwise from the top-left, then the centre, all in
            // bitmap coordinates. bounds holds the same rectangle.
            stickerView.corners = new float[10];
            stickerView.corners[0] = 0; // X1
            stickerView.corners[1] = 0; // Y1
            stickerView.corners[2] = bitmapWidth; // X2
            stickerView.corners[3] = 0; // Y2
            stickerView.corners[4] = bitmapWidth; // X3
            stickerView.corners[5] = bitmapHeight; // Y3
            stickerView.corners[6] = 0; // X4
            stickerView.corners[7] = bitmapHeight; // Y4
            stickerView.corners[8] = stickerView.bitmap.getWidth() / 2f; // Xc
            stickerView.corners[9] = stickerView.bitmap.getHeight() / 2f; // Yc
            stickerView.bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
            stickerView.mappedPoints = new float[10];
            stickerView.tempRect = new RectF();
            stickerView.matrix = new Matrix();
            // Translating by half the size difference centres the bitmap in a square of the screen
            // size: with 1080 and a 540x405 bitmap, it moves by 270 and 337.5.
            stickerView.matrix.postTranslate((ViewUtils.getScreenSize(stickerView.getContext()) - stickerView.bitmap.getWidth()) / 2f, (ViewUtils.getScreenSize(stickerView.getContext()) - stickerView.bitmap.getHeight()) / 2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerView.postInvalidate();
        // The tag is the path of the photo picked last, which the 2020 result reads back when
        // replacing this sticker.
        stickerView.setTag(selectedPath);
    }

    /**
     * An unfocusable sticker counts as unselected: dispatchTouchEvent honours its delete, flip,
     * edit and resize handles only while it is focusable. The photo effect panel is hidden only
     * when the container holds at least one StickerView.
     */
    public final void clearStickerFocus() {
        // Remove focus on all stickers present in the sticker container
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            try {
                if (stickerContainer.getChildAt(i) instanceof StickerView) {
                    stickerContainer.getChildAt(i).setFocusable(false); // Set focus to false
                    photoEffectLayout.setVisibility(View.INVISIBLE); // Hide photo effect layout
                }
            } catch (Exception e) {
                Log.i("Photos focus", e.getMessage());
            }
        }
        Log.e("Sticker Focus", "Sticker Focus");
    }

    /**
     * Shows the video view and loads videoPath into it. Playback starts and loops once the player
     * is prepared.
     */
    public void playVideo(String videoPath) {
        this.videoPath = videoPath;

        // Reset the listener before setting a new one to avoid multiple listeners.
        if (videoView != null) {
            videoView.setOnPreparedListener(null);
        }

        // Make container and video view ready to play video
        videoContainer.setBackgroundColor(Color.BLACK);
        videoView.setVisibility(View.VISIBLE);
        videoContainer.setBackgroundColor(Color.BLACK);

        // Set the video path
        this.videoPath = videoPath;
        videoView.setVideoPath(videoPath);

        // Set prepared listener to start video when ready
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                // Seconds with their fraction: 12750 ms gives 12.75. The value stays at the default
                // 10 until a video has prepared.
                videoDuration = mediaPlayer.getDuration() / 1000f; // video duration in seconds
                // Kept so the play button can mute this player when music is chosen, and so
                // onPause can pause it.
                videoAudioPlayer = mediaPlayer;
                videoAudioPlayer.start();
                videoAudioPlayer.setLooping(true);
            }});
    }

    /**
     * Plays the stored copy when a file named fileName exists in the video directory; otherwise it
     * downloads videoPath and shows a progress dialog that cannot be cancelled. The check uses
     * fileName, not the given path, so callers must set fileName first, as both callers here do.
     */
    public void playOrDownloadVideo(String videoPath) {
        // If the video is already stored then play it from there,
        // otherwise download it and show the progress
        try {
            String path = StorageUtils.getVideoDirectory(this).getAbsolutePath() + "/" + fileName;
            File videoFile = new File(path);
            if (videoFile.exists()) {
                // An IllegalStateException from playback shows a message and then falls through to
                // the download. Any other exception while checking the file also falls through.
                try {
                    playVideo(videoFile.getAbsolutePath());
                    return;
                } catch (IllegalStateException illegalStateException) {
                    Toast.makeText(this, "something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
        }

        // Download video and show download progress
        try {
            // Create a new dialog fragment and show it
            downloadFragment = new VideoDownloadDialog();
            r manager = this.z();
            downloadFragment.f0 = false;
            downloadFragment.g0 = true;
            c.m.b.a_2 transaction = new c.m.b.a_2(manager);
            transaction.e(0, downloadFragment, "video_download_process_from_video_picker", 1);
            transaction.d(false);

            // Start downloading the video
            final VideoDownloader downloader = new VideoDownloader(this, videoPath, "/.temp/");
            // The download starts before the downloader and its listener are attached to the
            // dialog.
            downloader.start();

            // Attach the downloader to the dialog and keep the dialog open
            downloadFragment.downloader = downloader;
            downloadFragment.Z = false;
            Dialog dialog = downloadFragment.d0;
            // While the dialog exists, back presses and outside touches cannot close it.
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            downloader.listener = new DownloadListener(this, downloader);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Hit-tests stickers before any child view sees the event, so sticker handles and selection
     * work even over other views. The result of super is returned; if super throws, the event is
     * reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchConsumed = false;
            // The sticker hit tests below use these adjusted coordinates, while the ACTION_UP
            // check uses the raw event position.
            final int x = (int) ev.getX() - c.t.b_2.r(stickerContainer);
            final int y = (int) ev.getY() - c.t.b_2.s(stickerContainer);
            // Scans from the last child, which draws on top, so the topmost sticker under the
            // finger wins.
            for (int i = (stickerContainer.getChildCount() - 1); i >= 0; i--) {
                try {
                    if (stickerContainer.getChildAt(i) instanceof StickerView) {
                        final StickerView stickerView = (StickerView) stickerContainer.getChildAt(i);
                        // Delete, flip, resize and body hits stop the scan. An edit hit does not
                        // break, so stickers below it are still tested.
                        if (stickerView.hitDelete(x, y) && stickerView.isFocusable()) {
                            touchConsumed = true;
                            break;
                        }
                        if (stickerView.hitFlip(x, y) && stickerView.isFocusable()) {
                            touchConsumed = true;
                            break;
                        }
                        if (stickerView.hitEdit(x, y) && stickerView.isFocusable()) {
                            touchConsumed = true;
                            if (!stickerView.getText().equals("")) {
                                stickerView.setEdit(true);
                            }
                        } else {
                            if (stickerView.hitResize(x, y) && stickerView.isFocusable()) {
                                touchConsumed = true;
                                break;
                            }
                            if (stickerView.getContentRect().contains(x, y)) {
                                touchConsumed = true;
                                // Tapping the body of an unselected sticker selects it. Focus is
                                // cleared everywhere, the previous selection gets its unfiltered
                                // bitmap back, and the new sticker's bitmap goes to gpuImageView
                                // for filtering.
                                if (!stickerView.isFocusable()) {
                                    // Remove focus from all stickers
                                    clearStickerFocus();

                                    if (stickerBitmap != null) {
                                        if (selectedSticker != null) {
                                            // Reverting here drops a filter preview that was not
                                            // applied. Apply avoids this by clearing
                                            // selectedSticker first.
                                            selectedSticker.bitmap = stickerBitmap;
                                            selectedSticker.postInvalidate();
                                            // Remove focus on all sticker layers
                                            clearStickerFocus();
                                        }
                                    }

                                    // Select the tapped sticker
                                    selectedSticker = stickerView;
                                    selectedSticker.setCallbackListener(new StickerCallback() {});
                                    if (selectedSticker.bitmap != null) {
                                        stickerBitmap = selectedSticker.bitmap;
                                        gpuImageView.setImage(stickerBitmap);
                                    }
                                    stickerView.setFocusable(true);

                                    // Make the photo effect layout visible
                                    photoEffectLayout.setVisibility(View.VISIBLE);

                                    // Make sure the tapped sticker view comes in front.
                                    stickerView.bringToFront();
                                }

                                // If stickerView is already in focus then also check for double tap
                                if (doubleTapPending && (System.currentTimeMillis() - lastTapTime <= 300)
                                ) {
                                    // Simulate double tap and do the desired operation.
                                    doubleTapPending = false; // If user increase to triple tap we don't want second double tap
                                    if (!stickerView.getText().equals("")) {
                                        stickerView.setEdit(true);
                                    }
                                } else {
                                    doubleTapPending = true;
                                    lastTapTime = System.currentTimeMillis();
                                }
                                break; // the sticker on top takes the tap
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        }
        // On release, a touch that no sticker took and that lies in the video area clears sticker
        // focus. The rectangle runs from x 0 to the sum of the video view's and top layout's right
        // edges, and reaches 200 pixels below the sum of their bottoms.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Rect imageViewRect = new Rect(
                    0,
                    videoView.getTop() + topLayout.getTop(),
                    videoView.getRight() + topLayout.getRight(),
                    videoView.getBottom() + topLayout.getBottom() + 200);

            // Defocus stickers when the video area is tapped
            if (!touchConsumed && imageViewRect.contains((int) ev.getX(), (int) ev.getY())) {
                // Remove focus from all stickers
                clearStickerFocus();
            }
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    // Handles the results of the music, video and photo pickers
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing to do when the pick was cancelled
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Music selected
        if (requestCode == 101 && resultCode == RESULT_OK
        ) {
            // The flag is set even when no track is stored. It makes the play button mute the
            // video's own sound.
            appData.isMusicSelected = true;
            final MediaItem mediaItem = appData.selectedMusic;

            if (mediaItem != null) {
                if (musicPlayer != null) {
                    musicPlayer.release(); // the music chosen before
                }
                // The new track loops, and the play click below starts it if it is not playing.
                musicPlayer = MediaPlayer.create(this, Uri.parse(mediaItem.path));
                musicPlayer.setLooping(true);
                try {
                    musicPlayer.prepare();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
                playButton.performClick(); // the video starts again with the chosen music
            }
            return;
        }
        // Video picker result: resets isVideoMode, which videoButton set before opening the
        // picker, and stores the path, size and file name before playing or downloading.
        if (requestCode == mainActivityRequest && resultCode == RESULT_OK) {
            if (data != null) {
                GlobalAppData.isVideoMode = false;
                mediumVideoPath = data.getExtras().getString("video_medium");
                // Missing size extras default to 1280x720, the size export scales to.
                mediumVideoWidth = data.getIntExtra("video_width_medium", 1280);
                mediumVideoHeight = data.getIntExtra("video_height_medium", 720);
                data.getIntExtra("video_size_medium", 3476578);
                fileName = data.getExtras().getString("File_Name");
                VideoDownloader.currentFileName = fileName;
                // Ensures the video directory exists before playOrDownloadVideo looks in it.
                if (!StorageUtils.getVideoDirectory(this).exists()) {
                    StorageUtils.getVideoDirectory(this).mkdirs();
                }

                // Create video view and play video
                playOrDownloadVideo(mediumVideoPath);
            }
        }
        // Request 2020 replaces the selected sticker with a new one built from stickerBitmap. The
        // old view is hidden, reported to StickerView.removedListener when one is set, and
        // detached before the new sticker is added.
        if (requestCode == 2020 && resultCode == RESULT_OK) {
            if (data != null) {
                if (selectedSticker != null) {
                    selectedPath = (String) selectedSticker.getTag(); // the new sticker keeps the photo's path
                    selectedSticker.setVisibility(View.GONE);
                    if (StickerView.removedListener != null) {
                        StickerView.removedListener.onStickerRemoved(selectedSticker);
                    }
                    ((ViewGroup) selectedSticker.getParent()).removeView(selectedSticker);
                }
                if (stickerBitmap != null) {
                    addStickerFromBitmap(stickerBitmap);
                    // stickerBitmap also becomes mainBitmap and gpuImageView's image.
                    mainBitmap = stickerBitmap;
                    if (gpuImageView != null) {
                        gpuImageView.setImage(mainBitmap);
                    }
                }
            }
        }
        // Photo picker result: shows the blocking dialog, loads a preview of the picked file and
        // runs foreground segmentation on it asynchronously. The success callback crops the
        // foreground and adds it as a sticker.
        if (requestCode == photoSelectRequest && resultCode == RESULT_OK) {
            if (data != null) {
                // The dialog cannot be dismissed by back or outside touch. It stays until the
                // segmentation callbacks, or a photo that can't be read, close it.
                this.progressDialog = new Dialog(this, R.style.AlertDialogDanger);
                this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //使背景透明
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setContentView(R.layout.cutcut_progressview);

                progressDialog.show();
                // The picked file's path becomes selectedPath, so the resulting sticker is tagged
                // with it.
                selectedPath = data.getStringExtra("imgUrl");
                File file = new File(selectedPath);
                imageUri = Uri.fromFile(file);

                if (imageUri != null) {
                    // The first pick measures the preview's parent and caches that size; later
                    // picks reuse the cached values.
                    Integer width = previewMaxWidth;
                    if (width == null) {
                        width = ((View) previewImage.getParent()).getWidth();
                        previewMaxWidth = width;
                    }
                    Integer height = previewMaxHeight;
                    if (height == null) {
                        height = ((View) previewImage.getParent()).getHeight();
                        previewMaxHeight = height;
                    }
                    Log.i("Activity_Create_Video", "height " + previewMaxHeight + ", width " + previewMaxWidth);
                    Pair<Integer, Integer> targetedSize = new Pair<>(width, height);
                    int targetWidth = targetedSize.first;
                    // The limits are twice the cached preview size: a 1000x800 parent gives
                    // 2000x1600.
                    int maxWidth = 2 * targetWidth;
                    int targetHeight = targetedSize.second;
                    int maxHeight = 2 * targetHeight;
                    previewBitmap = c.t.b_2.C(this, imageUri, maxWidth, maxHeight);
                    previewImage.setImageBitmap(previewBitmap);
                }
                // Exact mode with analyzer type 0. A fresh analyzer is made for each pick.
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0)
                        .setExact(true).create();
                segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                if (previewBitmap != null) {
                    Log.i("Activity_Create_Video", "width " + previewBitmap.getWidth() + ", height " + previewBitmap.getHeight());
                    MLFrame frame = new MLFrame.Creator().setBitmap(previewBitmap).create();
                    Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);
                    task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation segmentation) {
                            try {
                                // The analyzer is stopped before the result is used, in both
                                // callbacks.
                                segmentationAnalyzer.stop(); // this pick's analyzer is done
                            } catch (IOException ignored) {
                            }
                            // A success without a foreground bitmap falls through to the Fail
                            // message below.
                            if (segmentation != null && segmentation.getForeground() != null) {
                                Bitmap foreground = segmentation.getForeground();
                                MainActivity.cutoutBitmap = foreground;
                                // Crop the foreground to the bounds of its non-transparent pixels
                                int minX = foreground.getWidth();
                                int maxX = 0;
                                int minY = foreground.getHeight();
                                int maxY = 0;
                                for (int x = 0; x < foreground.getWidth(); x++) {
                                    for (int y = 0; y < foreground.getHeight(); y++) {
                                        if (foreground.getPixel(x, y) != 0) {
                                            if (minY > y) {
                                                minY = y;
                                            }
                                            if (maxY < y) {
                                                maxY = y;
                                            }
                                            if (minX > x) {
                                                minX = x;
                                            }
                                            if (maxX < x) {
                                                maxX = x;
                                            }
                                        }
                                    }
                                }
                                // When no pixel is non-zero, minX stays at the width and maxX at
                                // 0, so width is at most 0 and the uncropped foreground is kept.
                                int width = maxX - minX + 1;
                                int height = maxY - minY + 1;
                                if (width > 0 && height > 0) {
                                    // The result is stored in MainActivity.cutoutBitmap, which
                                    // onCreate also reads to seed the first sticker.
                                    MainActivity.cutoutBitmap = Bitmap.createBitmap(foreground, minX, minY, width, height);
                                } else {
                                    MainActivity.cutoutBitmap = foreground;
                                }
                                // The dialog closes before the sticker is added, and only if it is
                                // still showing.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (MainActivity.cutoutBitmap != null) {
                                    addStickerFromBitmap(MainActivity.cutoutBitmap);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception fail) {
                            try {
                                segmentationAnalyzer.stop(); // this pick's analyzer is done
                            } catch (IOException ignored) {
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

                        }
                    });
                    // The callbacks finish the job, so the dialog stays up here.
                    return;
                }
                // Without a preview bitmap no analysis runs; the dialog is closed and the user is
                // asked to pick a picture.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_video);

        // Resets the music flag so the play button does not mute the video until a track is chosen
        // on this screen.
        appData = GlobalAppData.instance;
        appData.isMusicSelected = false;

        GlobalAppData.isPhotoMode = false;


        // Ensures a .temp_Cut directory exists inside the cache directory.
        File cacheBase = StorageUtils.getCacheDirectory(this);
        File tempBaseDir = new File(cacheBase, ".temp_Cut");
        final String tempDirPath = tempBaseDir.getAbsolutePath();

        File dir = new File(tempDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // region Ads Initialisation
        try {
            d.f.b.a.j1.g_2.n(this, new d.f.b.b.a.y.c_2() {
                @Override
                public void a(d.f.b.b.a.y.b_2 initializationStatus) {
                }
            });

            ArrayList<String> testDeviceIds = new ArrayList<>();
            d.f.b.a.j1.g_2.r(new p(-1, -1, null, testDeviceIds));
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // Posted so the banner is built after the container has had a chance to lay out. A
            // width of zero still falls back to the screen width.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    adView = new AdView(Activity_Create_Video.this);
                    adView.setAdUnitId(Activity_Create_Video.this.getResources().getString(R.string.ads_banners));
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                    // Adaptive banner width in dp, falling back to the screen width
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // Pixels divided by density give dp, truncated by the int cast: 1080 px at
                    // density 2.75 gives 392.
                    float density = outMetrics.density;
                    float adWidthPixels = adContainer.getWidth();
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }
                    d.f.b.b.a.g_2 adSize = d.f.b.b.a.g_2.a(Activity_Create_Video.this, (int) (adWidthPixels / density));
                    adView.setAdSize(adSize);
                    d.f.b.b.a.f_2.a_2 builder =
                            new d.f.b.b.a.f_2.a_2();
                    d.f.b.b.a.f_2 adRequest = new d.f.b.b.a.f_2(builder);
                    adView.b(adRequest);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // endregion

        screenWidth = ViewUtils.getScreenSize(this);
        screenHeight = ViewUtils.getScreenSize(this);

        Intent intent = getIntent();

        // The launching intent must carry extras, since getExtras() is dereferenced for the photo
        // path, video path and file name.
        selectedPath = intent.getExtras().getString("Selected_Path");
        mediumVideoPath = intent.getExtras().getString("video_medium");
        mediumVideoWidth = intent.getIntExtra("video_width_medium", 1280);
        mediumVideoHeight = intent.getIntExtra("video_height_medium", 720);
        intent.getIntExtra("video_size_medium", 3476578);

        previewImage = (ImageView) findViewById(R.id.previewPane);

        photoEffectLayout = (LinearLayout) findViewById(R.id.photoeffect);
        photoEffectLayout.setVisibility(View.INVISIBLE);

        videoContainer = (FrameLayout) findViewById(R.id.frameLayout2);
        videoView = (VideoView) findViewById(R.id.video_view);
        topLayout = (RelativeLayout) findViewById(R.id.relative_top);
        exportButton = (Button) findViewById(R.id.export);
        stickerContainer = (RelativeLayout) findViewById(R.id.pcpe_editor_main_btm);
        stickerViewLayout = (RelativeLayout) findViewById(R.id.pcpe_editor_rel_stickerview);

        imageButton = (Button) findViewById(R.id.imagebuttons);
        videoButton = (Button) findViewById(R.id.videobuttons);
        songButton = (Button) findViewById(R.id.songbuttons);
        playButton = (Button) findViewById(R.id.playbuttons);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuview);

        // A cut-out left by an earlier segmentation seeds gpuImageView here and, further down, the
        // first sticker.
        if (MainActivity.cutoutBitmap != null) {
            mainBitmap = MainActivity.cutoutBitmap;
            gpuImageView.setImage(mainBitmap);
        }

        exposureButton = (Button) findViewById(R.id.ivchangeexposure);
        contrastButton = (Button) findViewById(R.id.ivchangecontrast);
        sharpenButton = (Button) findViewById(R.id.ivchangesharpen);
        temperatureButton = (Button) findViewById(R.id.ivchangetemperature);
        highlightButton = (Button) findViewById(R.id.ivchangehighlight);
        shadowButton = (Button) findViewById(R.id.ivchangeshadow);

        cancelFilterButton = (Button) findViewById(R.id.cancel_Fillter);
        applyFilterButton = (Button) findViewById(R.id.Apply_final_filter);

        effectNameText = (TextView) findViewById(R.id.txt_effect_name);
        sliderValueText = (TextView) findViewById(R.id.tvslider);
        sliderBar = (SeekBar) findViewById(R.id.sbslider);
        sliderLayout = (RelativeLayout) findViewById(R.id.rlslider);

        try {
            Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);
            Bitmap slideSmall = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);
            // The thumb is 30 dp and each tick a third of that. At density 3 the thumb is 90 px
            // and ticks are 30 px placed 120 px down, with the first at 75 px. On a 1080 px screen
            // the ticks are spaced (1080 - 180) / 12 = 75 px.
            int actualSize = ViewUtils.dpToPx(this, 30);
            thumbSize = actualSize;
            sliderBar.setThumb(new BitmapDrawable(getResources(), BitmapUtils.scaleBitmap(thumbImage, actualSize, actualSize)));

            int slideSmallSize = actualSize / 3;
            int topMargin = actualSize + slideSmallSize;
            int pxPadding = actualSize - slideSmallSize / 2;
            sliderCenterX = screenWidth / 2;
            // Integer division truncates: on a 1000 px screen the spacing is 68, so the 13th tick
            // starts at 75 + 12 × 68 = 891.
            sliderSpacing = (screenWidth - actualSize * 2) / 12;

            // Tick marks under the slider
            for (int i = 0; i < 13; ++i) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(slideSmallSize, slideSmallSize);
                params.setMargins(pxPadding, topMargin, 0, 0);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(slideSmall);
                sliderLayout.addView(imageView);

                pxPadding += sliderSpacing;
            }

            // Brought to the front after the ticks are added, so the bar stays above them.
            sliderBar.bringToFront();
            // Slider changes go to SeekBarListener, which receives this activity.
            sliderBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        } catch (Exception e) {
        }

        // Starts in exposure mode, showing its stored value.
        editMode = 1;
        updateSliderValue(exposureValue);
        updateEffectLabel();

        // Each adjustment button sets editMode before refreshing the slider, because
        // updateSliderValue reads editMode to format the number.
        exposureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected sticker's unfiltered bitmap is reloaded into gpuImageView before
                // switching back to exposure.
                if (stickerBitmap != null) {
                    gpuImageView.setImage(stickerBitmap);
                }
                editMode = 1;
                updateSliderValue(exposureValue);
                updateEffectLabel();
            }
        });

        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 2;
                updateSliderValue(contrastValue);
                updateEffectLabel();
            }
        });

        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 3;
                updateSliderValue(sharpenValue);
                updateEffectLabel();
            }
        });

        highlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 4;
                updateSliderValue(highlightValue);
                updateEffectLabel();
            }
        });

        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 5;
                updateSliderValue(shadowValue);
                updateEffectLabel();
            }
        });

        temperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 6;
                updateSliderValue(temperatureValue);
                updateEffectLabel();
            }
        });

        // Cancel puts the unfiltered bitmap back on the selected sticker and clears focus.
        // selectedSticker and the adjustment values stay as they are.
        cancelFilterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (stickerBitmap != null) {
                    if (selectedSticker != null) {
                        selectedSticker.bitmap = stickerBitmap;
                        selectedSticker.postInvalidate();
                        // Remove focus on all sticker layers
                        clearStickerFocus();
                    }
                }
            }
        });

        // Apply keeps the filtered bitmap: with selectedSticker cleared, the next selection in
        // dispatchTouchEvent has nothing to revert.
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSticker = null;
                // Remove focus from all stickers
                clearStickerFocus();
            }
        });

        stickerViewLayout.setOnClickListener(this);
        // Export button
        exportButton.setOnClickListener(this);

        // File name of the selected video
        fileName = intent.getExtras().getString("File_Name");

        VideoDownloader.currentFileName = fileName;
        if (!StorageUtils.getVideoDirectory(this).exists()) {
            StorageUtils.getVideoDirectory(this).mkdirs();
        }

        // Create video view and play video
        playOrDownloadVideo(mediumVideoPath);

        // Added after playback starts. The sticker uses the same cut-out that was loaded into
        // gpuImageView above.
        if (MainActivity.cutoutBitmap != null) {
            addStickerFromBitmap(MainActivity.cutoutBitmap);
        }

        // Photo Video Song Play Buttons Click Listener
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove focus from all stickers
                clearStickerFocus();

                Intent intent = new Intent(Activity_Create_Video.this, PhotoSelectionActivity.class);
                startActivityForResult(intent, photoSelectRequest);
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove focus from all stickers
                clearStickerFocus();

                //Check the Internet Connection
                GlobalAppData.isVideoMode = true;
                if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                    Intent intent = new Intent(Activity_Create_Video.this, MainActivity.class);
                    startActivityForResult(intent, mainActivityRequest);
                } else {
                    Toast.makeText(Activity_Create_Video.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
                }
            }
        });

        songButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove focus from all stickers
                clearStickerFocus();
                Intent intent = new Intent(Activity_Create_Video.this, MusicSelectionActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        // Restarts the video from 0 once a path is loaded. With music chosen, the video's own
        // player is muted and the track resumes from wherever it stopped, since it is never
        // seeked. The final checks start whichever player is still idle.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove focus from all stickers
                clearStickerFocus();
                if (videoPath != null) {
                    videoView.seekTo(0);
                    videoView.start();

                    // With music selected, the video's own sound is muted.
                    if (appData.isMusicSelected) {
                        if (videoAudioPlayer != null) {
                            videoAudioPlayer.setVolume(0, 0);
                        }
                        if (musicPlayer != null && !musicPlayer.isPlaying()) {
                            musicPlayer.start();
                        }
                    }
                    if (videoAudioPlayer != null && !videoAudioPlayer.isPlaying()) {
                        videoAudioPlayer.start();
                    }
                    if (videoView != null && !videoView.isPlaying()) {
                        videoView.start();
                    }
                }
            }
        });
        // Runs once with every value neutral, which sets a PassThroughFilter.
        applyFilters();

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (adView != null) {
                adView.c();
            }
        } catch (Exception ignored) {
        }

        // Pauses the video, its own player and, if one was chosen, the music. onResume does not
        // restart them.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (videoAudioPlayer != null && videoAudioPlayer.isPlaying()) {
            videoAudioPlayer.pause();
        }
        if (appData.isMusicSelected) {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (adView != null) {
                adView.d();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only the music restarts here, whether or not the flag is set. The video stays paused
        // until the play button is pressed.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.a();
            }
        } catch (Exception ignored) {
        }
        // Only the music player is released here; videoAudioPlayer belongs to the VideoView.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The Uri is always written, even when null; the sizes are written only when cached.
        outState.putParcelable(KEY_CUTCUT_URI, imageUri);
        if (null != previewMaxWidth) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, previewMaxWidth);
        }
        if (null != previewMaxHeight) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, previewMaxHeight);
        }
    }

    // Handles clicks on the export button and on the sticker area.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.export:
                // Clearing focus first means the stickers are captured unselected.
                clearStickerFocus();
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.pcpe_editor_main_btm);
                    // Captures the sticker container at its laid-out size. A zero width or height
                    // makes createBitmap throw, which the catch swallows, so nothing happens.
                    Bitmap exportMainBitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    relativeLayout.draw(new Canvas(exportMainBitmap));
                    exportBitmap = exportMainBitmap;
                    // Scaled without filtering to the video size, ignoring aspect ratio: with the
                    // default sizes, a 1080x1080 capture becomes 1280x720.
                    exportBitmap = Bitmap.createScaledBitmap(exportMainBitmap, mediumVideoWidth, mediumVideoHeight, false);

                    if (exportBitmap != null) {
                        Intent intent = new Intent(getApplicationContext(), Activity_Progress.class);
                        // The progress screen gets the playing video's path and its duration in
                        // seconds, which is still 10 if no video has prepared.
                        intent.putExtra("currentVideoPath", videoPath);
                        intent.putExtra("toatalSecond", videoDuration);
                        intent.putExtra("videoPath", (String) null);

                        // This activity finishes right after starting the progress screen.
                        startActivity(intent);

                        // Finish this activity
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
                break;
            // Tapping the sticker area's background clears sticker focus.
            case R.id.pcpe_editor_rel_stickerview:
                clearStickerFocus();
                break;
        }
    }

}
