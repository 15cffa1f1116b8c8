/*
 * Renders the final export video from a source video and an overlay image. The overlay bitmap held
 * by Activity_Create_Video is first written to a PNG in a background task. After the storage
 * permissions are confirmed, FFmpeg lays that PNG over the source video, with a repeated music
 * track added when one is selected. The result then opens in PlayVideoActivity. Control runs
 * onCreate, then SaveAndRenderTask, then onRequestPermissionsResult when needed, then
 * renderVideoBackground or renderVideoWithAudio, then the FFmpeg callbacks, which read the
 * commands, output path and audio files back from instance fields. While this runs, a Lottie
 * loader plays, a native ad is requested when a network is available, and Back shows a message
 * instead of leaving.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.c.h_2;

import com.airbnb.lottie.LottieAnimationView;
import com.auto.cut.out.video.background.changer.R;
import app.startup.SplashAdCallback;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.util.StorageUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.f.b.b.a.e_2;
import d.f.b.b.a.l;
import d.f.b.b.a.r;
import d.f.b.b.a.s;
import ads.signal.i5;
import ads.signal.j1;
import ads.signal.k1;
import ads.signal.kg;
import ads.signal.l2;
import ads.signal.v1;

import ffmpeg.ExecuteCallback;
import ffmpeg.FFmpegExecutor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_Progress extends h_2 {
    /**
     * Holds the last FFmpeg command that was built; the render thread and the audio-pass callback
     * read it back from this field.
     */
    public String ffmpegCommand;

    /**
     * Starts as the intent's "videoPath" extra, but both render methods overwrite it with a new
     * DCIM/VideoFrame path before FFmpeg runs, and that final value is what PlayVideoActivity
     * receives.
     */
    public String outputVideoPath;
    /**
     * Set by SaveAndRenderTask.doInBackground to the overlay PNG's absolute path; onPostExecute
     * treats an empty string as a failed save.
     */
    public String savedPhotoPath;
    /**
     * The first FFmpeg pass of renderVideoWithAudio, which joins the concat list into one audio
     * file.
     */
    public String audioCommand;
    /**
     * The concat list audio.txt, with one "file '...'" line for each repeat of the selected track.
     */
    public File audioListFile;
    /**
     * The joined audio.mp3, used as input 2 of the final mux.
     */
    public File audioFile;
    public ProgressDialog progressDialog;
    public GlobalAppData appData;
    public static final int START_INDEX = 0;

    /**
     * Video length in seconds, from the "toatalSecond" extra with a default of 10; it sets how
     * many times the track is repeated and is the -t limit of the final mux.
     */
    public float totalSeconds=10;


    public LottieAnimationView loaderView;

    /**
     * getExtras() is used without a null check, so the intent must carry extras, including
     * currentVideoPath; only then does the save task start.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // A failure while setting up ads is swallowed so the loader and rendering still start.
        try {
            RelativeLayout adContainerView =(RelativeLayout)findViewById(R.id.relAds);

            // With no network the ad container is collapsed to zero height, and no ad is
            // requested.
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                d.f.b.a.j1.g_2.n(this, new d.f.b.b.a.y.c_2() {
                    public void a(d.f.b.b.a.y.b_2 initializationStatus) {
                    }
                });
                loadNativeAd();
            } else {
                adContainerView.getLayoutParams().height = 0;

            }
        } catch (Exception ignored) {
        }


        // Kept in a field so onDestroy can stop it and drop the reference.
        this.loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
        this.loaderView.setAnimation(R.raw.losdsvings);
        this.loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.f();
        // The Lottie loader repeats until the activity is destroyed.
        this.loaderView.setRepeatCount(ValueAnimator.INFINITE);
        this.appData = GlobalAppData.instance;
        // The player that this export opens returns to the template picker, not to My Creations.
        this.appData.openedFromCreations = false;
        // The source video, used as input 0 in both FFmpeg commands.
        this.currentVideoPath = getIntent().getExtras().getString("currentVideoPath");
        this.totalSeconds=getIntent().getExtras().getFloat("toatalSecond",10);
        this.outputVideoPath = getIntent().getExtras().getString("videoPath");
        // The overlay PNG must be on disk before either render method runs, because both FFmpeg
        // commands read it as input 1.
        new SaveAndRenderTask().execute(new Void[0]);
    }


    public String currentVideoPath;

    /**
     * Saves the overlay off the main thread, then on the main thread either renders at once or
     * waits for the permission answer.
     */
    public class SaveAndRenderTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            // A modal dialog covers the save and cannot be closed by tapping outside;
            // onPostExecute dismisses it before any render work.
            Activity_Progress.this.progressDialog = new ProgressDialog(Activity_Progress.this);
            Activity_Progress.this.progressDialog.setMessage("Please wait ...");
            Activity_Progress.this.progressDialog.setCanceledOnTouchOutside(false);
            Activity_Progress.this.progressDialog.show();
            super.onPreExecute();
        }

        public Void doInBackground(Void... voids) {
            Activity_Progress.this.savedPhotoPath = Activity_Progress.saveTempBitmap(Activity_Progress.this);
            return null;
        }

        public void onPostExecute(Void voids) {
            if (Activity_Progress.this.progressDialog != null && Activity_Progress.this.progressDialog.isShowing()) {
                Activity_Progress.this.progressDialog.dismiss();
            }
            // An empty path counts as a failed save: the user gets a toast and nothing is
            // rendered.
            if (Activity_Progress.this.savedPhotoPath.equals("")) {
                Toast.makeText(Activity_Progress.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // Registers the PNG with the media scanner; the helper connects, scans and
                // disconnects by itself.
                new MediaScanHelper(Activity_Progress.this.getApplicationContext(), new File(Activity_Progress.this.savedPhotoPath));
                Activity_Progress activity_Progress = Activity_Progress.this;
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                Boolean permissionsGranted;
                // Rendering starts here only when both storage permissions are already granted.
                // Otherwise this pass only asks for them; onRequestPermissionsResult renders.
                if (c.i.c.a_2.a(activity_Progress, permissions[0]) == PackageManager.PERMISSION_GRANTED && c.i.c.a_2.a(activity_Progress, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = Boolean.TRUE;
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        activity_Progress.G(1);
                        // Request code 1; onRequestPermissionsResult does not check the code, only
                        // that both results are granted.
                        activity_Progress.requestPermissions(permissions, 1);
                    } else {
                        // Older platforms report the permission result from the main thread
                        new Handler(Looper.getMainLooper()).post(new c.i.b.a_2(permissions, activity_Progress, 1));
                    }
                    permissionsGranted = Boolean.FALSE;
                }
                // Both encoder settings end in the same choice, made by appData.isMusicSelected
                // alone.
                String encoder = c.t.a_2.a(activity_Progress).getString("software encoder", "");
                if (permissionsGranted.booleanValue()) {
                    if (encoder.equals("hardware_encoder")) {
                        if (Activity_Progress.this.appData.isMusicSelected) {
                            Activity_Progress.this.renderVideoWithAudio();
                        } else {
                            Activity_Progress.this.renderVideoBackground();
                        }
                    } else if (Activity_Progress.this.appData.isMusicSelected) {
                        Activity_Progress.this.renderVideoWithAudio();
                    } else {
                        Activity_Progress.this.renderVideoBackground();
                    }
                }
            }
            super.onPostExecute(voids);
        }
    }

    // The answer to the storage request: granted, the render starts; refused, the screen closes.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs exactly two results, both granted; an empty array, as delivered when the request
        // is interrupted, counts as a refusal and closes the screen.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (appData.isMusicSelected) {
                renderVideoWithAudio();
            } else {
                renderVideoBackground();
            }
        } else {
            finish();
        }
    }

    /**
     * Writes Activity_Create_Video.exportBitmap as a PNG to the overlay file and returns that
     * file's absolute path. PNG is lossless, so the quality value of 100 has no effect. An
     * existing overlay is deleted first and the scanner is told about the deletion. The .temp_Cut
     * folder under the app directory is created if it is missing. Write errors are only printed,
     * and the path is returned in either case.
     */
    public static String saveTempBitmap(Activity_Progress activity_Progress) {
        File tempCutDir = new File(StorageUtils.getAppDir(activity_Progress), ".temp_Cut").getAbsoluteFile();
        if (StorageUtils.getOverlayFile(activity_Progress).exists()) {
            StorageUtils.getOverlayFile(activity_Progress).delete();
            new MediaScanHelper(activity_Progress.getApplicationContext(), StorageUtils.getOverlayFile(activity_Progress));
        }
        if (!tempCutDir.exists()) {
            tempCutDir.mkdirs();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(StorageUtils.getOverlayFile(activity_Progress).getAbsolutePath());
            Activity_Create_Video.exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StorageUtils.getOverlayFile(activity_Progress).getAbsolutePath();
    }

    public void renderVideoBackground() {
        // A failed mkdirs is only logged; the command below still targets this folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoFrame");

        if (!folder.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean created = folder.mkdirs();
            Log.d("TAG", "Folder creation " + (created ? "success" : "failed"));
        } else {
            Log.d("TAG", "Folder already exists.");
        }

        // The pattern yyMMddHHmmss gives twelve digits, so output names are distinct only down to
        // the second.
        SimpleDateFormat sdf = new SimpleDateFormat("'VideoFrame_'yyMMddHHmmss'.mp4'");
        String time = sdf.format(new Date());

        this.outputVideoPath = folder + "/" + time;

        if (!StorageUtils.getOutputDir(this).exists()) {
            StorageUtils.getOutputDir(this).mkdirs();
        }

        // Input 0 is the source video and input 1 the overlay PNG; overlay=0:0 puts the PNG's
        // top-left corner on the video's top-left corner.
        this.ffmpegCommand = "-i " + this.currentVideoPath + " -i " + StorageUtils.getOverlayFile(this).getAbsolutePath() + " -filter_complex overlay=0:0 " + this.outputVideoPath;
        new Thread(new Runnable() {
            public void run() {
                Log.i("Activity_Progress", "renderVideoBackground: FFmpeg initiated");
                // onCancel is the only failure path handled here: it shows a toast and closes the
                // screen.
                FFmpegExecutor.execute(Activity_Progress.this.ffmpegCommand, 0, new ExecuteCallback() {
                    public void onCancel() {
                        Log.i("Activity_Progress", "addVideoAsset Command execution cancelled by user.");
                        Toast.makeText(Activity_Progress.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                        Activity_Progress.this.finish();
                    }

                    // On success the video is scanned, temp files are cleared and the player
                    // opens; each step has its own try, so one failing step does not stop the
                    // next.
                    public void onSuccess() {
                        try {
                            new MediaScanHelper(Activity_Progress.this.getApplicationContext(), new File(Activity_Progress.this.outputVideoPath));
                        } catch (Exception ignored) {
                        }
                        try {
                            StorageUtils.clearTempFiles(Activity_Progress.this);
                        } catch (Exception ignored) {
                        }
                        try {
                            Intent intent = new Intent(Activity_Progress.this, PlayVideoActivity.class);
                            // NEW_TASK and CLEAR_TOP are set and this activity finishes, so the
                            // player replaces it and Back does not return to the render screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The key is Intent.EXTRA_TEXT; the player reads the output path from
                            // it.
                            intent.putExtra("android.intent.extra.TEXT", Activity_Progress.this.outputVideoPath);
                            Activity_Progress.this.startActivity(intent);
                            Activity_Progress.this.finish();
                        } catch (Exception ignored) {
                        }
                        Log.i("Activity_Progress", "Command execution completed successfully.");
                    }

                    public void onProgress(float progress) {
                    }
                });
            }
        }).start();
    }

    /**
     * Runs two FFmpeg passes. The first joins enough copies of the selected track to cover the
     * video into audio.mp3. The second overlays the PNG, maps that audio and trims the result to
     * totalSeconds. Unlike renderVideoBackground, the first pass is started from the calling
     * thread and not from a new thread.
     */
    public final void renderVideoWithAudio() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoFrame");

        if (!folder.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            boolean created = folder.mkdirs();
            Log.d("TAG", "Folder creation " + (created ? "success" : "failed"));
        } else {
            Log.d("TAG", "Folder already exists.");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("'VideoFrame_'yyMMddHHmmss'.mp4'");
        String time = sdf.format(new Date());

        this.outputVideoPath = folder + "/" + time;

        if (!StorageUtils.getOutputDir(this).exists()) {
            StorageUtils.getOutputDir(this).mkdirs();
        }

        // Both files are deleted first because the list is written in append mode; a list left
        // from an earlier export would otherwise keep its old lines.
        this.audioListFile = new File(StorageUtils.getAudioListDir(this), "audio.txt");
        this.audioFile = new File(StorageUtils.getAppDir(this), "audio.mp3");
        this.audioFile.delete();
        this.audioListFile.delete();
        // Repeat the audio track in the concat list until it covers the whole video
        for (int i = 0; ; i++) {
            // Every line names the same track, so the concat demuxer plays the copies back to
            // back.
            String fileLine = String.format("file '%s'", new Object[]{this.appData.selectedMusic.path});
            if (!StorageUtils.getAudioListDir(this).exists()) {
                StorageUtils.getAudioListDir(this).mkdirs();
            }
            // This is the same path as audioListFile; it is opened in append mode, so each pass
            // adds one line.
            File file = new File(StorageUtils.getAudioListDir(this), "audio.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
                bufferedWriter.append(fileLine);
                bufferedWriter.newLine();
                bufferedWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("audio",i+" is D  "+ (this.totalSeconds*1000) + "___" + (this.appData.selectedMusic.duration * i));


            // selectedMusic.duration is compared with milliseconds. A line is written before each
            // check, so with 25 s of video and a 10000 ms track, i runs 0..3 and four lines (40 s)
            // are written. A length of 0 or less stops after one line.
            if((this.totalSeconds*1000) <= (this.appData.selectedMusic.duration * i) || this.appData.selectedMusic.duration <= 0){
                break;
            }

        }


        // "-f concat -safe 0" reads the list and allows absolute paths in it; "-c copy" joins the
        // copies without re-encoding.
        this.audioCommand = "-f concat -safe 0 -i " + this.audioListFile.getAbsolutePath() + " -c copy -preset ultrafast -ac 2 " + this.audioFile.getAbsolutePath();
        FFmpegExecutor.execute(this.audioCommand, 0, new ExecuteCallback() {
            public void onCancel() {
                Toast.makeText(Activity_Progress.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                Activity_Progress.this.finish();
            }

            public void onSuccess() {
                // Asks the media scanner to index the joined audio before the second pass.
                Activity_Progress.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(Activity_Progress.this.audioFile)));
                // The inputs are 0 for the source video, 1 for the PNG and 2 for the joined audio.
                // Only the overlaid [final_video] and stream 2:a are mapped, so the source video's
                // own audio is dropped. "-t totalSeconds" cuts the longer audio: with 25 s of
                // video and 40 s of joined audio, the output lasts 25 s.
                Activity_Progress.this.ffmpegCommand = "-i " + Activity_Progress.this.currentVideoPath + " -i " + StorageUtils.getOverlayFile(Activity_Progress.this).getAbsolutePath() + " -i " + Activity_Progress.this.audioFile.getAbsolutePath() + " -filter_complex overlay=0:0[final_video] -map [final_video] -map " + 2 + ":a" + " -t " + Activity_Progress.this.totalSeconds + " " + Activity_Progress.this.outputVideoPath;
                // Failure and success are handled the same way as in renderVideoBackground.
                FFmpegExecutor.execute(Activity_Progress.this.ffmpegCommand, 0, new ExecuteCallback() {
                    public void onCancel() {
                        Log.i("Activity_Progress", "addVideoAsset Command execution cancelled by user.");
                        Toast.makeText(Activity_Progress.this, "Device Does not Support. Please Try Again", Toast.LENGTH_LONG).show();
                        Activity_Progress.this.finish();
                    }

                    public void onSuccess() {
                        try {
                            new MediaScanHelper(Activity_Progress.this.getApplicationContext(), new File(Activity_Progress.this.outputVideoPath));
                        } catch (Exception ignored) {
                        }
                        try {
                            StorageUtils.clearTempFiles(Activity_Progress.this);
                        } catch (Exception ignored) {
                        }
                        try {
                            Intent intent = new Intent(Activity_Progress.this, PlayVideoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("android.intent.extra.TEXT", Activity_Progress.this.outputVideoPath);
                            Activity_Progress.this.startActivity(intent);
                            Activity_Progress.this.finish();
                        } catch (Exception ignored) {
                        }
                        Log.i("Activity_Progress", "Command execution completed successfully.");
                    }

                    public void onProgress(float progress) {
                    }
                });
            }

            public void onProgress(float progress) {
            }
        });
    }

    /**
     * Scans one file. The constructor connects, onMediaScannerConnected starts the scan with a
     * null MIME type so the scanner goes by the file extension, and onScanCompleted disconnects.
     */
    public static final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanHelper(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        public void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            this.connection.disconnect();
        }
    }

    /**
     * Builds an ad loader for the ads_native unit. A listener fills the ad_unified_300 layout when
     * an ad arrives, and the request is then sent.
     */
    public final void loadNativeAd() {
        e_2.a_2 adLoaderBuilder = new e_2.a_2(this, getResources().getString(R.string.ads_native));
        adLoaderBuilder.c(new d.f.b.b.a.c_2() {
            public void c(l loadAdError) {
            }
        });
        adLoaderBuilder.b(new d.f.b.b.a.c0.b_2.c_2() {
            public void a(d.f.b.b.a.c0.b_2 loadedAd) {
                // If the activity is destroyed, finishing or changing configuration, the ad gets
                // the same a() call that onDestroy makes on nativeAd, and nothing is shown.
                if (Activity_Progress.this.isDestroyed() || Activity_Progress.this.isFinishing() || Activity_Progress.this.isChangingConfigurations()) {
                    loadedAd.a();
                    return;
                }
                // A previously shown ad gets that call before it is replaced, so the field only
                // ever holds the latest ad.
                if (Activity_Progress.this.nativeAd != null) {
                    Activity_Progress.this.nativeAd.a();
                }
                Activity_Progress.this.nativeAd = loadedAd;
                FrameLayout frameLayout = (FrameLayout) Activity_Progress.this.findViewById(R.id.fl_adplaceholder);
                // A new layout is inflated for each ad, and every asset view is registered with
                // NativeAdView before any value is set.
                NativeAdView nativeAdView = (NativeAdView) Activity_Progress.this.getLayoutInflater().inflate(R.layout.ad_unified_300, null);
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                ((TextView) nativeAdView.getHeadlineView()).setText(loadedAd.e());
                nativeAdView.getMediaView().setMediaContent(loadedAd.f());
                // Optional assets: a null value hides its view. INVISIBLE keeps the layout space;
                // the icon uses GONE and takes none.
                if (loadedAd.c() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(loadedAd.c());
                }
                if (loadedAd.d() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(loadedAd.d());
                }
                kg adImpl = (kg) loadedAd;
                if (adImpl.c == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(adImpl.c.b);
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (loadedAd.g() == null) {
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(loadedAd.g());
                }
                if (loadedAd.i() == null) {
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getStoreView()).setText(loadedAd.i());
                }
                if (loadedAd.h() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(loadedAd.h().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (loadedAd.b() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) nativeAdView.getAdvertiserView()).setText(loadedAd.b());
                    nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Attached only after all assets are bound, so the view is complete when the ad is
                // assigned.
                nativeAdView.setNativeAd(loadedAd);
                r videoController = ((v1) loadedAd.f()).a();
                if (videoController.a()) {
                    videoController.b(new SplashAdCallback(Activity_Progress.this));
                }
                // Any earlier ad view in the placeholder is replaced by this one.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        });
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        try {
            // A RemoteException here is only reported, and loading continues.
            adLoaderBuilder.b.M2(new i5(4, false, -1, false, 1, new l2(new s(videoOptionsBuilder)), false, 0));
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.T2("Failed to specify native ad options", e);
        }
        e_2 adLoader = adLoaderBuilder.a();
        j1 requestBuilder = new j1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        k1 adRequest = new k1(requestBuilder);
        try {
            // A RemoteException from the request is reported and swallowed, so the screen works
            // without an ad.
            adLoader.c.S(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.G2("Failed to load ad.", e);
        }

    }

    /**
     * Each cleanup step has its own try, so a failure with the ad does not stop the loader
     * cleanup; loaderView is set to null afterwards.
     */
    public void onDestroy() {
        try {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception ignored) {
        }
        try {
            this.loaderView.c();
            this.loaderView = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Back does not leave during a render; the screen closes only through finish() in the
     * callbacks or a refused permission.
     */
    public void onBackPressed() {
        Toast.makeText(this, "" + getResources().getString(R.string.video_craetion_msg_back), Toast.LENGTH_LONG).show();
    }

    /**
     * The ad currently shown, kept so it can get a() when it is replaced or when the activity is
     * destroyed.
     */
    public d.f.b.b.a.c0.b_2 nativeAd;
}
