/*
 * Lets the user refine a cut-out image by painting on maskBitmap, a mutable copy of
 * originalBitmap, through maskCanvas. Erase strokes write fully transparent pixels, restore
 * strokes paint pixels back from patternBitmap, and multi-finger gestures go to touchImageView.
 * Touch points are mapped from screen to bitmap coordinates using the view's translation and zoom,
 * and shifted up by touchYOffset, the same shift given to brushView with the cursor position. Each
 * finished stroke that landed inside the bitmap pushes a copy of maskBitmap onto undoStack,
 * dropping the oldest once undoLimit is reached, and empties redoStack. Pixels whose alpha equals
 * alphaThreshold form a marker layer: restoreTransparentPixels creates them, and
 * clearTransparentPixels and getCutBitmap remove them. ProcessImageTask crops the result to its
 * non-zero pixels, hands it over through a static field of Activity_Create_Video and finishes with
 * RESULT_OK.
 */
package com.auto.cut.out.video.background.changer.lanmero.focus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.activity.Activity_Create_Video;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import app.lanmero.editor.listeners.ColorPickerAdapter;
import app.lanmero.editor.listeners.ColorSelectActivityListener;
import app.lanmero.editor.listeners.EraseModeClickListener;
import app.lanmero.editor.listeners.BrushOffsetSeekListener;
import app.lanmero.editor.listeners.BrushTouchListener;
import app.lanmero.editor.listeners.ZoomModeClickListener;
import app.lanmero.editor.listeners.ImageLoadTask;
import app.lanmero.editor.listeners.LoadingDialog;
import app.lanmero.editor.listeners.ModeSeekBarListener;
import app.lanmero.editor.listeners.ModeSwitchClickListener;
import app.lanmero.editor.listeners.ProcessButtonClickListener;
import app.lanmero.editor.listeners.ProcessClickListener;
import app.lanmero.editor.listeners.RedoClickListener;
import app.lanmero.editor.listeners.BackgroundModeClickListener;
import app.lanmero.editor.listeners.UndoClickListener;
import c.b.c.g_2;
import c.b.c.h_2;
import c.u.b.k;
import d.f.b.b.a.f_2;
import d.f.b.b.a.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Cut editing activity for refining a cut-out image with erase and restore brushes.
 * Handles undo/redo and applying the cut result.
 */
public class CutCutActivity extends h_2 {
    public MLImageSegmentationAnalyzer segmenter;
    /**
     * Editable bitmap shown in touchImageView and drawn on through maskCanvas; strokes, marker
     * passes, undo snapshots and the final crop all read or write it.
     */
    public Bitmap maskBitmap;
    public int maskWidth;
    public int maskHeight;
    public float minZoomBrush = 60.0f;
    public int seekOffset = 30;
    /**
     * Mode chosen from the toolbar. While it is 0, CutTouchListener consumes every touch without
     * painting or forwarding it.
     */
    public int brushMode;
    /**
     * Mode of the gesture in progress: copied from brushMode on ACTION_DOWN and set to 0 when the
     * gesture ends or a second finger arrives, so ACTION_MOVE paints only between a single-finger
     * down and up.
     */
    public int currentMode = 1;
    public int threshold = 6;
    /**
     * Marker alpha of 150 out of 255. Any pixel with exactly this alpha is treated as a marker,
     * including one that had it in the source image.
     */
    public short alphaThreshold = 150;
    /**
     * Mode numbers are compared by value (erase 1, restore 3, zoom 4, default 5), so they must
     * stay distinct from each other and from 0, which disables touch.
     */
    public int eraseMode = 1;
    public Dialog applyDialog;
    public int restoreMode = 3;
    public int defaultMode = 5;
    public int zoomMode = 4;
    public Bitmap originalBitmap;
    public int bitmapWidth = 0;
    public int bitmapHeight;
    /**
     * Seek bar value; onCreate scales the initial 10 by screen density, giving 30 at density 3.
     */
    public int brushSize = 10;
    public float density = 1;
    public Canvas maskCanvas;
    public TouchImageView touchImageView;
    public String imagePath;
    public BrushImageView brushView;
    public SeekBar brushSeekBar;
    public TextView brushSizeText;
    /**
     * Bounds of the brush-mode formula in setBrushSize; zoomBase and minZoomBrush play the same
     * part in zoom mode.
     */
    public float minBrushSize = 50.0f;
    public float maxBrushSize = 180.0f;
    public int maxOffset = 100;
    public float zoomBase = 140.0f;
    public int screenWidth, screenHeight;

