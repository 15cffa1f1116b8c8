/*
 * Runs the export screen, Activity_Progress, end to end with real ffmpeg and ffprobe processes on
 * the host. export sets the overlay bitmap and the music choice through the same static fields the
 * editor uses, then starts the activity. await polls until the activity finishes or starts another
 * screen. output checks the started player screen and the output file's name and place. exec runs
 * a host command and fails on a non-zero exit or a run longer than 30 s.
 */
package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.TestMediaStore;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    Application app = RuntimeEnvironment.getApplication();

    static byte[] exec(String... cmd) throws Exception {
        // stderr is discarded and stdout is read to its end before waitFor, so a full pipe cannot
        // stall the child process.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        return out;
    }

    void grant() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    // The editor's Export: a blue 160x120 video of 3 s under a transparent overlay with a red square at the top left.
    Activity_Progress export(float seconds, String music, long musicMs) throws Exception {
        File v = new File(app.getCacheDir(), "v.mp4");
        // A 3-second, 10 fps, 160x120 solid blue clip made by ffmpeg's lavfi colour source.
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:size=160x120:rate=10:duration=3", "-pix_fmt", "yuv420p", v.getPath());
        return export(v.getPath(), seconds, music, musicMs);
    }

    Activity_Progress export(String video, float seconds, String music, long musicMs) throws Exception {
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        int[] red = new int[1600];
        java.util.Arrays.fill(red, Color.RED);
        // Fills the 40x40 top-left square (1600 pixels, row stride 40) with red; the rest of the
        // bitmap stays transparent.
        b.setPixels(red, 0, 40, 0, 0, 40, 40);
        Activity_Create_Video.exportBitmap = b;
        GlobalAppData g = GlobalAppData.instance;
        // A null music path means no music; otherwise the selected item carries the path and the
        // length in ms.
        g.isMusicSelected = music != null;
        if (music != null) {
            g.selectedMusic = new MediaItem();
            g.selectedMusic.path = music;
            g.selectedMusic.duration = musicMs;
        }
        Intent in = new Intent(app, Activity_Progress.class).putExtra("currentVideoPath", video)
                .putExtra("toatalSecond", seconds).putExtra("videoPath", (String) null);
        return await(Robolectric.buildActivity(Activity_Progress.class, in).setup().get());
    }

    static Activity_Progress await(Activity_Progress a) throws Exception {
        // Stops at the first of these: the activity finishing, a started activity, or 500 rounds
        // of 20 ms. It does not assert, so callers check the outcome.
        for (int i = 0; i < 500 && !a.isFinishing() && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    File output(Activity_Progress a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // The output path comes back in EXTRA_TEXT. Its name must be VideoFrame_ followed by 12
        // digits, and the overlay file must be gone afterwards.
        File out = new File(next.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(StorageUtils.getOutputDir(app), out.getParentFile());
        assertTrue(out.getName().matches("VideoFrame_\\d{12}\\.mp4"));
        assertFalse(StorageUtils.getOverlayFile(app).exists());
        return out;
    }

    @Test
    public void exportWithoutMusicOpensThePlayerOnTheVideo() throws Exception {
        grant();
        GlobalAppData.instance.openedFromCreations = true;
        File out = output(export(3f, null, 0));
        // Decodes the first frame to raw rgb24: 160*120 pixels of 3 bytes each.
        byte[] rgb = exec("ffmpeg", "-v", "error", "-i", out.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        assertEquals(160 * 120 * 3, rgb.length);
        // Byte offsets of pixel (20, 20), inside the red square, and pixel (120, 90), outside it,
        // as (row * 160 + column) * 3; for example (20*160+20)*3 = 9660.
        int red = (20 * 160 + 20) * 3, blue = (90 * 160 + 120) * 3;
        assertTrue((rgb[red] & 255) > 200 && (rgb[red + 2] & 255) < 60);
        assertTrue((rgb[blue] & 255) < 60 && (rgb[blue + 2] & 255) > 200);
        // The player opens on the new file; its Back leads to the template picker, not My Creations.
        TestMediaStore.register();
        // Every data source reports 3000 ms to the shadow player, so the player screen can prepare
        // the new file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayVideoActivity p = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra(Intent.EXTRA_TEXT, out.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, p.player.c.state);
        // openedFromCreations was set before the export, yet closing the player still leads to
        // MainActivity.
        p.findViewById(R.id.img_close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportWithMusicLoopsItOverTheVideo() throws Exception {
        grant();
        File mp3 = new File(app.getCacheDir(), "a.mp3");
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", mp3.getPath());
        File out = output(export(3f, mp3.getPath(), 1000));
        // ffprobe prints one codec_type,duration line per stream. The regex takes the audio
        // duration, which must match the 3 s video although the track lasts 1 s, so the music was
        // looped.
        String s = new String(exec("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration", "-of", "csv=p=0", out.getPath()));
        assertTrue(s, s.contains("video,"));
        double audio = Double.parseDouble(s.replaceAll("(?s).*audio,([0-9.]+).*", "$1"));
        assertEquals(3.0, audio, 0.2);
    }

    @Test
    public void withoutStoragePermissionItAsksFirst() throws Exception {
        Activity_Progress a = export(3f, null, 0);
        // Without the grant, the first permission requested is WRITE_EXTERNAL_STORAGE, and the
        // permission request is the only activity started.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A denial (-1 is PERMISSION_DENIED) closes the screen. A second run, granted and then
        // answered with 0 (PERMISSION_GRANTED), goes on to write a non-empty file.
        a.onRequestPermissionsResult(1, asked, new int[]{-1, -1});
        assertTrue(a.isFinishing());
        a = export(3f, null, 0);
        shadowOf(a).getNextStartedActivity();
        grant();
        a.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertTrue(output(await(a)).length() > 0);
    }

    // The music list names the track ceil(video / track) + 1 times, at least once, and once for a track of
    // no length; then a failing audio step says the device does not support it and closes without a video.
    // So does a failing render, with music and without.
    @Test
    public void audioLoopCountAndFailingSteps() throws Exception {
        grant();
        String missing = new File(app.getCacheDir(), "none.mp3").getPath();
        // Worked cases: 25 s over a 10 s track gives ceil(2.5)+1 = 4 lines, and 20 s gives 2+1 =
        // 3. A 0 s video gives 1 line, as does a 0 ms track.
        float[] seconds = {25f, 20f, 0f, 3f};
        long[] trackMs = {10000, 10000, 10000, 0};
        int[] lines = {4, 3, 1, 1};
        for (int i = 0; i < 4; i++) {
            // The track file does not exist, so the list is written but the audio step fails.
            Activity_Progress a = export(seconds[i], missing, trackMs[i]);
            List<String> list = Files.readAllLines(new File(StorageUtils.getAudioListDir(app), "audio.txt").toPath());
            assertEquals(lines[i], list.size());
            assertEquals("file '" + missing + "'", list.get(0));
            assertTrue(a.isFinishing());
            assertEquals("Device Does not Support. Please Try Again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        File mp3 = new File(app.getCacheDir(), "a.mp3");
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", mp3.getPath());
        for (String music : new String[]{mp3.getPath(), null}) {
            int toasts = ShadowToast.shownToastCount();
            // A missing video makes the render fail, both with music and without; exactly one
            // toast is shown each time.
            Activity_Progress a = export(new File(app.getCacheDir(), "none.mp4").getPath(), 3f, music, 1000);
            assertTrue(a.isFinishing());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Device Does not Support. Please Try Again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // None of the failures leaves a file in the output directory.
        String[] left = StorageUtils.getOutputDir(app).list();
        assertTrue(left == null || left.length == 0);
    }
}
