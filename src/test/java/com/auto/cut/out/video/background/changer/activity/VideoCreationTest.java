/*
 * Robolectric tests for VideoCreationActivity, the list of saved videos. Rows are added to a
 * TestMediaStore that each test registers for itself. The list shows only rows whose file exists
 * inside StorageUtils' output folder, ordered newest datetaken first. Each row shows the duration,
 * the title and a date from the default DateFormat, and a click opens PlayVideoActivity with the
 * path in EXTRA_TEXT. When no row qualifies, the empty view shows instead of the list.
 */
package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.TestMediaStore;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.DateFormat;

@RunWith(RobolectricTestRunner.class)
public class VideoCreationTest {
    /**
     * Instance fields are rebuilt for each test method, so each test registers its own store.
     */
    Application app = RuntimeEnvironment.getApplication();
    TestMediaStore store = TestMediaStore.register();
    File dir = StorageUtils.getOutputDir(app);

    VideoCreationActivity open() {
        VideoCreationActivity a = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSavedVideosNewestFirstAndOpensThePlayer() throws Exception {
        dir.mkdirs();
        // Worked formats: 999 ms rounds down to 00:00, and 125000 ms is 02:05. An hour field
        // appears from one hour on: 3725000 ms is 1 h 2 min 5 s, or 01:02:05, while 3599999 ms
        // stays 59:59.
        long[] ms = {999, 3725000, 125000, 3600000, 3599999};
        String[] shown = {"00:00", "01:02:05", "02:05", "01:00:00", "59:59"};
        long day = 86400000L;
        for (int i = 0; i < 5; i++) {
            File f = new File(dir, "VideoFrame_" + i + ".mp4");
            f.createNewFile();
            // datetaken is i days, so VideoFrame_4 is the newest listed video.
            store.add("_data", f.getPath(), "title", "V" + i, "duration", ms[i], "datetaken", i * day);
        }
        // Newer rows that are not listed: a file gone from disk, and a video outside the output folder.
        store.add("_data", new File(dir, "gone.mp4").getPath(), "title", "gone", "duration", 1000, "datetaken", 9 * day);
        // This file exists but lies outside the output folder, so it is left out even though its
        // date is the newest; gone.mp4 above is never created on disk.
        File other = new File(app.getCacheDir(), "other.mp4");
        other.createNewFile();
        store.add("_data", other.getPath(), "title", "other", "duration", 1000, "datetaken", 9 * day);

        VideoCreationActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.linear_list_empty).getVisibility());
        assertEquals(5, a.recyclerView.holders.size());
        for (int k = 0; k < 5; k++) {
            View item = a.recyclerView.holders.get(k).itemView;
            // Sorted newest first, so the k-th row shows video 4 − k.
            int i = 4 - k;
            assertEquals(shown[i], text(item, R.id.pub_txt_list_item_video_duration));
            assertEquals("V" + i, text(item, R.id.pub_txt_list_item_video_title));
            assertEquals(DateFormat.getDateInstance().format(i * day), text(item, R.id.pub_txt_list_item_video_date));
        }

        // Row 1 is video 3, hence the VideoFrame_3 path expected below.
        a.recyclerView.holders.get(1).itemView.findViewById(R.id.view_list_item_video_click).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(dir, "VideoFrame_3.mp4").getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
        // The player opened from the list goes back to it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayVideoActivity p = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        p.findViewById(R.id.img_close).performClick();
        // Because the player was opened from the list, its close button starts the list again.
        assertEquals(VideoCreationActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.img_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noVideoOnDiskShowsTheEmptyView() {
        // The only row points to a file that was never written, so nothing qualifies for the list.
        store.add("_data", new File(dir, "gone.mp4").getPath(), "title", "gone", "duration", 1000, "datetaken", 1);
        VideoCreationActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_list_empty).getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }
}
