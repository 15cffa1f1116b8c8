/*
 * Drives the video editor screen, Activity_Create_Video, under Robolectric. open seeds a grey
 * cut-out bitmap and a template intent, builds the activity, and keeps its first sticker and the
 * sticker area's window position in fields. touch, tap and rect rely on those fields. Results from
 * other screens are simulated by checking the started intent with started and then calling
 * receiveResult. Players are made ready with prepared, and background work is awaited with
 * waitFor, which idles the main looper between sleeps. Static fields such as cutoutBitmap,
 * stickerBitmap and exportBitmap carry bitmaps between the test and the activity.
 */
package com.auto.cut.out.video.background.changer.activity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.common.PassThroughFilter;
import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.PhotoSelectionActivity;
import com.auto.cut.out.video.background.changer.sticker.StickerView;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import e.a.a.a.a.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class EditorTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Whether Love_1.mp4 exists in the app's video directory decides if open plays the template at
     * once or has to fetch it from the URL.
     */
    File dir = StorageUtils.getVideoDirectory(app), video = new File(dir, "Love_1.mp4");
    Activity_Create_Video a;
    StickerView s;
    /**
     * Window position of the sticker area, filled in by open; touch adds it so that coordinates
     * can be given relative to that area.
     */
    int[] loc = new int[2];

    static Intent template(String name, String url) {
        return new Intent().putExtra("video_medium", url).putExtra("File_Name", name).putExtra("video_width_medium", 640)
                .putExtra("video_height_medium", 360).putExtra("video_size_medium", 1000).putExtra("Selected_Path", "/sdcard/p.jpg");
    }

    /** The editor on template Love_1 (stored or not) with a 200x300 grey cut-out. */
    void open(boolean stored, String url) throws Exception {
        // A 10-byte file is enough for the template to count as stored; open(false, url) leaves
        // the file absent, so it must come from url.
        if (stored) write(video, new byte[10]);
        Bitmap cut = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.rgb(100, 120, 140));
        MainActivity.cutoutBitmap = cut;
        // Static fields outlive a single test, so both bitmaps are set here rather than left at
        // earlier values.
        Activity_Create_Video.stickerBitmap = null;
        a = Robolectric.buildActivity(Activity_Create_Video.class, template("Love_1.mp4", url).setClass(app, Activity_Create_Video.class)).setup().get();
        idle();
        // The cut-out appears as the first sticker in the container.
        s = stickers().get(0);
        a.stickerContainer.getLocationInWindow(loc);
    }

    static void write(File f, byte[] bytes) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 500 rounds of 20 ms, about 10 seconds, idling the main looper each round so
        // that results posted from background threads run. The final assert fails if the condition
        // never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { Thread.sleep(20); idle(); }
        assertTrue(done.getAsBoolean());
    }

    List<StickerView> stickers() {
        List<StickerView> l = new ArrayList<>();
        // Only StickerView children are collected; other children of the container are skipped.
        for (int i = 0; i < a.stickerContainer.getChildCount(); i++)
            if (a.stickerContainer.getChildAt(i) instanceof StickerView) l.add((StickerView) a.stickerContainer.getChildAt(i));
        return l;
    }

    /** A finger down at (x, y) of the sticker area, moved by (dx, dy), and lifted. */
    void touch(float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN is 0, so only MOVE (2) and UP (1) get the dx, dy offset: the finger goes
        // down at (x, y) and lifts at (x+dx, y+dy). With dx and dy both 0 this is a tap.
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            a.dispatchTouchEvent(MotionEvent.obtain(t, t, act, x + loc[0] + (act > 0 ? dx : 0), y + loc[1] + (act > 0 ? dy : 0), 0));
        idle();
    }

    void tap(StickerView v) { touch(rect(v).centerX(), rect(v).centerY(), 0, 0); }

    /**
     * A copy of the sticker's content rectangle, in the same sticker-area coordinates that touch
     * takes.
     */
    static RectF rect(StickerView v) { return new RectF(v.getContentRect()); }

    void click(int id) { a.findViewById(id).performClick(); idle(); }

    /** The video view's player reports itself prepared with a video of `ms` milliseconds. */
    void prepared(int ms) throws Exception {
        String path = video.getAbsolutePath();
        // Registers a duration for the template path; the shadow player needs media info for a
        // source before setDataSource accepts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        // Calls the listener the activity set on its video view directly with this player, as if
        // the view had prepared it.
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(mp);
    }

    IntentForResult started(Class<?> c, int request) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Joins class name and request code into one string so a single assert checks both, for
        // example the MainActivity class name followed by 1000.
        assertEquals(c.getName() + request, r.intent.getComponent().getClassName() + r.requestCode);
        return r;
    }

    @Test
    public void storedTemplatePlays_playRestartsIt() throws Exception {
        open(true, "file:///nowhere/x.mp4");
        assertEquals(video.getAbsolutePath(), shadowOf(a.videoView).getVideoPath());
        // A stored template needs no download, so no download fragment exists.
        assertNull(a.downloadFragment);
        prepared(12750);
        assertTrue(a.videoAudioPlayer.isPlaying() && a.videoAudioPlayer.isLooping());
        a.videoView.seekTo(4000);
        a.videoView.pause();
        click(R.id.playbuttons);
        // Play after a pause at 4000 ms restarts the video from 0 instead of resuming it.
        assertEquals(0, a.videoView.getCurrentPosition());
        assertTrue(a.videoView.isPlaying());
    }

    @Test
    public void missingTemplateIsDownloadedWithProgressThenPlayed_failedDownloadSaysSo() throws Exception {
        byte[] bytes = new byte[300000];
        // Seeded random bytes make the 300000-byte source the same on every run, so the downloaded
        // copy can be compared byte for byte.
        new Random(1).nextBytes(bytes);
        File src = new File(app.getCacheDir(), "src.mp4");
        write(src, bytes);
        open(false, src.toURI().toString());
        // Waits until the editor records a video path, which it does after the download completes.
        waitFor(() -> a.videoPath != null);
        assertArrayEquals(bytes, Files.readAllBytes(video.toPath()));
        assertEquals(video.getAbsolutePath(), shadowOf(a.videoView).getVideoPath());
        Dialog d = ShadowDialog.getLatestDialog(); // the progress dialog: shown, not cancelable, closed at 100%
        // The percent text sits in the latest dialog's window, which shows that this dialog is the
        // download progress.
        assertSame(d.getWindow().getDecorView(), a.downloadFragment.percentText.getRootView());
        assertEquals("100%", a.downloadFragment.percentText.getText().toString());
        assertFalse(shadowOf(d).isCancelable() || d.isShowing());
        // a picked template whose download fails
        click(R.id.videobuttons);
        // A second template whose URL points nowhere; the failure must leave no partial file and
        // keep the previous video path.
        shadowOf(a).receiveResult(started(MainActivity.class, 1000).intent, RESULT_OK, template("Gone.mp4", "file:///nowhere/gone.mp4"));
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(dir, "Gone.mp4").exists());
        assertEquals(video.getAbsolutePath(), a.videoPath);
    }

    @Test
    public void stickerSelectsMovesResizesFlipsEditsAndDeletes() throws Exception {
        open(true, "");
        RectF r = rect(s);
        // Dragging from the centre moves the sticker by the same 30, 20, selects it and shows the
        // effect panel.
        touch(r.centerX(), r.centerY(), 30, 20);
        assertSame(s, a.selectedSticker);
        assertEquals(View.VISIBLE, a.photoEffectLayout.getVisibility());
        assertEquals(r.left + 30, rect(s).left, 0.5);
        assertEquals(r.top + 20, rect(s).top, 0.5);
        r = rect(s);
        // Dragging the bottom-right corner by 40, 60 enlarges the sticker to more than 1.3 times
        // its width.
        touch(r.right, r.bottom, 40, 60);
        assertTrue(rect(s).width() > r.width() * 1.3);
        r = rect(s);
        // A tap on the top-right corner mirrors the sticker: the matrix's x scale, m[0], turns
        // negative while the left edge stays in place.
        touch(r.right, r.top, 0, 0);
        float[] m = new float[9];
        s.matrix.getValues(m);
        assertTrue(m[0] < 0);
        assertEquals(r.left, rect(s).left, 0.5);
        touch(5, 5, 0, 0); // beside the sticker: unselects it
        assertFalse(s.isFocusable());
        assertEquals(View.INVISIBLE, a.photoEffectLayout.getVisibility());
        tap(s);
        // The bottom-left corner opens CutCutActivity with request 2020 and passes the original
        // photo path.
        touch(r.left, r.bottom, 0, 0);
        IntentForResult edit = started(CutCutActivity.class, 2020);
        assertEquals("/sdcard/p.jpg", edit.intent.getStringExtra("path"));
        // The edited bitmap is handed back through the static stickerBitmap before the result
        // arrives. The sticker is replaced by a new one with the bitmap's 50:80 proportions that
        // keeps the photo path as its tag.
        Activity_Create_Video.stickerBitmap = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(edit.intent, RESULT_OK, new Intent().putExtra("data", "data"));
        assertEquals(1, stickers().size());
        StickerView n = stickers().get(0);
        assertNotSame(s, n);
        assertEquals(50 / 80f, n.bitmap.getWidth() / (float) n.bitmap.getHeight(), 0.02);
        assertEquals("/sdcard/p.jpg", n.getTag());
        tap(n);
        // The top-left corner of the selected sticker deletes it.
        touch(rect(n).left, rect(n).top, 0, 0);
        assertTrue(stickers().isEmpty());
    }

    float value(Class<? extends h> c, int at) {
        // Returns the uniform at index at of the first filter of class c in the filters of the
        // editor's current filter, cast to e_2. The AssertionError means no filter of that class
        // is active.
        for (h f : ((e_2) a.gpuImageView.getGPUImage().filter).filters) if (c.isInstance(f)) return f.uniforms[at];
        throw new AssertionError("no " + c);
    }

    /**
     * Clicks a mode button and checks its name and the value shown on entry, then sets the slider
     * to progress and checks the new shown value.
     */
    void mode(int button, String name, String shown, int progress, String after) {
        click(button);
        assertEquals(name, a.effectNameText.getText().toString());
        assertEquals(shown, a.sliderValueText.getText().toString());
        a.sliderBar.setProgress(progress);
        assertEquals(after, a.sliderValueText.getText().toString());
    }

    @Test
    public void sliderValueRulesPerModeAndFilterValues() throws Exception {
        open(true, "");
        tap(s);
        // Exposure shows progress minus 6: 8 shows 2, later 4 shows -2 and 6 shows 0. The first
        // f_2 uniform moves 0.1 per step the other way, so 8 gives 0.8 and 4 gives 1.2.
        mode(R.id.ivchangeexposure, "Exposure", "0", 8, "2");
        assertEquals(0.8f, value(f_2.class, 0), 1e-4); // +2: a lower power, brighter
        a.sliderBar.setProgress(4);
        assertEquals(1.2f, value(f_2.class, 0), 1e-4);
        // Contrast shows the progress itself, and 3 sets the c_2 uniform to 1.3. The f_2 value
        // from exposure stays at 1.2, so each mode's filter is kept alongside the others.
        mode(R.id.ivchangecontrast, "Contrast", "0", 3, "3");
        assertEquals(1.3f, value(c_2.class, 0), 1e-4);
        assertEquals(1.2f, value(f_2.class, 0), 1e-4);
        mode(R.id.ivchangesharpen, "Sharpen", "0", 5, "5");
        assertEquals(0.5f, value(j.class, 0), 1e-4);
        // Highlights and shadows write separate indexes of the g_2 uniforms: 5 gives 0.6 at index
        // 1 and 0.4 at index 0, and setting shadows leaves the highlights value unchanged.
        mode(R.id.ivchangehighlight, "Highlights", "0", 5, "5");
        assertEquals(0.6f, value(g_2.class, 1), 1e-4);
        mode(R.id.ivchangeshadow, "Shadows", "0", 5, "5");
        assertEquals(0.4f, value(g_2.class, 0), 1e-4);
        assertEquals(0.6f, value(g_2.class, 1), 1e-4);
        // Temperature shows progress minus 6, so 3 shows -3. The k uniform asserted here is 4400
        // at progress 3 and 6200 at progress 9, 300 per step.
        mode(R.id.ivchangetemperature, "Temperature", "0", 3, "-3");
        assertEquals(4400f, value(k.class, 0), 1e-2);
        a.sliderBar.setProgress(9);
        assertEquals(6200f, value(k.class, 0), 1e-2);
        // Returning to a mode shows the value it was left at: 3 for contrast and -2 for exposure.
        mode(R.id.ivchangecontrast, "Contrast", "3", 0, "0"); // each mode keeps its own value
        mode(R.id.ivchangeexposure, "Exposure", "-2", 6, "0");
        // Sets every remaining mode to its neutral progress, 0 or 6 for temperature. With all
        // modes neutral the editor falls back to a PassThroughFilter.
        int[][] rest = {{R.id.ivchangesharpen, 0}, {R.id.ivchangehighlight, 0}, {R.id.ivchangeshadow, 0}, {R.id.ivchangetemperature, 6}};
        for (int[] b : rest) { click(b[0]); a.sliderBar.setProgress(b[1]); }
        assertTrue(a.gpuImageView.getGPUImage().filter instanceof PassThroughFilter);
    }

    @Test
    public void filtersChangeTheSticker_cancelRestores_applyKeeps() throws Exception {
        open(true, "");
        tap(s);
        Bitmap orig = s.bitmap;
        int px = orig.getPixel(10, 10);
        click(R.id.ivchangecontrast);
        a.sliderBar.setProgress(9);
        int contrast9 = s.bitmap.getPixel(10, 10);
        assertNotEquals(px, contrast9);
        // Switching modes and then moving the slider back to 9 gives the same pixel as before, so
        // the filters work from the original bitmap, not from an already filtered one.
        click(R.id.ivchangeexposure); // switching modes does not filter twice
        click(R.id.ivchangecontrast);
        a.sliderBar.setProgress(8);
        a.sliderBar.setProgress(9);
        assertEquals(contrast9, s.bitmap.getPixel(10, 10));
        // Cancel restores the very bitmap object the sticker had before filtering.
        click(R.id.cancel_Fillter);
        assertSame(orig, s.bitmap);
        tap(s);
        a.sliderBar.setProgress(5);
        Bitmap filtered = s.bitmap;
        assertNotEquals(px, filtered.getPixel(10, 10));
        // Apply unselects the sticker but keeps the filtered bitmap.
        click(R.id.Apply_final_filter);
        assertFalse(s.isFocusable());
        tap(s); // selecting it again keeps the applied picture
        assertSame(filtered, s.bitmap);
    }

    @Test
    public void photoAddsCutOutSticker() throws Exception {
        open(true, "");
        click(R.id.imagebuttons);
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 10; x < 30; x++) for (int y = 20; y < 50; y++) photo.setPixel(x, y, Color.BLUE);
        File png = new File(app.getCacheDir(), "photo.png");
        // Text bytes saved under a .png name cannot be decoded; the editor shows the
        // please_select_picture toast and hides its progress dialog.
        write(png, "no picture".getBytes()); // a file that can't be read asks for another
        Intent pick = started(PhotoSelectionActivity.class, 2040).intent;
        shadowOf(a).receiveResult(pick, RESULT_OK, new Intent().putExtra("imgUrl", png.getAbsolutePath()));
        assertEquals(a.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        // Now a real PNG: 40x60 white with a 20x30 blue block at (10, 20). The new sticker keeps
        // the 20:30 proportions and is blue at (1, 1), so the white border was cut away.
        photo.compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(png.toPath()));
        shadowOf(a).receiveResult(pick, RESULT_OK, new Intent().putExtra("imgUrl", png.getAbsolutePath()));
        // The cut-out is made in the background, so the test waits for the second sticker to
        // appear.
        waitFor(() -> stickers().size() == 2);
        StickerView n = stickers().get(1);
        tap(n); // on top of the first one: the top one is selected
        assertSame(n, a.selectedSticker);
        assertEquals(20 / 30f, n.bitmap.getWidth() / (float) n.bitmap.getHeight(), 0.02);
        assertEquals(Color.BLUE, n.bitmap.getPixel(1, 1));
        assertEquals(png.getAbsolutePath(), n.getTag());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void videoAsksPickerForTemplateAndPlaysIt() throws Exception {
        open(true, "");
        File other = new File(dir, "Sea_2.mp4");
        write(other, new byte[10]);
        click(R.id.videobuttons);
        // isVideoMode is set while the template picker is open and cleared once its result
        // arrives.
        assertTrue(GlobalAppData.isVideoMode);
        // The template has an empty URL, but Sea_2.mp4 is already stored, so it plays from the
        // video directory.
        shadowOf(a).receiveResult(started(MainActivity.class, 1000).intent, RESULT_OK, template("Sea_2.mp4", ""));
        assertFalse(GlobalAppData.isVideoMode);
        assertEquals(other.getAbsolutePath(), shadowOf(a.videoView).getVideoPath());
    }

    @Test
    public void songPlaysChosenMusicWithVideo() throws Exception {
        open(true, "");
        prepared(10000);
        chooseMusic("a.mp3");
        assertTrue(a.musicPlayer.isPlaying() && a.musicPlayer.isLooping());
        assertTrue(a.videoView.isPlaying());
        // While music plays, the video's own sound is muted (left volume 0).
        assertEquals(0f, shadowOf(a.videoAudioPlayer).getLeftVolume(), 0);
        MediaPlayer first = a.musicPlayer;
        chooseMusic("b.mp3"); // another song replaces it
        // The replaced music player is released, reaching the END state, and the new song plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(a.musicPlayer.isPlaying());
    }

    void chooseMusic(String name) {
        click(R.id.songbuttons);
        IntentForResult song = started(MusicSelectionActivity.class, 101);
        String path = new File(app.getCacheDir(), name).getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaItem m = new MediaItem();
        m.path = path;
        // The picked song reaches the editor through GlobalAppData; the result intent itself is
        // empty.
        GlobalAppData.instance.setSelection(m); // as the music screen's save does
        shadowOf(a).receiveResult(song.intent, RESULT_OK, new Intent());
    }

    @Test
    public void exportDrawsStickerAreaAtTemplateSize() throws Exception {
        open(true, "");
        prepared(12750);
        RectF r = rect(s);
        tap(s);
        // The sticker area's size, used to scale on-screen positions into the 640x360 export.
        int w = a.stickerContainer.getWidth(), hgt = a.stickerContainer.getHeight();
        click(R.id.export);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Progress.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("currentVideoPath"));
        // The prepared 12750 ms is passed as 12.75 seconds under the extra key toatalSecond.
        assertEquals(12.75f, next.getFloatExtra("toatalSecond", 0), 1e-3);
        Bitmap e = Activity_Create_Video.exportBitmap;
        assertEquals("640x360", e.getWidth() + "x" + e.getHeight());
        // The sticker's centre, scaled by 640/w and 360/hgt, lands on the grey cut-out colour in
        // the export bitmap.
        assertEquals(Color.rgb(100, 120, 140), e.getPixel((int) (r.centerX() * 640 / w), (int) (r.centerY() * 360 / hgt)));
        // A point 6 px outside the selected sticker's top-left corner is fully transparent in the
        // export, so selection handles are not drawn into it.
        assertEquals(0, Color.alpha(e.getPixel((int) ((r.left - 6) * 640 / w), (int) ((r.top - 6) * 360 / hgt)))); // no handles
        assertTrue(a.isFinishing());
    }
}