    public RelativeLayout mainLayout;
    public View transparentBg;

    public View backButton;

    /**
     * Pixels subtracted from the touch y before mapping to the bitmap, so paint lands above the
     * finger.
     */
    public int touchYOffset = 80;
    /**
     * Set during a stroke once a painted point falls inside the bitmap; decides on ACTION_UP
     * whether the stroke is recorded.
     */
    public boolean hasDrawn;
    /**
     * On-screen brush diameter; the cursor gets half of it as its radius and strokes use it
     * divided by the current zoom.
     */
    public float brushRadius = 50.0f;
    public float touchX;
    public float touchY;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Snapshots taken after each recorded stroke, newest on top; index 0 holds the oldest and is
     * the one removed at undoLimit.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    public Stack<Bitmap> redoStack = new Stack<>();
    public Vector<Integer> redoBrushSizes = new Vector<>();
    public ArrayList<Path> redoPaths = new ArrayList<>();
    public int undoLimit = 30;
    /**
     * Bitmap-space width of each recorded stroke, appended in the same order as the undo
     * snapshots.
     */
    public Vector<Integer> brushSizes = new Vector<>();
    /**
     * ARGB copy of patternBitmap, read row by row with the mask width by restoreTransparentPixels.
     */
    public int[] originalPixels;

    public Bitmap patternBitmap;
    public View recyclerContainer;
    public View redoButton;
    public View saveButton;
    public View undoButton;
    public View showOriginalButton;
    public TextView redoCountText;
    public TextView undoCountText;
    public LoadingDialog loadingDialog;
    public Paint strokePaint;
    public Point screenSize;
    /**
     * Current stroke in bitmap coordinates; each move event redraws the whole path, not just the
     * newest segment.
     */
    public Path path;
    public int strokeWidth;
    public SeekBar offsetSeekBar;

