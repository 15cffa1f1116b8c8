/*
 * Exercises the music picker, MusicSelectionActivity, against TestMediaStore rows backed by real
 * files that ffmpeg writes into the Music folder of external storage. track makes the file, adds
 * its row and gives ShadowMediaPlayer its length. It must run before the activity is built, which
 * reads the store on start. open then waits until a track is loaded and a player exists. The tests
 * cover listing, time formatting, playback buttons and keys, release on leaving, saving a trimmed
 * copy, and the error for a file that is not MP3.
 */
package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.TestMediaStore;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.startup.audio.SoundFile;
import app.startup.audio.SoundFileTest;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectionTest {
    TestMediaStore store;
    File dir = new File(Environment.getExternalStorageDirectory(), "Music");

    @Before
    public void setUp() {
        store = TestMediaStore.register();
    }

    // A track of the device: a file made by ffmpeg, its media store row, and its length for the player.
    File track(String name, String title, String artist, int seconds, String... format) throws Exception {
        File f = new File(dir, name);
        // Encodes 64 kb/s MP3 unless format arguments are given; for example "-f", "wav" writes a
        // WAV body whatever the file name.
        SoundFileTest.ffmpeg("ffmpeg", f, "sine=frequency=440:duration=" + seconds, format.length > 0 ? format : new String[]{"-c:a", "libmp3lame", "-b:a", "64k"});
        store.add("_data", f.getPath(), "title", title, "artist", artist, "_display_name", name, "duration", seconds * 1000);
        // Without this media info the shadow player could not prepare the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return f;
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static MusicSelectionActivity open() throws Exception {
        MusicSelectionActivity a = Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
        // Loading runs in the background; the activity is ready once both a sound file and a
        // player exist.
        waitFor(() -> a.soundFile != null && a.mediaPlayer != null);
        return a;
    }

    static CheckBox row(MusicSelectionActivity a, int i) {
        // Reaches a row's check box through the list's holders, indexed by position.
        return ((MusicSelectionActivity.MusicListAdapter.CheckBoxViewHolder) a.musicList.holders.get(i)).checkBox;
    }

    static void select(MusicSelectionActivity a, String start, String end) {
        // Each field gets focus before its text is set, as it would when typed.
        a.startTimeView.requestFocus();
        a.startTimeView.setText(start);
        a.endTimeView.requestFocus();
        a.endTimeView.setText(end);
    }

    @Test
    public void listsLoadsFirstAndTappedTrack() throws Exception {
        track("b.mp3", "Beta", "<unknown>", 2);
        File first = track("a.mp3", "Alpha", "Tester", 3);
        track("c.wav", "Aaa", "x", 1, "-f", "wav");
        MusicSelectionActivity a = open();
        // Three rows exist, but only the two .mp3 files are listed; the .wav is left out.
        assertEquals(2, a.musicAdapter.getItemCount());
        // a.mp3 comes first although it was added second, and the first row is loaded and checked
        // on opening.
        assertEquals("a.mp3", row(a, 0).getText().toString());
        assertTrue(row(a, 0).isChecked());
        assertFalse(row(a, 1).isChecked());
        assertEquals(first, a.soundFile.file);
        assertEquals("Alpha - Tester", a.getTitle().toString());
        assertTrue(a.waveform.initialized);
        assertEquals(a.maxPosition, a.endPosition);
        assertEquals(shadowOf(a.mediaPlayer).getState(), ShadowMediaPlayer.State.PREPARED);
        // Lets 200 ms of delayed work run so the time fields are filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("0.00", a.startTimeView.getText().toString());
        // The end reads 3.03 for a track made as 3 seconds: the field shows the loaded length, not
        // the store's duration.
        assertEquals("3.03", a.endTimeView.getText().toString());

        row(a, 1).performClick();
        waitFor(() -> a.soundFile.file.getName().equals("b.mp3") && a.mediaPlayer != null);
        assertEquals("Beta", a.getTitle().toString());
        assertTrue(row(a, 1).isChecked());
        assertFalse(row(a, 0).isChecked());
        // After switching to the 2-second b.mp3, the end marker sits at 2.04 s, within 2 pixels.
        assertEquals(a.waveform.secondsToPixels(2.04), a.endPosition, 2);
    }

    @Test
    public void noMp3GivesNoMusicFound() throws Exception {
        track("c.ogg", "Song", "x", 1, "-f", "wav");
        Robolectric.buildActivity(MusicSelectionActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Music Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatTimeRounds() {
        MusicSelectionActivity a = Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
        // Before the waveform is initialized no time can be computed, so the result is empty.
        assertEquals("", a.formatTime(100));
        // One pixel a millisecond.
        a.waveform.initialized = true;
        a.waveform.sampleRate = 1000;
        a.waveform.samplesPerFrame = 1;
        a.waveform.zoomFactor = 1;
        // With sampleRate 1000, one sample per frame and zoom 1, a pixel is one millisecond, so
        // 2050 shows 2.05. Values round to hundredths: 7 gives 0.01, 3994 gives 3.99 and 3996
        // gives 4.00.
        assertEquals("2.05", a.formatTime(2050));
        assertEquals("0.01", a.formatTime(7));
        assertEquals("3.99", a.formatTime(3994));
        assertEquals("4.00", a.formatTime(3996));
        assertEquals("12.50", a.formatTime(12500));
    }

    @Test
    public void typedTimesPlayStopAndJumps() throws Exception {
        track("a.mp3", "A", "", 9);
        MusicSelectionActivity a = open();
        select(a, "0.5", "7.5");
        // Typed seconds move the start and end markers to the matching pixels, and the waveform's
        // selection end follows.
        assertEquals(a.waveform.secondsToPixels(0.5), a.startPosition);
        assertEquals(a.waveform.secondsToPixels(7.5), a.endPosition);
        assertEquals(a.endPosition, a.waveform.selectionEnd);
        // Stopped: Rewind and Forward focus the markers.
        a.rewindButton.performClick();
        assertTrue(a.startMarker.isFocused());
        a.forwardButton.performClick();
        assertTrue(a.endMarker.isFocused());

        // The space key plays and stops, like Play.
        for (int i = 0; i < 2; i++) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 0, a.mediaPlayer.isPlaying());
        }
        a.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mediaPlayer.isPlaying());
        int start = a.waveform.pixelsToMillisecs(a.startPosition), end = a.waveform.pixelsToMillisecs(a.endPosition);
        assertEquals(start, a.mediaPlayer.getCurrentPosition());
        // With start about 500 ms and end about 7500 ms, Forward jumps 5 s to 5500, then stops at
        // the end, since 10500 would pass it. Rewind goes 5 s back to 2500, then stops at the
        // start.
        int[] expected = {start + 5000, end, end - 5000, start};
        for (int i = 0; i < 4; i++) {
            (i < 2 ? a.forwardButton : a.rewindButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], a.mediaPlayer.getCurrentPosition());
        }
        // Robolectric draws no frames: the screen's own frames (a draw each 40 ms) move the playback on.
        for (int t = 0; t < end - start + 300; t += 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            a.waveform.draw(new Canvas());
        }
        assertFalse(a.isPlaying);
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals(end, a.mediaPlayer.getCurrentPosition(), 40);
        assertEquals("Play", a.playButton.getContentDescription());
    }

    @Test
    public void leavingReleasesThePlayerAndStopsTheUpdater() throws Exception {
        track("a.mp3", "A", "", 2);
        ActivityController<MusicSelectionActivity> c = Robolectric.buildActivity(MusicSelectionActivity.class).setup();
        MusicSelectionActivity a = c.get();
        waitFor(() -> a.mediaPlayer != null);
        MediaPlayer p = a.mediaPlayer;
        a.playButton.performClick();
        // Pause, stop and destroy run in that order, as when the user leaves the screen.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        assertFalse(a.handler.hasCallbacks(a.positionUpdater));
    }

    @Test
    public void saveWritesSelectionAndReturnsIt() throws Exception {
        track("a.mp3", "A", "", 5);
        MusicSelectionActivity a = open();
        select(a, "1.0", "3.5");
        a.findViewById(R.id.txt_save_music).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        MediaItem m = GlobalAppData.instance.selectedMusic;
        assertTrue(GlobalAppData.instance.isMusicSelected);
        // The trimmed copy is written to .temp_audio/temp.mp3 in the app's external files
        // directory.
        File out = new File(a.getExternalFilesDir(null), ".temp_audio/temp.mp3");
        assertEquals(out.getPath(), m.path);
        SoundFile s = a.soundFile;
        int f0 = a.waveform.secondsToFrames(a.waveform.pixelsToSeconds(a.startPosition));
        int f1 = a.waveform.secondsToFrames(a.waveform.pixelsToSeconds(a.endPosition));
        // Both markers are converted to frames: the file holds exactly the bytes between those
        // frames' offsets and decodes to that many frames.
        assertEquals(s.frameToByteOffset(f1) - s.frameToByteOffset(f0), out.length());
        assertEquals(f1 - f0, SoundFile.create(m.path, null).getNumFrames());
        // 3.5 - 1.0 s gives a 2500 ms duration, within 30 ms.
        assertEquals(2500, m.duration, 30);
    }

    @Test
    public void notMp3ShowsErrorThatCloses() throws Exception {
        track("bad.mp3", "Bad", "", 1, "-f", "wav");
        MusicSelectionActivity a = Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
        // Waits for an alert dialog other than the progress dialog; that new dialog is the error.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != a.progressDialog && a.progressDialog != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This file is not an MP3 file.", shadowOf(d).getMessage().toString());
        // OK on the error closes the screen with RESULT_CANCELED.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
