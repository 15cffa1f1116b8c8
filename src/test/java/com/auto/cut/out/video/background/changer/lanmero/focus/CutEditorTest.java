/*
 * Robolectric tests for CutCutActivity, the cut-out editor, run with native graphics on a 400 by
 * 900 dp screen. open() passes the picture path as "path", and loading runs behind a dialog, so
 * the tests poll with waitFor until maskBitmap is set. ev() and stroke() build touch events;
 * stroke() maps picture coordinates to view coordinates through the view's zoom and translation
 * and adds touchYOffset. Saving writes the cropped result to the static
 * Activity_Create_Video.stickerBitmap, which tests set to null first so that a stale value cannot
 * pass.
 */
package com.auto.cut.out.video.background.changer.lanmero.focus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.Activity_Create_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class CutEditorTest {
    /**
     * FAINT is white at alpha 0x96, which is 150: the ghost that Restore mode paints behind the
     * cut.
     */
    static final int BK = Color.BLACK, FAINT = 0x96FFFFFF;

    static void waitFor(BooleanSupplier c) throws Exception {
        // At most 400 rounds of 20 ms, about eight seconds; the final assertion fails the test if
        // the condition never becomes true.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    // A 200x200 white photo with a black box over columns 40..159 and rows 20..179.
    static File photo(Bitmap.CompressFormat fmt, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        // The bounds check clips the box to the bitmap. A 200 by 60 photo, for example, is black
        // over columns 40..159 and rows 20..59 only.
        for (int x = 40; x < 160; x++) for (int y = 20; y < 180; y++) if (x < w && y < h) b.setPixel(x, y, BK);
        File f = File.createTempFile("photo", ".img");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(fmt, 100, o); }
        return f;
    }

    static CutCutActivity open(File f) {
        return Robolectric.buildActivity(CutCutActivity.class, new Intent().putExtra("path", f.getPath())).setup().get();
    }

    static CutCutActivity loaded() throws Exception {
        CutCutActivity a = open(photo(Bitmap.CompressFormat.PNG, 200, 200));
        waitFor(() -> a.maskBitmap != null && !a.loadingDialog.isShowing());
        return a;
    }

    /**
     * The varargs hold x,y pairs, one pair per pointer, with pointer ids 0 to n−1. Action 261 is
     * ACTION_POINTER_DOWN for pointer index 1 (5 + (1 << 8)), and 262 is the matching
     * ACTION_POINTER_UP.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // A one-finger stroke whose brush (touchYOffset above the finger) runs over picture row by, columns bx-5..bx+5.
    static void stroke(CutCutActivity a, float bx, float by) {
        float z = a.touchImageView.getCurrentZoom();
        PointF t = a.touchImageView.getTransForm();
        // Picture point (bx, by) lies at translation + b × zoom in the view. The finger goes
        // touchYOffset further down because the brush is drawn that far above it.
        float x = t.x + bx * z, y = t.y + by * z + a.touchYOffset;
        View v = a.touchImageView;
        // Down at bx−5, moves to bx and bx+5, then up at bx+5, so the brush sweeps columns bx−5 to
        // bx+5 on one row.
        v.dispatchTouchEvent(ev(0, x - 5 * z, y));
        v.dispatchTouchEvent(ev(2, x, y));
        v.dispatchTouchEvent(ev(2, x + 5 * z, y));
        v.dispatchTouchEvent(ev(1, x + 5 * z, y));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensZoomsErasesUndoesRedoesAndSaves() throws Exception {
        CutCutActivity a = open(photo(Bitmap.CompressFormat.PNG, 200, 200));
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // The dialog's content row has the progress view first and the "Processing..." label
        // second.
        assertEquals("Processing...", ((TextView) row.getChildAt(1)).getText().toString());
        waitFor(() -> a.maskBitmap != null && !d.isShowing());
        // The image view shows maskBitmap itself, so edits to the mask are what the user sees.
        assertSame(a.maskBitmap, ((BitmapDrawable) a.touchImageView.getDrawable()).getBitmap());
        // After loading, the white background at (5,5) has become fully transparent, while the
        // black box stays opaque.
        assertEquals(0, a.maskBitmap.getPixel(5, 5));
        assertEquals(BK, a.maskBitmap.getPixel(80, 60));

        // Zoom: a two-finger spread from 40 to 80 px doubles the zoom and paints nothing.
        click(a, R.id.lin_Zoom);
        float z0 = a.touchImageView.getCurrentZoom();
        View v = a.touchImageView;
        // Worked zoom: the fingers start 40 px apart (100 and 140) and end 80 px apart (80 and
        // 160), so the zoom doubles. In zoom mode nothing is painted and no undo step is recorded.
        v.dispatchTouchEvent(ev(0, 100, 150));
        v.dispatchTouchEvent(ev(261, 100, 150, 140, 150));
        v.dispatchTouchEvent(ev(2, 80, 150, 160, 150));
        v.dispatchTouchEvent(ev(262, 80, 150, 160, 150));
        v.dispatchTouchEvent(ev(1, 80, 150));
        assertEquals(2 * z0, a.touchImageView.getCurrentZoom(), 0.01);
        assertTrue(a.undoStack.isEmpty());
        assertEquals(BK, a.maskBitmap.getPixel(80, 60));

        click(a, R.id.lin_Erase);
        View undo = a.findViewById(R.id.btn_undo), redo = a.findViewById(R.id.btn_redo);
        stroke(a, 80, 60);
        // The finger's row in picture coordinates; a pixel three rows below it stays black, which
        // shows that erasing happens at the brush and not under the finger.
        float under = 60 + a.touchYOffset / a.touchImageView.getCurrentZoom();
        assertEquals(0, a.maskBitmap.getPixel(80, 60));
        assertEquals(BK, a.maskBitmap.getPixel(80, (int) under + 3));
        assertEquals("1", text(a, R.id.tv_undo));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        click(a, R.id.btn_undo);
        assertEquals(BK, a.maskBitmap.getPixel(80, 60));
        assertEquals(0, a.maskBitmap.getPixel(5, 5));
        // A count of zero shows as empty text, not "0".
        assertEquals("", text(a, R.id.tv_undo));
        assertEquals("1", text(a, R.id.tv_redo));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        click(a, R.id.btn_redo);
        assertEquals(0, a.maskBitmap.getPixel(80, 60));
        assertEquals("1", text(a, R.id.tv_undo));
        assertEquals("", text(a, R.id.tv_redo));

        Activity_Create_Video.stickerBitmap = null;
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap s = Activity_Create_Video.stickerBitmap;
        // 120 by 160 is the black box, columns 40..159 by rows 20..179, so the crop's origin is
        // photo (40,20). Sticker (40,40) is photo (80,60), which was erased; sticker (0,0) is the
        // box corner, still black.
        assertEquals(120, s.getWidth());
        assertEquals(160, s.getHeight());
        assertEquals(0, s.getPixel(40, 40));
        assertEquals(BK, s.getPixel(0, 0));
    }

    @Test
    public void backgroundBrushRestoreShowOriginalAndSave() throws Exception {
        CutCutActivity a = loaded();
        // Background: the colour strip shows; a swatch colours the main layout, the first clears it.
        click(a, R.id.lin_Background);
        assertEquals(View.VISIBLE, a.recyclerContainer.getVisibility());
        RecyclerView rv = a.findViewById(R.id.recycler_view_color_picker);
        rv.holders.get(3).itemView.performClick();
        // The expected colour is read from the adapter's own list at the clicked position; swatch
        // 0 sets a transparent background.
        int blue = ((app.lanmero.editor.listeners.ColorPickerAdapter) rv.getAdapter()).colors.get(3);
        assertEquals(blue, ((ColorDrawable) a.mainLayout.getBackground()).getColor());
        rv.holders.get(0).itemView.performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) a.mainLayout.getBackground()).getColor());

        click(a, R.id.lin_Erase);
        stroke(a, 80, 60);
        assertEquals(0, a.maskBitmap.getPixel(80, 60));
        // Restore: the faint original shows behind the cut; held, Show original hides it until released.
        click(a, R.id.lin_Restore);
        View orig = a.findViewById(R.id.show_original_btn);
        assertEquals(View.VISIBLE, orig.getVisibility());
        // Entering Restore refills transparent pixels with the faint original, so the erased white
        // corner reads FAINT.
        assertEquals(FAINT, a.maskBitmap.getPixel(5, 5));
        // Pressing Show original removes the faint layer, and releasing it paints the layer back.
        orig.dispatchTouchEvent(ev(0, 1, 1));
        assertEquals(0, a.maskBitmap.getPixel(5, 5));
        orig.dispatchTouchEvent(ev(1, 1, 1));
        assertEquals(FAINT, a.maskBitmap.getPixel(5, 5));
        stroke(a, 80, 60);
        assertEquals(BK, a.maskBitmap.getPixel(80, 60));
        // One erase and one restore stroke make two undo steps.
        assertEquals(2, a.undoStack.size());

        // Brush size and offset seek bars resize and shift the cursor.
        a.brushSeekBar.setProgress(90);
        // Radius is (130/180 × progress × density + 50) / 2. At density 1 and progress 90: 65 + 50
        // = 115, halved to 57.5.
        assertEquals((130f / 180 * 90 * a.density + 50) / 2, a.brushView.radius, 0.01);
        float off = a.brushView.offset;
        a.offsetSeekBar.setProgress(40);
        assertEquals((int) (40 * a.density) + 1, a.touchYOffset);
        // The cursor offset moves by (int)(40·density) − (int)(80·density); at density 1 that is
        // −40 px.
        assertEquals(off - (int) (80 * a.density) + (int) (40 * a.density), a.brushView.offset, 0.01);

        // Apply in Restore mode drops the faint pixels, so the crop is the box only.
        Activity_Create_Video.stickerBitmap = null;
        // In Restore mode, the crop first drops the alpha-150 pixels, so only the box remains and
        // its width is again 120.
        click(a, R.id.lin_save);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(120, Activity_Create_Video.stickerBitmap.getWidth());
        assertEquals(BK, Activity_Create_Video.stickerBitmap.getPixel(40, 40));
    }

    @Test
    public void undoKeepsAtMost30AndBackYesCancels() throws Exception {
        CutCutActivity a = loaded();
        stroke(a, 60, 40);
        // Thirty-one strokes in all, against a limit of 30 steps.
        for (int i = 0; i < 30; i++) stroke(a, 120, 140);
        assertEquals(30, a.undoStack.size());
        assertEquals("30", text(a, R.id.tv_undo));
        // The oldest step (the first stroke alone) was dropped.
        assertEquals(0, a.undoStack.get(0).getPixel(120, 140));

        // Back asks for confirmation; its positive button finishes with RESULT_CANCELED.
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void corruptPhotoClosesExifRotationIsKeptAndLargeOneIsScaled() throws Exception {
        File bad = File.createTempFile("bad", ".png");
        try (FileOutputStream o = new FileOutputStream(bad)) { o.write("not an image".getBytes()); }
        // Undecodable bytes make the activity show the corrupted-image toast and finish on its
        // own.
        CutCutActivity a = open(bad);
        waitFor(a::isFinishing);
        assertEquals("Image may be corrupted", ShadowToast.getTextOfLatestToast());

        File jpg = photo(Bitmap.CompressFormat.JPEG, 200, 60);
        ExifInterface e = new ExifInterface(jpg.getPath());
        // Orientation ROTATE_90 on a 200 by 60 JPEG must turn the mask into 60 wide by 200 tall.
        e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        e.saveAttributes();
        CutCutActivity r = open(jpg);
        waitFor(() -> r.maskBitmap != null);
        assertEquals(60, r.maskBitmap.getWidth());
        assertEquals(200, r.maskBitmap.getHeight());

        // Larger than the 400x900 screen: decoded at half its size.
        CutCutActivity big = open(photo(Bitmap.CompressFormat.PNG, 2000, 2000));
        waitFor(() -> big.maskBitmap != null);
        // 2000 by 2000 exceeds the 400 by 900 screen, so both the original and the mask come out
        // at 1000 pixels on a side.
        assertEquals(1000, big.originalBitmap.getWidth());
        assertEquals(1000, big.maskBitmap.getHeight());
    }

    @Test
    public void maskRulesAndCropEdges() throws Exception {
        CutCutActivity a = loaded();
        Bitmap m = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Three pixels: one with alpha 0x96, one fully transparent, one opaque.
        m.setPixels(new int[]{0x96336699, 0, 0xFF99CC33}, 0, 3, 0, 0, 3, 1);
        a.maskBitmap = m;
        a.originalPixels = new int[]{0xFF000000, 0xFFCC9966, 0xFF333333};
        // Only transparent pixels are refilled, with the original colour at alpha 150.
        a.restoreTransparentPixels();
        assertArrayEquals(new int[]{0x96336699, 0x96CC9966, 0xFF99CC33}, px(m));
        // In erase mode getCutBitmap returns the mask itself, with no copy.
        Bitmap cut = a.getCutBitmap();
        assertSame(m, cut);
        // In Restore mode getCutBitmap returns a new bitmap in which every alpha-0x96 pixel
        // becomes 0, leaving the mask untouched.
        a.brushMode = a.restoreMode;
        cut = a.getCutBitmap();
        assertNotSame(m, cut);
        assertArrayEquals(new int[]{0, 0, 0xFF99CC33}, px(cut));
        assertEquals(0x96CC9966, m.getPixel(1, 0));
        // clearTransparentPixels applies the same rule in place; it also clears the first pixel,
        // which was never restored, because the rule goes by alpha alone.
        a.clearTransparentPixels();
        assertArrayEquals(new int[]{0, 0, 0xFF99CC33}, px(m));

        // Crop: nothing opaque keeps the whole bitmap; the box 10..20 x 5..7 is 11 x 3.
        a.brushMode = a.eraseMode;
        a.maskBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // Calling doInBackground directly runs the crop synchronously on the test thread.
        a.new ProcessImageTask().doInBackground();
        assertEquals(30, Activity_Create_Video.stickerBitmap.getWidth());
        assertEquals(30, Activity_Create_Video.stickerBitmap.getHeight());
        // Worked: the opaque pixels at (10,5) and (20,7) bound a box of columns 10..20 and rows
        // 5..7, which is 11 by 3. The red one lands at (20−10, 7−5), that is (10,2).
        a.maskBitmap.setPixel(10, 5, BK);
        a.maskBitmap.setPixel(20, 7, Color.RED);
        a.new ProcessImageTask().doInBackground();
        Bitmap s = Activity_Create_Video.stickerBitmap;
        assertEquals(11, s.getWidth());
        assertEquals(3, s.getHeight());
        assertEquals(Color.RED, s.getPixel(10, 2));
    }

    static int[] px(Bitmap b) {
        // Reads row 0 only, one int per column, which is enough for the single-row bitmaps above.
        int[] p = new int[b.getWidth()];
        b.getPixels(p, 0, p.length, 0, 0, p.length, 1);
        return p;
    }
}