    // Switches the editor to erase mode and removes the threshold-marked pixels.
    public static void resetBrushState(CutCutActivity activity) {
        // Any exception, for instance a null maskBitmap before loading has finished, silently
        // skips the remaining steps.
        try {
            activity.recyclerContainer.setVisibility(View.GONE);
            // brushMode is set before setBrushSize runs, so the radius comes from the brush
            // formula rather than the zoom formula.
            int mode = activity.brushMode = activity.eraseMode;
            activity.brushView.setMode(mode);
            activity.brushSizeText.setText("Brush size");
            activity.setBrushSize(activity.brushSize);
            activity.brushSeekBar.setProgress(activity.brushSize);
            activity.clearTransparentPixels();
            activity.showOriginalButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    public Bitmap getCutBitmap() {
        // Marked pixels are stripped only in the restoreMode mode. In every other
        // mode the live maskBitmap itself is returned, not a copy, so the caller shares it with
        // the canvas.
        if (this.brushMode != this.restoreMode) {
            return this.maskBitmap;
        }
        this.bitmapWidth = this.maskBitmap.getWidth();
        this.bitmapHeight = this.maskBitmap.getHeight();
        int[] pixels = new int[(this.maskBitmap.getWidth() * this.maskBitmap.getHeight())];
        this.maskBitmap.getPixels(pixels, 0, this.maskBitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        this.maskWidth = this.bitmapWidth;
        this.maskHeight = this.bitmapHeight;
        for (int i = 0; i < this.maskHeight; i++) {
            for (int j = 0; j < this.maskWidth; j++) {
                int index = (this.bitmapWidth * i) + j;
                // Compares the alpha byte only: 0x96FF0000 has alpha 0x96, which is 150, and
                // becomes 0, while 0x95FF0000 is kept.
                if (((pixels[index] >> 24) & 255) == this.alphaThreshold) {
                    pixels[index] = 0;
                }
            }
        }
        // Unlike clearTransparentPixels, the stripped pixels go into a new bitmap, so maskBitmap
        // keeps its marker pixels and editing can continue.
        Bitmap result = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        return result;
    }

    /**
     * Recycles every popped bitmap, so a redo snapshot must not be used elsewhere after this runs;
     * it is called after each recorded stroke and from onDestroy.
     */
    public final void clearRedoStack() {
        while (!this.redoStack.empty()) {
            this.redoStack.pop().recycle();
        }
    }

    /**
     * A disabled button is dimmed to alpha 0.3 and its count label left blank; three undo
     * snapshots and no redo ones show "3" and an empty label.
     */
    public final void updateUndoRedoButtons() {
        if (this.undoStack.size() > 0) {
            this.undoButton.setEnabled(true);
            this.undoButton.setAlpha(1.0f);
        } else {
            this.undoButton.setEnabled(false);
            this.undoButton.setAlpha(0.3f);
        }
        int undoSize = this.undoStack.size();
        TextView undoText = this.undoCountText;
        String str = "";
        undoText.setText(undoSize > 0 ? String.valueOf(undoSize) : str);
        if (this.redoStack.size() > 0) {
            this.redoButton.setEnabled(true);
            this.redoButton.setAlpha(1.0f);
        } else {
            this.redoButton.setEnabled(false);
            this.redoButton.setAlpha(0.3f);
        }
        int redoSize = this.redoStack.size();
        TextView redoText = this.redoCountText;
        // str is still empty here unless redoSize is positive, because the undo branch never
        // assigns to it.
        if (redoSize > 0) {
            str = String.valueOf(redoSize);
        }
        redoText.setText(str);
    }

    // Makes pixels that carry the threshold alpha fully transparent.
    public Bitmap clearTransparentPixels() {
        this.bitmapWidth = this.maskBitmap.getWidth();
        this.bitmapHeight = this.maskBitmap.getHeight();
        // The size fields are refreshed from maskBitmap on every pass, so they match the mask only
        // after one of these pixel methods has run.
        int[] pixels = new int[(this.maskBitmap.getWidth() * this.maskBitmap.getHeight())];
        this.maskBitmap.getPixels(pixels, 0, this.maskBitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        this.maskWidth = this.bitmapWidth;
        this.maskHeight = this.bitmapHeight;
        for (int i = 0; i < this.maskHeight; i++) {
            for (int x = 0; x < this.maskWidth; x++) {
                int index = (this.bitmapWidth * i) + x;
                if (((pixels[index] >> 24) & 255) == this.alphaThreshold) {
                    pixels[index] = 0;
                }
            }
        }
        // The result is written into maskBitmap itself, so it shows after invalidate and is part
        // of the next stroke's undo snapshot; the returned bitmap is that same object.
        this.maskBitmap.setPixels(pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        this.touchImageView.invalidate();
        return this.maskBitmap;
    }

    // Fills fully transparent pixels with the original colour at the threshold alpha.
    public void restoreTransparentPixels() {
        this.bitmapWidth = this.maskBitmap.getWidth();
        this.bitmapHeight = this.maskBitmap.getHeight();
        int[] pixels = new int[(this.maskBitmap.getWidth() * this.maskBitmap.getHeight())];
        this.maskBitmap.getPixels(pixels, 0, this.maskBitmap.getWidth(), 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        this.maskWidth = this.bitmapWidth;
        this.maskHeight = this.bitmapHeight;
        for (int i = 0; i < this.maskHeight; i++) {
            for (int x = 0; x < this.maskWidth; x++) {
                int index = (this.bitmapWidth * i) + x;
                int alpha = (pixels[index] >> 24) & 255;
                // originalPixels is indexed with the mask's width, so patternBitmap must match
                // maskBitmap in width and height for each index to name the same pixel.
                int red = (this.originalPixels[index] >> 16) & 255;
                int green = (this.originalPixels[index] >> 8) & 255;
                int blue = this.originalPixels[index] & 255;
                if (alpha == 0) {
                    // Only fully transparent pixels change. They take the pattern's colour at
                    // alpha 150, so they show at partial opacity and clearTransparentPixels can
                    // find them again. Shifting 150 left by 24 sets the top byte to 0x96; the int
                    // is negative, but its bits are exact.
                    pixels[index] = (red << 16) | (green << 8) | blue | (this.alphaThreshold << 24);
                }
            }
        }
        this.maskBitmap.setPixels(pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        this.touchImageView.invalidate();
    }

    /**
     * Requires originalBitmap and patternBitmap to be set. It sets view images and dismisses
     * loadingDialog, so it must be called on the main thread.
     */
    public void loadOriginalBitmap() {
        Log.d("Imagetest", "orginalWidth : " + this.originalBitmap.getWidth() + " orginalHeight  " + this.originalBitmap.getHeight());
        this.maskCanvas = null;
        // A new mutable ARGB_8888 bitmap gives the canvas an alpha channel to erase into and
        // leaves originalBitmap untouched by strokes.
        this.maskBitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.maskCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
        this.touchImageView.setImageBitmap(this.maskBitmap);
        this.touchImageView.setZoom(0.9f, 0.5f, 0.5f, true);
        this.originalPixels = new int[(this.patternBitmap.getWidth() * this.patternBitmap.getHeight())];
        this.patternBitmap.getPixels(this.originalPixels, 0, this.patternBitmap.getWidth(), 0, 0, this.patternBitmap.getWidth(), this.patternBitmap.getHeight());
        // Stroke widths and redo paths are cleared, but undoStack and redoStack keep whatever they
        // hold.
        this.brushSizes.clear();
        this.redoPaths.clear();
        this.redoBrushSizes.clear();
        this.touchImageView.setPan(false);
        this.brushView.invalidate();
        this.loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutcut);

        this.mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        this.imagePath = getIntent().getStringExtra("path");

// Any exception from ad setup is printed and the rest of onCreate still runs.
try {

    d.f.b.a.j1.g_2.n(this, new d.f.b.b.a.y.c_2() {
        @Override
        public void a(d.f.b.b.a.y.b_2 status) {

        }
    });
    List<String> testDeviceIds = new ArrayList<String>();
    p configuration = new p(-1, -1, null, testDeviceIds);
    d.f.b.a.j1.g_2.r(configuration);


    this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
    // Posting waits until after layout, so adContainer.getWidth() returns the measured width
    // rather than 0.
    adContainer.post(new Runnable() {
        @Override
        public void run() {
            adView = new AdView(CutCutActivity.this);
            adView.setAdUnitId(getResources().getString(R.string.ads_banners));
            adContainer.removeAllViews();
            adContainer.addView(adView);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            float screenDensity = metrics.density;
            float containerWidth = adContainer.getWidth();
            // Width in density-independent pixels; a zero container width falls back to the screen
            // width, and 1080 px at density 2.75 gives 392.
            d.f.b.b.a.g_2 adSize = d.f.b.b.a.g_2.a(CutCutActivity.this,
                    (int) ((containerWidth == 0.0f ? metrics.widthPixels : containerWidth) / screenDensity));
            adView.setAdSize(adSize);
            f_2 adRequest = new f_2(new f_2.a_2());
            adView.b(adRequest);
        }
    });
}
catch (Exception e)
{
    e.printStackTrace();
}

        this.redoButton = findViewById(R.id.btn_redo);
        this.undoButton = findViewById(R.id.btn_undo);
        this.redoCountText =  findViewById(R.id.tv_redo);
        this.undoCountText =  findViewById(R.id.tv_undo);
        this.saveButton = findViewById(R.id.btn_save);
        this.showOriginalButton = findViewById(R.id.show_original_btn);
        this.density = getResources().getDisplayMetrics().density;
        // Converts the default 10 to pixels for this screen; setBrushSize multiplies by density
        // again when it computes the radius.
        this.brushSize = (int) (((float) this.brushSize) * this.density);
        this.recyclerContainer = findViewById(R.id.recycler_container);

        this.transparentBg = findViewById(R.id.transparent_bg);
        // The empty listener makes the view clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        transparentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        this.backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        this.path = new Path();
        this.screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(this.screenSize);
        this.loadingDialog = new LoadingDialog(this, "Processing...");
        // The dialog stays up until loadOriginalBitmap dismisses it.
        this.loadingDialog.show();
        this.touchImageView = (TouchImageView) findViewById(R.id.touchImageview);
        this.brushView = (BrushImageView) findViewById(R.id.brushView);
        this.touchImageView.setOnTouchListener(new CutTouchListener());
        this.brushSizeText = (TextView) findViewById(R.id.brushsize_or_threshold);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;


        this.screenHeight = getResources().getDisplayMetrics().heightPixels;


        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        saveButton.setOnClickListener(new ProcessClickListener(this));

        this.touchImageView.setOnTouchListener(new CutTouchListener());
        this.brushSeekBar = (SeekBar) findViewById(R.id.seekbar);
        this.brushSeekBar.setOnSeekBarChangeListener(new ModeSeekBarListener(this));
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        this.offsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekListener(this));
        this.showOriginalButton.setOnTouchListener(new BrushTouchListener(this));
        // Starts the offset bar at 80, the same value touchYOffset starts with.
        this.offsetSeekBar.setProgress(80);
        // brushMode is still 0 here, so the brush formula applies: at density 3 brushSize is 30
        // and the radius is (130 / 180) * 30 * 3 + 50 = 115.
        setBrushSize(this.brushSize);
        this.brushSeekBar.setProgress(this.brushSize);
        // The label reads "Threshold color" for the starting defaultMode. resetBrushState switches
        // it to "Brush size".
        this.brushSizeText.setText("Threshold \n color");
        this.brushView.setMode(this.defaultMode);
        // Mode 5 matches none of erase, restore or zoom, so until another mode is chosen, a drag
        // moves the cursor but paints nothing.
        this.brushMode = this.defaultMode;
        // ImageLoadTask runs on its own thread while loadingDialog is showing.
        new Thread(new ImageLoadTask(this)).start();
        // Centres the brush cursor on the screen before any touch.
        updateBrushCursor((float) (this.screenSize.x / 2), (float) (this.screenSize.y / 2));

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_color_picker);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new k());
        recyclerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.listener = new ColorSelectActivityListener(this);

        View  lin_Erase = findViewById(R.id.lin_Erase);
        View lin_Restore = findViewById(R.id.lin_Restore);
        View lin_Zoom = findViewById(R.id.lin_Zoom);
        View lin_Background  = findViewById(R.id.lin_Background);
        View lin_save = findViewById(R.id.lin_save);

        lin_Erase.setOnClickListener(new EraseModeClickListener(this));
        lin_Restore.setOnClickListener(new ModeSwitchClickListener(this));
        lin_Zoom.setOnClickListener(new ZoomModeClickListener(this));
        lin_save.setOnClickListener(new ProcessButtonClickListener(this));
        lin_Background.setOnClickListener(new BackgroundModeClickListener(this));

        this.strokePaint = new Paint();
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        this.strokePaint.setColor(Color.RED);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }



    /**
     * Turns single-finger gestures into strokes on maskCanvas and passes other gestures to
     * touchImageView. It returns true on every path, so the view consumes all events.
     */
    public class CutTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (CutCutActivity.this.brushMode == 0) {
                return true;
            }
            int action = motionEvent.getAction();
            if (motionEvent.getPointerCount() == 1) {
                if (action == MotionEvent.ACTION_MOVE) {
                    CutCutActivity.this.touchX = motionEvent.getX();
                    CutCutActivity.this.touchY = motionEvent.getY();
                    CutCutActivity.this.updateBrushCursor(CutCutActivity.this.touchX, CutCutActivity.this.touchY);
                    if (CutCutActivity.this.currentMode == CutCutActivity.this.eraseMode || CutCutActivity.this.currentMode == CutCutActivity.this.restoreMode || CutCutActivity.this.currentMode == CutCutActivity.this.zoomMode) {
                        Bitmap bitmap = CutCutActivity.this.maskBitmap;
                        float x = CutCutActivity.this.touchX;
                        float y = CutCutActivity.this.touchY;
                        float currentZoom = CutCutActivity.this.touchImageView.getCurrentZoom();
                        // touchYOffset lifts the painted point above the finger, the same shift
                        // updateBrushCursor hands to brushView.
                        float adjustedY = y - CutCutActivity.this.touchYOffset;
                        PointF transForm = CutCutActivity.this.touchImageView.getTransForm();
                        double zoom = currentZoom;
                        // Screen to bitmap: x 500 with translation 100 at zoom 2 gives (500 - 100)
                        // / 2 = 200; y 600 with offset 80 and translation 40 gives (600 - 80 - 40)
                        // / 2 = 240.
                        int pointX = (int) (float) ((x - transForm.x) / zoom);
                        int pointY = (int) (float) ((adjustedY - transForm.y) / zoom);
                        // hasDrawn becomes true only when a painting point falls strictly inside
                        // the bitmap. Bounds are exclusive at 0, so column 0 and row 0 don't
                        // count. A stroke that never paints inside creates no undo snapshot.
                        if (!CutCutActivity.this.hasDrawn && CutCutActivity.this.currentMode != CutCutActivity.this.zoomMode && pointX > 0 && pointX < bitmap.getWidth() && pointY > 0 && pointY < bitmap.getHeight()) {
                            CutCutActivity.this.hasDrawn = true;
                        }
                        // In zoom mode only the cursor moves; the path is neither extended nor
                        // drawn.
                        if (CutCutActivity.this.currentMode != CutCutActivity.this.zoomMode) {
                            CutCutActivity.this.path.lineTo((float) pointX, (float) pointY);
                        }
                        if (CutCutActivity.this.currentMode != CutCutActivity.this.zoomMode) {
                            // brushMode picks the paint; currentMode was copied from it on
                            // ACTION_DOWN and only gates whether painting happens.
                            if (CutCutActivity.this.brushMode == CutCutActivity.this.eraseMode) {
                                // SRC with a transparent colour replaces pixels under the stroke
                                // with 0 instead of blending, so erased pixels are exactly zero,
                                // as the crop in ProcessImageTask expects. Redrawing the whole
                                // path gives the same pixels each time.
                                Paint paint = new Paint();
                                paint.setStrokeWidth((float) CutCutActivity.this.strokeWidth);
                                paint.setColor(Color.TRANSPARENT);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                CutCutActivity.this.maskCanvas.drawPath(CutCutActivity.this.path, paint);
                            } else if (CutCutActivity.this.brushMode == CutCutActivity.this.restoreMode) {
                                Paint paint = new Paint();
                                paint.setStrokeWidth((float) CutCutActivity.this.strokeWidth);
                                paint.setColor(Color.WHITE);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                // The shader samples patternBitmap at canvas coordinates, so
                                // restored pixels come back from the same positions. REPEAT tiles
                                // the pattern past its edges, and a white colour keeps the stroke
                                // opaque.
                                paint.setShader(new BitmapShader(CutCutActivity.this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                CutCutActivity.this.maskCanvas.drawPath(CutCutActivity.this.path, paint);
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Each gesture starts with hasDrawn false; touchImageView also receives the
                    // down event.
                    CutCutActivity.this.hasDrawn = false;
                    CutCutActivity.this.touchImageView.onTouchEvent(motionEvent);
                    CutCutActivity.this.currentMode = CutCutActivity.this.brushMode;
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float currentZoom = CutCutActivity.this.touchImageView.getCurrentZoom();
                    float adjustedY = y - CutCutActivity.this.touchYOffset;
                    // Starting a stroke discards any redo paths together with their widths.
                    if (CutCutActivity.this.redoPaths.size() > 0) {
                        CutCutActivity.this.redoPaths.clear();
                        CutCutActivity.this.redoBrushSizes.clear();
                    }
                    PointF transForm = CutCutActivity.this.touchImageView.getTransForm();
                    double zoom = currentZoom;
                    CutCutActivity.this.path.moveTo((int) (float) ((x - transForm.x) / zoom), (int) (float) ((adjustedY - transForm.y) / zoom));
                    // Width in bitmap pixels that looks as wide as the cursor: a brushRadius of
                    // 100 at zoom 2 gives 50. It is fixed when the stroke starts.
                    CutCutActivity.this.strokeWidth = (int) (CutCutActivity.this.brushRadius / currentZoom);
                    CutCutActivity.this.updateBrushCursor(motionEvent.getX(), motionEvent.getY());
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    // currentMode passes through defaultMode and ends at 0, so further move events
                    // paint nothing until the next ACTION_DOWN.
                    CutCutActivity.this.currentMode = CutCutActivity.this.defaultMode;
                    if (CutCutActivity.this.hasDrawn) {
                        // At the limit the oldest snapshot at index 0 is removed before the push:
                        // at 30 snapshots one goes and the push brings the count back to 30.
                        if (CutCutActivity.this.undoStack.size() >= CutCutActivity.this.undoLimit) {
                            CutCutActivity.this.undoStack.remove(0);
                        }
                        CutCutActivity.this.brushSizes.add(Integer.valueOf(CutCutActivity.this.strokeWidth));
                        CutCutActivity.this.path = new Path();
                        Bitmap maskBitmap = CutCutActivity.this.maskBitmap;
                        // A mutable copy taken after drawing, so the snapshot includes this
                        // stroke.
                        CutCutActivity.this.undoStack.push(maskBitmap.copy(maskBitmap.getConfig(), true));

                        CutCutActivity.this.clearRedoStack();
                        CutCutActivity.this.updateUndoRedoButtons();
                    }
                    CutCutActivity.this.brushView.setMode(CutCutActivity.this.brushMode);
                    CutCutActivity.this.currentMode = 0;
                }
            } else {
                // With two or more fingers the event goes straight to touchImageView. currentMode
                // stays 0 even after fingers lift back to one, so painting resumes only with a new
                // ACTION_DOWN.
                CutCutActivity.this.touchImageView.onTouchEvent(motionEvent);
                CutCutActivity.this.currentMode = 0;
                CutCutActivity.this.brushView.setMode(CutCutActivity.this.currentMode);
            }
            return true;
        }
    }

    // Crops the cut result to its visible bounds and hands it back to the caller.
    public class ProcessImageTask extends AsyncTask<String, Void, String> {
        /**
         * Returned on success and on failure alike, so onPostExecute checks
         * Activity_Create_Video.stickerBitmap instead of this value.
         */
        String errorMessage = "Exception Caught";

        @Override
        public void onPreExecute() {

            final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            // Created on the main thread before the background work. It ignores back and outside
            // taps and is dismissed in onPostExecute.
            applyDialog = new Dialog(CutCutActivity.this, R.style.AlertDialogDanger);
            // It has to be requested before setContentView.
            applyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            applyDialog.getWindow().setBackgroundDrawable(colorDrawable);
            applyDialog.setCancelable(false);
            applyDialog.setCanceledOnTouchOutside(false);

            //inflate view and reference widgets
            applyDialog.setContentView(R.layout.cutcut_progressview);
            TextView loadingTitle = applyDialog.findViewById(R.id.title);
            loadingTitle.setText("Apply Cut Photo");

            applyDialog.show();

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // In restore mode this is a new bitmap without marker pixels; in any other mode it
                // is maskBitmap itself.
                Bitmap cutBitmap = CutCutActivity.this.getCutBitmap();
                int width = cutBitmap.getWidth();
                int height = cutBitmap.getHeight();
                int minX = width;
                int maxX = 0;
                int minY = height;
                int maxY = 0;
                // Scans column by column with getPixel and grows the box around every pixel not
                // equal to 0, so a pixel with alpha 0 but a non-zero colour still counts. An
                // exception anywhere here leaves stickerBitmap unchanged.
                for (int x = 0; x < cutBitmap.getWidth(); x++) {
                    for (int y = 0; y < cutBitmap.getHeight(); y++) {
                        if (cutBitmap.getPixel(x, y) != 0) {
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
                // If nothing is opaque, minX stays at width and maxX stays at 0, so the size is
                // not positive and the uncropped bitmap is kept. The bounds are inclusive: content
                // spanning columns 10 to 20 gives cropWidth 20 - 10 + 1 = 11.
                int cropWidth = maxX - minX + 1;
                int cropHeight = maxY - minY + 1;
                if (!(cropWidth <= 0 || cropHeight <= 0)) {
                    cutBitmap = Bitmap.createBitmap(cutBitmap, minX, minY, cropWidth, cropHeight);
                }
                // The result is passed through a static field rather than through the intent.
                Activity_Create_Video.stickerBitmap = cutBitmap;
                return this.errorMessage;
            } catch (Exception e) {
                return this.errorMessage;
            }
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // A non-null stickerBitmap sets RESULT_OK with a "data" extra, dismisses the
                // dialog and finishes the activity.
                if (Activity_Create_Video.stickerBitmap != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "data");
                    CutCutActivity.this.setResult(RESULT_OK, intent);
                    if (CutCutActivity.this.applyDialog != null) {
                        CutCutActivity.this.applyDialog.dismiss();
                    }
                    CutCutActivity.this.finish();
                }
            } catch (Exception e) {
                if (CutCutActivity.this.applyDialog != null) {
                    CutCutActivity.this.applyDialog.dismiss();
                }
            }
        }
    }

    /**
     * Zoom mode gives ((140 - 60) / 140) * size + 60, so size 70 gives 100, and leaves brushSize
     * as it was. Other modes give ((180 - 50) / 180) * size * density + 50, so size 30 at density
     * 2 gives about 93.3, and store size in brushSize. The cursor radius is half the result.
     */
    public void setBrushSize(int size) {
        if (this.brushMode == this.zoomMode) {
            this.brushRadius = (((this.zoomBase - this.minZoomBrush) / this.zoomBase) * ((float) size)) + this.minZoomBrush;
        } else {
            this.brushRadius = (((this.maxBrushSize - this.minBrushSize) / this.maxBrushSize) * ((float) size) * this.density) + this.minBrushSize;
            this.brushSize = size;
        }
        this.brushView.radius = this.brushRadius / 2.0f;
        this.brushView.invalidate();
    }

    public void updateBrushCursor(float x, float y) {
        // Hands brushView the raw touch point plus touchYOffset, the shift CutTouchListener
        // subtracts before painting.
        this.brushView.yOffset = this.touchYOffset;
        this.brushView.cursorX = x;
        this.brushView.cursorY = y;
        this.brushView.radius = this.brushRadius / 2.0f;
        this.brushView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation: Yes sets RESULT_CANCELED and finishes, No only cancels the
        // dialog.
        g_2.a_2 alertDialog = new g_2.a_2(this);
        alertDialog.a.d = "Exit Application..!";
        alertDialog.a.f = "Are you sure you want to leave this application.?";
        alertDialog.a.k = true;
        alertDialog.a.g = "Yes";
        alertDialog.a.h = new Dialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                CutCutActivity.this.setResult(RESULT_CANCELED);
                CutCutActivity.this.finish();
                dialogInterface.dismiss();
            }
        };
        alertDialog.a.i = "No";
        alertDialog.a.j = new Dialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        };
        alertDialog.a().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (adView != null) {
                adView.a();
            }
        } catch (Exception e) {
        }
        // Each editor bitmap is recycled and its reference cleared, so no later code may draw with
        // it.
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        if (this.patternBitmap != null) {
            this.patternBitmap.recycle();
            this.patternBitmap = null;
        }
        // Every undo snapshot is recycled as it is popped.
        while (!this.undoStack.empty()) {
            this.undoStack.pop().recycle();
        }
        // clearRedoStack has to run before redoStack is set to null, because it pops from that
        // stack.
        clearRedoStack();
        this.undoStack = null;
        this.redoStack = null;
    }

    @Override
    public void onPause() {
        try {
            // adView is null if the posted ad setup never ran or failed before assigning it; it is
            // reached before super.onPause.
            if (adView != null) {
                adView.c();
            }
        } catch (Exception e) {

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Here adView is reached after super.onResume, the reverse of the order in onPause.
            if (adView != null) {
                adView.d();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No editing state goes into the bundle, so bitmaps and undo history are not kept across
        // recreation.
        super.onSaveInstanceState(outState);

    }


}
