/*
 * Robolectric tests for MainActivity, a picker of video templates grouped in category tabs.
 * start() builds the activity and await() polls until its progress dialog closes, sleeping and
 * draining the main looper in turns so that loading can finish and post its results. The tests
 * read the grid's items as PixabayVideo and tap cells through the recycler's holders. They check
 * the preview player and its replay, and the Use flow: Use asks PhotoSelectionActivity for a
 * picture with request code 2040. The returned "imgUrl" leads either to the editor intent plus the
 * static MainActivity.cutoutBitmap, or to the result handed back in video mode.
 * GlobalAppData.isVideoMode is static state shared across tests and is reset before each one.
 */
package com.auto.cut.out.video.background.changer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;
import com.auto.cut.out.video.background.changer.model.PixabayVideo;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.PhotoSelectionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/**
 * Native graphics mode makes Bitmap, Canvas and PNG coding produce real pixels, which the photo()
 * helper and the cut-out size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePickerTest {
    MainActivity act;

    @Before
    public void reset() {
        // The flag is static, so a value set by pickForResultHandsTemplateBack would otherwise
        // leak into later tests and send Use down the return-result path.
        GlobalAppData.isVideoMode = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Builds the picker and waits for its loader to fill the grid.
    void start() throws Exception {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        await();
    }

    void await() throws Exception {
        idle();
        // At most 500 rounds of 20 ms, roughly ten seconds. The sleep gives off-thread loading
        // time to finish, and idle() delivers what it posted. If the dialog never closes, the loop
        // simply ends and the next assertion fails.
        for (int i = 0; i < 500 && act.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    PixabayVideo tmpl(int i) {
        // Items are read back as PixabayVideo; an element of another type would throw
        // ClassCastException here.
        return (PixabayVideo) act.templateAdapter.items.get(i);
    }

    // Taps the i-th template in the grid.
    void tap(int i) {
        // Index i must be below the number of bound holders, which is two in these tests.
        act.recyclerView.holders.get(i).itemView.findViewById(R.id.click).performClick();
        idle();
    }

    Intent click(int id) {
        act.findViewById(id).performClick();
        idle();
        return shadowOf(act).getNextStartedActivity();
    }

    View tab(int i) {
        // The tab layout's first child holds one view per tab, so getChildAt returns null past the
        // last tab; the test shows 18 tabs, indices 0 to 17.
        return ((ViewGroup) ((ViewGroup) act.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(i);
    }

    // A 40x60 PNG: black parts on a plain white background.
    String photo(String name, Rect... parts) throws Exception {
        // Worked size: 40 wide by 60 tall. A default Paint fills black, so each part is an opaque
        // black block on opaque white.
        Bitmap b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        for (Rect r : parts) c.drawRect(r, p);
        File f = new File(act.getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the black and white pixels come back exactly when the activity
            // decodes the file.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getPath();
    }

    // Use, then the picker returns the photo; gives the editor's intent.
    Intent use(String path) {
        act.findViewById(R.id.bs_template_use_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2040, pick.requestCode);
        // receiveResult calls the activity's onActivityResult with the picked path under "imgUrl",
        // as the photo picker would.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("imgUrl", path));
        idle();
        // Returns whichever activity was started last: the editor on success, otherwise still the
        // picker itself, which fileThatIsNoPictureAsksForAnother relies on.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void tabsShowAndLoadTheirCategory() throws Exception {
        start();
        assertEquals("Sci Fi", ((TextView) tab(3).findViewById(R.id.tab)).getText().toString());
        assertNotNull(tab(17));
        assertNull(tab(18));
        // The first category binds two templates, and the second of them is marked pro.
        assertEquals(2, act.recyclerView.holders.size());
        assertEquals("Sunset", tmpl(0).category);
        assertTrue(tmpl(1).isPro);
        // A tab click starts a new load, so await() is needed again before the grid is read.
        tab(4).performClick();
        await();
        assertEquals(2, act.recyclerView.holders.size());
        assertEquals(310004118, tmpl(1).id);
        assertEquals("Ocean", tmpl(1).category);
    }

    @Test
    public void tapPreviewsTemplateWithReplay() throws Exception {
        start();
        // A 1000 ms duration for the tiny preview URL makes playback complete after one second of
        // looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tmpl(0).videoTiny), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The click is not followed by idle(), so the loading overlay can be seen before the
        // player's prepare callback runs.
        act.recyclerView.holders.get(0).itemView.findViewById(R.id.click).performClick();
        assertSame(tmpl(0), act.template);
        assertEquals(View.VISIBLE, act.useButton.getVisibility());
        assertEquals(View.GONE, act.proTemplateController.getVisibility());
        assertEquals(View.VISIBLE, act.bottomSheetLayout.getVisibility());
        assertEquals(View.VISIBLE, act.loadingContainer.getVisibility());
        idle();
        assertEquals(View.GONE, act.loadingContainer.getVisibility());
        assertTrue(act.exoPlayer.c.mediaPlayer.isPlaying());
        // Advancing 1100 ms, past the 1000 ms duration, lets completion fire, which stops playback
        // and shows the replay overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, act.replayContainer.getVisibility());
        assertFalse(act.exoPlayer.c.mediaPlayer.isPlaying());
        click(R.id.bs_template_replay_btn);
        assertEquals(View.GONE, act.replayContainer.getVisibility());
        assertTrue(act.exoPlayer.c.mediaPlayer.isPlaying());
        // The second template is pro, so the Use button hides and the pro controller shows in its
        // place.
        tap(1);
        assertSame(tmpl(1), act.template);
        assertEquals(View.GONE, act.useButton.getVisibility());
        assertEquals(View.VISIBLE, act.proTemplateController.getVisibility());
    }

    @Test
    public void usePhotoCutsOutPersonAndOpensEditor() throws Exception {
        start();
        tap(0);
        // head, body and two legs
        String path = photo("p.png", new Rect(16, 4, 24, 12), new Rect(12, 12, 28, 40),
                new Rect(13, 40, 19, 56), new Rect(21, 40, 27, 56));
        Intent ed = use(path);
        assertEquals(Activity_Create_Video.class.getName(), ed.getComponent().getClassName());
        assertEquals("Sunset_310000101.mp4", ed.getStringExtra("File_Name"));
        assertEquals(tmpl(0).videoMedium, ed.getStringExtra("video_medium"));
        assertEquals(1280, ed.getIntExtra("video_width_medium", 0));
        assertEquals(720, ed.getIntExtra("video_height_medium", 0));
        // The medium rendition's width, height and byte size pass through from the template
        // unchanged.
        assertEquals(4200000, ed.getIntExtra("video_size_medium", 0));
        assertEquals(path, ed.getStringExtra("Selected_Path"));
        assertFalse(act.progressDialog.isShowing());
        Bitmap cut = MainActivity.cutoutBitmap;
        assertEquals(16, cut.getWidth());
        assertEquals(52, cut.getHeight());
        assertEquals(0, cut.getPixel(0, 0));
        assertEquals(Color.BLACK, cut.getPixel(8, 20));
        // No opaque pixel keeps the whole foreground; one opaque column gives a 1-pixel-wide cut-out.
        assertNotNull(use(photo("e.png")));
        assertEquals(60, MainActivity.cutoutBitmap.getHeight());
        assertEquals(40, MainActivity.cutoutBitmap.getWidth());
        // Rect(7,10,8,30) covers only column 7, rows 10 through 29, giving a 1 by 20 cut-out.
        assertNotNull(use(photo("c.png", new Rect(7, 10, 8, 30))));
        assertEquals(1, MainActivity.cutoutBitmap.getWidth());
        assertEquals(20, MainActivity.cutoutBitmap.getHeight());
    }

    @Test
    public void fileThatIsNoPictureAsksForAnother() throws Exception {
        start();
        tap(0);
        File f = new File(act.getCacheDir(), "broken.png");
        // Text bytes cannot be decoded as an image, so the activity shows the
        // please-select-picture toast instead of opening the editor.
        java.nio.file.Files.write(f.toPath(), "no picture".getBytes());
        // no editor opens: the last screen started is still the photo picker
        assertEquals(PhotoSelectionActivity.class.getName(), use(f.getPath()).getComponent().getClassName());
        assertEquals(act.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(act.progressDialog.isShowing());
    }

    @Test
    public void offlineShowsOnlyInternetWarning() throws Exception {
        start();
        tap(0);
        // Going offline after the preview, both the tab change and Use are refused.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int dialogs = ShadowDialog.getShownDialogs().size();
        tab(4).performClick();
        assertNull(click(R.id.bs_template_use_btn));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // No toast was shown earlier in this test, so exactly two means one each for the tab and
        // for Use, with no new dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(act.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
        // The grid still holds the first category, so the refused tab click did not reload
        // anything.
        assertEquals("Sunset", tmpl(0).category);
    }

    @Test
    public void pickForResultHandsTemplateBack() throws Exception {
        // In video mode, Use hands the chosen template back as the activity result instead of
        // asking for a photo.
        GlobalAppData.isVideoMode = true;
        start();
        tap(0);
        assertNull(click(R.id.bs_template_use_btn));
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent r = shadowOf(act).getResultIntent();
        assertEquals("Sunset_310000101.mp4", r.getStringExtra("File_Name"));
        assertEquals(tmpl(0).videoMedium, r.getStringExtra("video_medium"));
        assertEquals(720, r.getIntExtra("video_height_medium", 0));
        // A second activity is built so that Back can be tested in video mode; cancelling clears
        // the static flag.
        start();
        act.onBackPressed();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertFalse(GlobalAppData.isVideoMode);
    }

    @Test
    public void barItemsAndBack() throws Exception {
        start();
        assertEquals(VideoCreationActivity.class.getName(), click(R.id.ceation).getComponent().getClassName());
        // Opening the creations list records in the static openedFromMain that it came from this
        // screen.
        assertTrue(GlobalAppData.openedFromMain);
        Intent share = click(R.id.lin_ShareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Both the share text and the rate link are built from the app's own package name.
        String page = "https://play.google.com/store/apps/details?id=" + act.getPackageName();
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));
        assertEquals(page, click(R.id.lin_RateApp).getDataString());
        assertTrue(click(R.id.lin_MoreAPp).getDataString().startsWith("https://play.google.com/store/search?q=pub:"));
        assertEquals("https://play.google.com/store/apps", click(R.id.lin_AD_Bottom).getDataString());
        tap(0);
        // With a template open, the first Back only hides the bottom sheet; the second leaves for
        // the menu and finishes.
        act.onBackPressed();
        assertEquals(View.GONE, act.bottomSheetLayout.getVisibility());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertEquals(Slash_activty_minscren.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
