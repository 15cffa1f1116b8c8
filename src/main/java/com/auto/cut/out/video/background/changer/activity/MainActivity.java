/*
 * Runs the template-picking screen and the photo step that follows it. A background task parses a
 * template list from an app asset, and the result is shown in a one-column grid under one tab per
 * category. playVideo previews a template in a bottom sheet that starts hidden. When the network
 * is available, the use button does one of two things: in video mode it returns the template's
 * details to the caller, and otherwise it opens a photo picker. The picked photo is decoded at
 * twice the preview pane's size, segmented on the device, cropped to its visible pixels and passed
 * with the template's video details to the video creation screen. The progress dialog, the player,
 * the selected path and the static cutout bitmap and image URI are shared across these steps.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.h_2;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;
import app.ui.gallery.PixabayAdapter;
import com.auto.cut.out.video.background.changer.listener.AdBottomListener;
import com.auto.cut.out.video.background.changer.listener.MoreAppListener;
import com.auto.cut.out.video.background.changer.listener.RateAppListener;
import com.auto.cut.out.video.background.changer.listener.ShareAppListener;
import com.auto.cut.out.video.background.changer.listener.TabSelectedListener;
import com.auto.cut.out.video.background.changer.model.PixabayVideo;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.PhotoSelectionActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import d.f.b.a.a0;
import d.f.b.a.c1.f_2;
import d.f.b.a.d1.e_2;
import d.f.b.a.g1.g0;
import d.f.b.a.g1.y;
import d.f.b.a.k1.p;
import d.f.b.a.k1.s;
import d.f.b.a.l1.z;
import d.f.b.a.n0;
import d.f.b.a.p0;
import d.f.b.a.q0;
import d.f.b.a.w0;
import d.f.b.a.x;
import d.f.b.a.x0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends h_2 implements q0.a_2, View.OnClickListener{

    /**
     * Read for the intent extras in onClick and in the segmentation success path, so it must be
     * set before the use button is pressed or a photo result arrives.
     */
    public PixabayVideo template;
    public w0 exoPlayer;
    /**
     * Static, so it outlives this instance. It holds the cropped segmentation foreground and is
     * set just before the creation screen starts.
     */
    public static Bitmap cutoutBitmap;
    /**
     * Static URI of the last picked photo, built from its file path and saved in
     * onSaveInstanceState.
     */
    public static Uri imageUri;
    public LinearLayout bottomSheetLayout;
    public RelativeLayout loadingContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView recyclerView;
    public ArrayList<Object> templates;

    public PlayerView playerView;
    public RelativeLayout replayContainer;
    public TabLayout tabLayout;
    public AppCompatImageView creationButton;
    public  Dialog progressDialog;
    public Button useButton;
    public ImageButton replayButton;
    public Button unlockWithAdButton;
    public LinearLayout proTemplateController;
    public String currentPath;
    public AlertDialog.Builder alertDialogBuilder;
    public PixabayAdapter templateAdapter;
    /**
     * Each entry becomes one tab, in this order, so tab i and categories[i] match. There are 18
     * entries.
     */
    public String[] categories = {"Sunset" , "Forest", "City Night", "Sci Fi", "Ocean", "Travel", "Car", "Love", "Animal","Winter","Galaxy", "Mountain", "Retro", "Waterfall", "Technology","Popular", "LoopLight", "Tunnel",};
    /**
     * The asset that TemplateLoader reads. It starts at the file for the first tab.
     */
    public String templatesAssetPath = "Data/Sunset.txt";
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public Bitmap sourceBitmap;
    /**
     * maxWidth and maxHeight are Integers so that null can mean not yet measured. They are filled
     * from the preview pane's parent on the first photo pick and reused for later picks.
     */
    public Integer maxWidth;
    public Integer maxHeight;
    public ImageView previewImage;
    /**
     * File path returned by the photo picker under the "imgUrl" extra. It is null until a photo
     * has been picked.
     */
    public String selectedPath;

    /**
     * Static helper that TemplateLoader.onPostExecute calls on the UI thread. It dismisses the
     * progress dialog, then binds a new adapter over the current templates list to a one-column
     * grid. Any exception is swallowed, so a failure leaves the list empty without a message.
     */
    public static void setupRecyclerView(MainActivity activity) {

        try {
            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        } catch (Exception unused) {
        }
        try {
           activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerViewpixabay);
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
           activity.recyclerView.setHasFixedSize(true);
           activity.templateAdapter = new PixabayAdapter(activity, activity.templates);
           activity.recyclerView.setAdapter( activity.templateAdapter);
            activity.recyclerView.invalidate();
           activity.templateAdapter.a.a();
        } catch (Exception unused) {
        }
    }

    /**
     * Runs the same back handling as the system back key and always reports it as handled.
     */
    @Override
    public boolean N() {
        onBackPressed();
        return true;
    }

    /**
     * Starts the loader only when the network is reported available. Otherwise it shows a warning
     * toast, and the template list stays unbuilt.
     */
    public final void loadTemplates(){
        try {
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                // A fresh dialog is built first, so the show call below acts on the dialog that
                // the loader's completion later dismisses.
                showProgressDialog();
                try {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } catch (Exception unused) {
                }
                (new MainActivity.TemplateLoader()).execute(new String[0]);
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored){}
    }
        /**
         * Replaces the progressDialog field with a new non-cancelable dialog. The user cannot
         * close it by touch or back, so only code paths such as setupRecyclerView and
         * onPostExecute close it.
         */
        public final void showProgressDialog() {
            try {
                progressDialog = new Dialog(this, R.style.AlertDialogDanger);
                // The feature has to be requested before setContentView.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setContentView(R.layout.pixabay_progressview);
            } catch (Exception unused) {
            }
        }

    /**
     * Does nothing when no analyzer has been created. An IOException from stop is ignored, so the
     * success path can call it twice in a row without harm.
     */
    public  void stopSegmentation() {
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Request code 2040 is the one onActivityResult checks for, so the two must stay equal.
     */
    public void openPhotoPicker() {
        try {
            Intent intent = new Intent(this, PhotoSelectionActivity.class);
            startActivityForResult(intent, 2040);
        } catch (Exception unused) {
        }
    }

    /**
     * Replaces the player's media with one built from the link and asks for playback to start. It
     * also hands this activity to the player, which implements the player listener interface whose
     * state callbacks arrive in g().
     */
    public void playVideo(String videoLink) {
        p dataSourceFactory = new p(getApplicationContext(), z.p(getApplicationContext(), "option"));
        e_2 extractorsFactory = new e_2();
        f_2<d.f.b.a.c1.h_2> drmSessionManager = f_2.a;
        s loadErrorPolicy = new s();
        Uri uri = Uri.parse(videoLink);
        exoPlayer.K(new y(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, null));
        exoPlayer.e(true);
        exoPlayer.V();
        exoPlayer.c.D(this);
        exoPlayer.V();
        exoPlayer.c.h.addIfAbsent(new d.f.b.a.s.a_2(this));
            // The loading overlay stays visible from here until g() receives state 3. A leftover
            // replay overlay from the previous template is hidden.
            replayContainer.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
    }

    // Playback states: 2 buffering, 3 ready, 4 ended
    @Override
    public void g(boolean playWhenReady, int playbackState) {
        if (playbackState == 2) {
            loadingContainer.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            loadingContainer.setVisibility(View.GONE);
            replayContainer.setVisibility(View.GONE);
        } else if (playbackState == 4) {
            // The ended state leaves the loading overlay untouched, and the replay button then
            // hides this overlay again.
            replayContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Acts only on a successful pick with data from the request made in openPhotoPicker. Cancelled
     * or other results are passed to the superclass and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode , int resultCode, Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        if (requestCode == 2040 && resultCode == RESULT_OK && data != null ) {
            // A second dialog layout replaces the field here. Each outcome below dismisses it:
            // crop success, empty result, analyzer failure or missing bitmap.
            progressDialog = new Dialog(this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.cutcut_progressview);
            progressDialog.show();
            selectedPath = data.getStringExtra("imgUrl");
            imageUri = Uri.fromFile(new File(selectedPath));
            if (imageUri != null) {
                // The size is measured once from the preview's parent and cached, so later picks
                // reuse it even if the layout changes.
                if (maxWidth == null) {
                    maxWidth = ((View) previewImage.getParent()).getWidth();
                }
                int width = maxWidth;
                if (maxHeight == null) {
                    maxHeight = ((View) previewImage.getParent()).getHeight();
                }
                int height = maxHeight;
                Log.i("MainActivity", "height " + height + ", width " + width);
                Pair<Integer, Integer> targetedSize = new Pair<>(width, height);
                // The decoder is asked for twice the pane size. For example, a 540 by 960 pane
                // requests a 1080 by 1920 bitmap.
                int targetWidth = targetedSize.first * 2;
                int targetHeight = targetedSize.second * 2;

                sourceBitmap = c.t.b_2.C(this, imageUri, targetWidth, targetHeight);

                previewImage.setImageBitmap(sourceBitmap);
            }

            // A new analyzer is created on every pick and replaces the field, so stopSegmentation
            // always acts on the most recent one.
            MLImageSegmentationSetting setting =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .setExact(true)
                            .create();
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

            // A null bitmap skips segmentation, closes the dialog and shows a toast, and the
            // analyzer created above is not started.
            boolean hasSourceBitmap = sourceBitmap != null;
            if (hasSourceBitmap) {
                Log.i("MainActivity", "width " + sourceBitmap.getWidth() + ", height " + sourceBitmap.getHeight());
                MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
                Task<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(frame);

                task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation mlImageSegmentationResults) {
                        // A result without a foreground is handled like a failure: the analyzer is
                        // stopped, the dialog is closed and a toast is shown.
                        if (mlImageSegmentationResults != null && mlImageSegmentationResults.getForeground() != null) {
                            cutoutBitmap = mlImageSegmentationResults.getForeground();
                            Bitmap foreground = cutoutBitmap;
                            // Find the bounding box of the non-transparent pixels
                            int left = foreground.getWidth();
                            int top = foreground.getHeight();
                            int right = 0;
                            int bottom = 0;
                            for (int px = 0; px < foreground.getWidth(); px++) {
                                for (int py = 0; py < foreground.getHeight(); py++) {
                                    // A pixel counts when its packed ARGB value is nonzero, so
                                    // only pixels whose value is exactly 0 are treated as
                                    // background.
                                    if (foreground.getPixel(px, py) != 0) {
                                        if (top > py) {
                                            top = py;
                                        }
                                        if (bottom < py) {
                                            bottom = py;
                                        }
                                        if (left > px) {
                                            left = px;
                                        }
                                        if (right < px) {
                                            right = px;
                                        }
                                    }
                                }
                            }
                            // The bounds are inclusive. For left 10 and right 19 this gives a
                            // width of 10, so the crop covers columns 10 to 19.
                            int cropWidth = right - left + 1;
                            int cropHeight = bottom - top + 1;
                            // With no opaque pixel, left stays at the full width and right at 0,
                            // so the width is not positive and the uncropped foreground is kept.
                            cutoutBitmap = cropWidth > 0 && cropHeight > 0
                                    ? Bitmap.createBitmap(foreground, left, top, cropWidth, cropHeight)
                                    : foreground;
                            // The analyzer is stopped and the dialog closed before the next screen
                            // starts, so the dialog does not remain over this activity.
                            stopSegmentation();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (cutoutBitmap != null) {
                                // These extras match the ones that the video-mode branch of
                                // onClick returns. A template in category "Ocean" with id 42 gives
                                // the file name "Ocean_42.mp4".
                                Intent intent = new Intent(getApplicationContext(), Activity_Create_Video.class);
                                intent.putExtra("Selected_Path",selectedPath);
                                intent.putExtra("video_medium",template.videoMedium);
                                intent.putExtra("video_height_medium" , template.videoHeightMedium);
                                intent.putExtra("video_width_medium" , template.videoWidthMedium);
                                intent.putExtra("video_size_medium" , template.videoSizeMedium);
                                intent.putExtra("File_Name",template.category + "_" + template.id + ".mp4");
                                startActivity(intent);
                            } else {
                                stopSegmentation();
                                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            stopSegmentation();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        stopSegmentation();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // This is reached when the photo could not be decoded into a bitmap.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The cases are checked in order. A sheet whose behavior value matches STATE_EXPANDED is
     * hidden first. Otherwise, in video mode the flag is reset and a cancelled result goes back to
     * the caller. Otherwise the splash activity is started and this one finishes.
     */
    public void onBackPressed() {
        try {
            if (bottomSheetBehavior.l == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.E(BottomSheetBehavior.STATE_HIDDEN);
            } else if (GlobalAppData.isVideoMode) {
                GlobalAppData.isVideoMode = Boolean.FALSE;
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
            else {
                 Intent intent = new Intent(MainActivity.this ,Slash_activty_minscren.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
                MainActivity.this.finish();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Handles the replay, use and creation buttons by view id. Other ids that route here fall
     * through without effect.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        // The replay overlay is hidden before the player call below, so the restart is not covered
        // by the overlay.
        if (viewId == R.id.bs_template_replay_btn) {
            replayContainer.setVisibility(View.GONE);
            exoPlayer.j(exoPlayer.F(), 0);
        } else if (viewId == R.id.bs_template_use_btn) {
            // Both modes require the network check to pass. Without a network only a warning toast
            // appears.
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                try {
                    if (GlobalAppData.isVideoMode) {
                        // In video mode no photo is picked here, so the Selected_Path extra
                        // carries whatever selectedPath holds, which may be null.
                        Intent intent = new Intent();
                        intent.putExtra("Selected_Path",selectedPath);
                        intent.putExtra("video_medium",template.videoMedium);
                        intent.putExtra("video_height_medium" , template.videoHeightMedium);
                        intent.putExtra("video_width_medium" , template.videoWidthMedium);
                        intent.putExtra("video_size_medium" , template.videoSizeMedium);
                        intent.putExtra("File_Name",template.category + "_" + template.id + ".mp4");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        openPhotoPicker();
                    }
                }
                catch (Exception unused) {
                }


            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } else if (viewId == R.id.ceation) {
            try {
                // The flag is set before the creation screen starts, so that screen can read it
                // when it opens.
                GlobalAppData.openedFromMain = Boolean.TRUE;
                startActivity(new Intent(this, VideoCreationActivity.class));
            } catch(Exception unused){
            }
        }
    }

    /**
     * The order matters. The layout is inflated first, then the bottom sheet behavior is found,
     * then the player is created and bound, and then the tabs are built before the template load
     * starts.
     */
    public  void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
            setContentView(R.layout.activity_main);
        try {
            GlobalAppData.appOpenManager.init();
        }
        catch (Exception ignored) {
        }

        previewImage = findViewById(R.id.previewPane);
        bottomSheetLayout = findViewById(R.id.bottom_sheet_template_picker);
        ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
        // These two checks throw outside any try block. A layout in which the sheet is not a
        // CoordinatorLayout child with a BottomSheetBehavior stops the activity from being
        // created.
        if (!(layoutParams instanceof CoordinatorLayout.f_2)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.c_2 behavior = ((CoordinatorLayout.f_2) layoutParams).a;

        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;

        playerView = findViewById(R.id.player_template);
        replayContainer = findViewById(R.id.bs_template_replay_container);
        loadingContainer = findViewById(R.id.bs_template_loading_container);
        useButton = findViewById(R.id.bs_template_use_btn);
        creationButton = findViewById(R.id.ceation);
        replayButton = findViewById(R.id.bs_template_replay_btn);
        unlockWithAdButton = findViewById(R.id.bs_template_unlock_with_ad);
        proTemplateController = findViewById(R.id.bs_template_pro_template_controller);

        bottomSheetBehavior.j = true;
        // The sheet starts hidden. Other code is expected to open it when a template is previewed.
        bottomSheetBehavior.E(BottomSheetBehavior.STATE_HIDDEN);

            useButton.setOnClickListener(this);
            creationButton.setOnClickListener(this);
            replayButton.setOnClickListener(this);

            unlockWithAdButton.setOnClickListener(this);

            useButton.setOnClickListener(this);

            Context context = getApplicationContext();
            d.f.b.a.i1.c_2 trackSelector = new d.f.b.a.i1.c_2(context);
            // The player is created once per activity, attached to the PlayerView with its
            // on-screen controls turned off, and used again by every playVideo call.
            exoPlayer = c.t.b_2.E(context, new d.f.b.a.z(context), trackSelector, new x());
            playerView.setPlayer(exoPlayer);
            playerView.setUseController(false);
            try {
                tabLayout = findViewById(R.id.tabLayout);
                // Each category adds a tab with its name. The tab at the same index then gets a
                // custom view inflated from tab_custom_category, with its text set to the category
                // name.
                for (int i = 0; i < categories.length; i++) {
                    TabLayout.f_2 newTab = tabLayout.i();
                    newTab.a(categories[i].toString());
                    newTab.a = categories[i].toString();
                    tabLayout.a(newTab, tabLayout.a.isEmpty());
                    View tabView = getLayoutInflater().inflate(R.layout.tab_custom_category, null);
                    TabLayout.f_2 tab = tabLayout.h(i);
                    TextView tabTitle = tabView.findViewById(R.id.tab);
                    tabTitle.setText(categories[i].toString());
                    if (tab != null) {
                        tab.f = tabView;
                        tab.b();
                    }
                }
                // The first child of the TabLayout holds the tab views. Every tab except the last
                // gets a right margin of 20 pixels, so with 18 categories tabs 0 to 16 get it.
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0;i < (slidingTabStrip.getChildCount() - 1);i++){
                    View tab = slidingTabStrip.getChildAt(i);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    params.rightMargin = 20;
                }
                tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
                // This call sits in the same try block as the tab setup, so an exception while
                // building tabs means the templates are never loaded.
                loadTemplates();
            }
            catch (Exception unused){
            }
        // The footer buttons each receive this activity. A missing view throws, and the throw is
        // swallowed, so later footer listeners in this block would not be attached.
        try {
              findViewById(R.id.lin_ShareApp).setOnClickListener(new ShareAppListener(this));
            findViewById(R.id.lin_AD_Bottom).setOnClickListener(new AdBottomListener(this));
            findViewById(R.id.lin_MoreAPp).setOnClickListener(new MoreAppListener(this));
            findViewById(R.id.lin_RateApp).setOnClickListener(new RateAppListener(this));

        } catch (Exception unused) {
        }
    }

    public  void onDestroy(){
            super.onDestroy();
            // The log line runs after the superclass teardown and before the final player call.
            Log.v("MainActivity", "onDestroy()...");
            exoPlayer.L();
    }

    public void onPostResume() {
        super.onPostResume();
            // Returning from another screen hides the sheet when the behavior value matches
            // STATE_EXPANDED.
            if (bottomSheetBehavior.l == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.E(BottomSheetBehavior.STATE_HIDDEN);
            }
    }

    public  void onSaveInstanceState(Bundle bundle)
    {
            super.onSaveInstanceState(bundle);
            // The image URI is stored even when it is null. The cached pane sizes are stored only
            // after they have been measured.
            bundle.putParcelable("KEY_CUTCUT_URI", imageUri);
            if (maxWidth != null) {
                bundle.putInt("KEY_CUTCUT_MAX_WIDTH", maxWidth);
            }
            if (maxHeight != null) {
                bundle.putInt("KEY_CUTCUT_MAX_HEIGHT", maxHeight);
            }

    }

    public  void onStop()
    {
            super.onStop();
        // The player call is skipped when no player exists, for example when onCreate threw before
        // creating it.
        if (exoPlayer != null) {
            exoPlayer.T(false);
        }
    }

    /**
     * This method and the ones below each pass this activity and their own arguments straight to
     * p0. Among the player callbacks here, only g() handles events itself.
     */
    public void A(g0 trackGroups, d.f.b.a.i1.h_2 trackSelections) {
        p0.k(this, trackGroups, trackSelections);
    }

    public void D(boolean isPlaying) {
        p0.i(this, isPlaying);
    }

    public void F(n0 error) {
        p0.c(this, error);
    }

    public void J(boolean isLoading) {
        p0.a(this, isLoading);
    }

    public void c() {
        p0.h(this);
    }

    public void e(int repeatMode) {
        p0.d(this, repeatMode);
    }

    public void i(boolean shuffleModeEnabled) {
        p0.b(this, shuffleModeEnabled);
    }

    public void k(int playbackSuppressionReason) {
        p0.f(this, playbackSuppressionReason);
    }

    public void n(int playbackState) {
        p0.g(this, playbackState);
    }

    public void q(a0 playbackParameters) {
        p0.e(this, playbackParameters);
    }
    public void t(x0 timeline, int reason) {
        p0.j(this, timeline, reason);
    }

    /**
     * Reads the template asset in the background and parses its "templates" array into
     * PixabayVideo objects in the outer templates field. onPostExecute then builds the list on the
     * UI thread.
     */
    public class TemplateLoader extends AsyncTask<String, Void, String> {
        public JSONArray templateArray;

        public void onPreExecute() {
            // The parsed array is cleared before each run, so nothing from an earlier execution
            // remains in it.
            this.templateArray = null;
        }

        public String doInBackground(String... strings) {
            try {
                InputStream is = null;
                String jsonString;
                try {
                    is = MainActivity.this.getAssets().open(templatesAssetPath);
                    // The whole asset is read in a single read of available() bytes and then
                    // decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    jsonString = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    jsonString = null;
                }

                // The raw asset text passes through this conversion before JSON parsing. When the
                // read failed, null is passed in.
                String jsonResponse = c.t.b_2.b(jsonString);

                JSONObject jsonObject = new JSONObject(jsonResponse);
                // The outer list is replaced before the loop. A JSONException at element 5
                // therefore leaves a list holding the first five templates.
                templates = new ArrayList<>();
                templateArray = jsonObject.getJSONArray("templates");
                for (int i = 0; i < templateArray.length(); i++) {
                    JSONObject templateObject = templateArray.getJSONObject(i);
                    PixabayVideo t = new PixabayVideo();
                    // Every key is read with a throwing getter, so a missing or mistyped field
                    // ends the parse at that element.
                    t.id = templateObject.getInt("id");
                    t.isPro = templateObject.getBoolean("isPro");
                    t.category = templateObject.getString("category");
                    t.pictureId = templateObject.getString("picture_id");
                    t.videoTiny = templateObject.getString("video_tiny");
                    t.videoMedium = templateObject.getString("video_medium");
                    t.videoWidthMedium = templateObject.getInt("video_width_medium");
                    t.videoHeightMedium = templateObject.getInt("video_height_medium");
                    t.videoSizeMedium = templateObject.getInt("video_size_medium");
                    templates.add(t);
                }
            }
            catch ( JSONException jex) {
                jex.printStackTrace();
            }
            // The result is always null, and onPostExecute does not use it.
            return null;
        }

        /**
         * Runs after the background step whether or not parsing succeeded. setupRecyclerView
         * already dismisses the dialog, so the check that follows only repeats that dismissal.
         */
        public void onPostExecute(String result) {
            try {
                setupRecyclerView(MainActivity.this);
                if (MainActivity.this.progressDialog.isShowing()) {
                    MainActivity.this.progressDialog.dismiss();
                }
            } catch (Exception unused) {
            }
        }
    }
}
