/*
 * Robolectric tests for PlayVideoActivity, the player for a saved video. open() writes a
 * three-byte file into the output folder, tells ShadowMediaPlayer that every data source lasts
 * 3000 ms, and starts the activity with the file path in EXTRA_TEXT. It then drains the main
 * looper so the player is ready before any assertion. The tests check three things: the player
 * reads the file through a MediaStore content URI, the share buttons build the right intents, and
 * one button deletes the file and leaves for the menu. chosen() consumes the next started activity
 * and unwraps a chooser into the intent it carries.
 */
package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;
import com.auto.cut.out.video.background.changer.TestMediaStore;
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

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test registers its own
     * TestMediaStore and gets its own File object.
     */
    Application app = RuntimeEnvironment.getApplication();
    TestMediaStore store = TestMediaStore.register();
    File file = new File(StorageUtils.getOutputDir(app), "VideoFrame_1.mp4");

    PlayVideoActivity open() throws Exception {
        file.getParentFile().mkdirs();
        // These three bytes are what the share test later reads back through the FileProvider URI,
        // byte for byte.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The provider answers for any data source, so the player can prepare whatever URI the
        // activity hands it without that URI being registered first; MediaInfo(3000, 0) gives a
        // 3000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayVideoActivity a = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra(Intent.EXTRA_TEXT, file.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    Intent chosen(PlayVideoActivity a) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // shares.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void playsTheFile() throws Exception {
        PlayVideoActivity a = open();
        // The last path segment of the content URI is the media row id, which is used below to
        // look up the row's _data path.
        Uri uri = a.player.c.source.getUri();
        Cursor c = store.db.rawQuery("select _data from media where _id=?", new String[]{uri.getLastPathSegment()});
        assertTrue(uri.toString(), uri.toString().startsWith("content://media/") && c.moveToFirst());
        assertEquals(file.getPath(), c.getString(0));
        assertEquals(3, a.player.c.state);
        // From the state reached after open(), one press of the play/pause button starts playback.
        a.playerView.playPauseButton.performClick();
        assertTrue(a.player.c.mediaPlayer.isPlaying());
    }

    @Test
    public void shareOnlyToInstalledAppsAndAllByFileProvider() throws Exception {
        PlayVideoActivity a = open();
        // No Facebook package exists in the Robolectric package manager, so the click only shows a
        // toast and starts nothing.
        a.findViewById(R.id.share_img_facebook).performClick();
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        PackageInfo insta = new PackageInfo();
        insta.packageName = "com.instagram.android";
        // Installing a package with this name into the shadow package manager lets the Instagram
        // button target it.
        shadowOf(app.getPackageManager()).installPackage(insta);
        a.findViewById(R.id.share_img_instagram).performClick();
        Intent in = chosen(a);
        assertEquals("com.instagram.android", in.getPackage());
        // The per-app share sends the player's MediaStore URI, while the share-to-all below sends
        // a FileProvider URI instead.
        assertEquals(a.player.c.source.getUri(), in.getParcelableExtra(Intent.EXTRA_STREAM));
        a.findViewById(R.id.share_img_all).performClick();
        in = chosen(a);
        assertNull(in.getPackage());
        Uri uri = in.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(a.getString(R.string.file_provider_authority), uri.getAuthority());
        // Opening the provider URI yields the bytes written in open(), so the authority maps back
        // to the same file.
        assertArrayEquals(new byte[]{1, 2, 3}, app.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void deleteRemovesTheFileAndReturnsToTheMenu() throws Exception {
        PlayVideoActivity a = open();
        // In this layout, clicking the view with id share_img_whatsApp deletes the file.
        a.findViewById(R.id.share_img_whatsApp).performClick();
        assertFalse(file.exists());
        assertEquals("Creation Deleted...", ShadowToast.getTextOfLatestToast());
        assertEquals(Slash_activty_minscren.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing()); // no way back to a player of a file that is gone
    }
}
