/*
 * Plays one saved video in a SimpleExoPlayerView and offers share, delete and close actions for
 * it, with an optional native ad in the ad area. onCreate reads the file path from the launching
 * intent and starts a MediaScannerClient for it. It then builds the player in initPlayer, and
 * prepareMedia resolves a MediaStore URI through getVideoUri and hands a media source to the
 * player. The player gets L() in onStop and is rebuilt from scratch in onRestart. Both the system
 * back action and img_close go through onBackPressed, which reopens the creations list or the main
 * screen depending on GlobalAppData.openedFromCreations.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Slash_activty_minscren;
import app.startup.SplashAdCallback;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.util.ActivityLauncher;
import com.auto.cut.out.video.background.changer.util.StorageUtils;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.f.b.a.g1.q;
import d.f.b.a.g1.t;
import d.f.b.a.g1.v;
import d.f.b.a.i1.a_2;
import d.f.b.a.i1.c_2;
import d.f.b.a.i1.g_2;
import d.f.b.a.i1.j;
import d.f.b.a.k1.n;
import d.f.b.a.k1.p;
import d.f.b.a.k1.r;
import d.f.b.a.w0;
import d.f.b.a.x;
import d.f.b.a.z;
import d.f.b.b.a.c0.b_2;
import d.f.b.b.a.l;
import ads.signal.i5;
import ads.signal.j1;
import ads.signal.k1;
import ads.signal.kg;
import ads.signal.l2;
import ads.signal.v1;

import java.io.File;

public class PlayVideoActivity extends Activity implements View.OnClickListener{
    public SimpleExoPlayerView playerView;
    /**
     * Path taken from the launching intent's EXTRA_TEXT. The delete and share-all actions use this
     * string, while prepareMedia and shareToApp use videoFile, which is built from the same path.
     */
    public String videoPath;
    public g_2.b_2 trackSelectionFactory;
    public String userAgent;
    public w0 player;
    public j trackSelector;
    public x loadControl;
    public v mediaSource;
    public d.f.b.a.k1.j.a_2 dataSourceFactory;
    /**
     * Created in initPlayer on the calling thread, which is the main thread when called from
     * onCreate or onRestart, and passed to the media source in prepareMedia.
     */
    public Handler handler;
    public Uri videoUri;
    public File videoFile;
    public GlobalAppData appData;
    /**
     * The ad currently shown. loadNativeAd calls a() on the previous one before replacing it, and
     * onDestroy calls a() on whatever is left.
     */
    public b_2 nativeAd;

    /**
     * A single static instance shared by every PlayVideoActivity. It is passed both to the track
     * selection factory in initPlayer and to the data source factories in prepareMedia, so all of
     * them use the same meter.
     */
    public static final n bandwidthMeter = new n(null, new SparseArray<>(),
            2000, d.f.b.a.l1.e_2.a, false);


    /**
     * Resolves a MediaStore content URI for a file, registering the file when no row exists yet.
     * Returns null when there is no matching row and the file does not exist on disk.
     */
    public static Uri getVideoUri(Context ctx, File src) {
        String filePath = src.getAbsolutePath();
        Uri fileUriToQuery = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Looks up the row whose DATA column equals the file's absolute path exactly; only the _ID
        // column is fetched.
        Cursor cursor = ctx.getContentResolver().query(fileUriToQuery, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ", new String[]{filePath}, null);

        Uri videoUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int id = cursor.getInt(idIndex);
            // Only the first matching row is used. Its id becomes the last path segment, so an id
            // of 42 gives a URI ending in /42.
            videoUri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
        } else {
            // No matching row, or a null cursor, leads here. A row holding just the DATA path is
            // inserted only when the file exists, and the URI returned by insert is used.
            if (src.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                videoUri = ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        // The cursor is closed on both the found and the inserted path.
        if (cursor != null)
            cursor.close();
        return videoUri;
    }
    /**
     * Builds the whole player chain in dependency order: renderers factory, track selection
     * factory from the shared bandwidthMeter, track selector from that factory, load control, then
     * the player from all of them. Every call creates fresh objects and overwrites the fields,
     * which is how onRestart gets a new player.
     */
    public void initPlayer() {
        handler = new Handler();
        final z defaultRenderersFactory = new z(this);
        trackSelectionFactory = new a_2.d_2(bandwidthMeter);
        trackSelector = new c_2(trackSelectionFactory);


        loadControl = new x();
        player = c.t.b_2.E(this, defaultRenderersFactory, trackSelector, loadControl);
    }

    /**
     * Starts a one-shot media scan of a single file. The constructor connects,
     * onMediaScannerConnected then scans the stored path, and onScanCompleted disconnects. The
     * instance created in onCreate is not kept anywhere, so these callbacks are the only thing it
     * does.
     */
    public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection connection;
        public String path;

        public MediaScannerClient(Context context, File file) {
            path = file.getAbsolutePath();
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            connection.scanFile(path, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // The path parameter here shadows the field of the same name; the scan result is not
            // used, only the connection is closed.
            connection.disconnect();
        }
    }

    /**
     * Builds the media source for the video file and hands it to the player.
     */
    public void prepareMedia() {
        // Requires initPlayer to have run so that handler and player exist, and requires videoFile
        // and userAgent to be set. getVideoUri may insert a MediaStore row here if the file is not
        // yet indexed.
        videoUri = getVideoUri(getApplicationContext(), videoFile);
        // Both data source layers receive the same static bandwidthMeter that initPlayer gave the
        // track selection factory.
        dataSourceFactory = new p(this, bandwidthMeter, new r(userAgent, bandwidthMeter));
        mediaSource = new q(videoUri, dataSourceFactory, new d.f.b.a.d1.e_2(), handler, null);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.O(1);
        player.K(mediaSource);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. The activity then launches the next screen itself with
        // CLEAR_TOP, so if that screen is already on the back stack it comes to the top and
        // everything above it is cleared.
        super.onBackPressed();
        if(appData.openedFromCreations){
            Intent i  = new Intent(PlayVideoActivity.this,VideoCreationActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityLauncher.launch(playerView,i);
            finish();
        }else {
            Intent i  = new Intent(PlayVideoActivity.this,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityLauncher.launch(playerView,i);
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.share_img_facebook:
                shareToApp("com.facebook.katana", "Facebook");
                break;
            // Despite its id, this case deletes the file rather than sharing it.
            case R.id.share_img_whatsApp:
                // This button deletes the shown creation.
                StorageUtils.delete(new File(videoPath));
                Toast.makeText(getApplicationContext(), "Creation Deleted...",Toast.LENGTH_SHORT).show();

                // After the delete it goes to Slash_activty_minscren with CLEAR_TOP, and this
                // player of a file that is gone finishes.
                Intent intent = new Intent(PlayVideoActivity.this,Slash_activty_minscren.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.share_img_instagram:
                shareToApp("com.instagram.android", "Instagram");
                break;
            case R.id.share_img_all:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+
                        " if you like this video bg changer and download this" +
                        " application so please click on below link." + "\n\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri shareUri = FileProvider.a(this,
                        getString(R.string.file_provider_authority)).b(new File(videoPath));
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share, "Share via"));
                break;
        }

    }

    @SuppressLint("ShowToast")
    public void shareToApp(String packageId, String appName) {

        String shareBody =getResources().getString(R.string.app_name)+" if you like this video framing and" +
                " download this application so please click on below link." + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        // This runs before the install check, so a MediaStore row may be inserted even when the
        // target app turns out to be missing.
        Uri shareUri = getVideoUri(PlayVideoActivity.this,videoFile);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.STREAM", shareUri);
        intent.putExtra("android.intent.extra.TEXT", shareBody);
        boolean appInstalled;
        try {
            getPackageManager().getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (appInstalled) {
            // setPackage limits the chooser to activities of that single package.
            intent.setPackage(packageId);
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }

        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // Every failure in ad setup, including one thrown by loadNativeAd, is swallowed so that
        // player setup below still runs.
        try {
            RelativeLayout relAds = findViewById(R.id.relAds);
            if (GlobalAppData.canShowAds(getApplicationContext()))
            {
                d.f.b.a.j1.g_2.n(this, new d.f.b.b.a.y.c_2() {
                    @Override
                    public void a(d.f.b.b.a.y.b_2 status) {
                    }
                });
                loadNativeAd();
            }
            else
                {
                // Collapse the ad area.
                relAds.getLayoutParams().height=0;
            }

        }catch (Exception e){
        }

        appData = GlobalAppData.instance;
        // The launching intent must carry the file path in EXTRA_TEXT; new File(videoPath) throws
        // NullPointerException when it is missing.
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videoFile = new File(videoPath);

        new MediaScannerClient(getApplicationContext(), new File(videoPath));
        playerView = findViewById(R.id.mainSimpleExoPlayer);
        userAgent = d.f.b.a.l1.z.p(this, "SimpleDashExoPlayer");
        // Order matters here: initPlayer creates the player that setPlayer attaches, and
        // prepareMedia needs the handler and player from initPlayer.
        initPlayer();
        playerView.setPlayer(player);
        prepareMedia();
        // onCreate passes false to player.e, while onRestart passes true; otherwise the two setup
        // sequences are the same.
        player.e(false);
        // loopingSource wraps the mediaSource just built by prepareMedia, and the lines below hand
        // it to the player again after prepareMedia's own K call.
        t loopingSource = new t(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.O(1);
        player.K(loopingSource);

        findViewById(R.id.share_img_facebook).setOnClickListener(this);
        findViewById(R.id.share_img_whatsApp).setOnClickListener(this);
        findViewById(R.id.share_img_instagram).setOnClickListener(this);
        findViewById(R.id.share_img_all).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
    @Override
    public void onDestroy() {
        // Calls a() on the held ad before the activity is torn down. Any exception is ignored so
        // that super.onDestroy always runs.
        try{
            if(nativeAd!=null)
            {
                nativeAd.a();
            }
        }catch (Exception e) {
        }

        super.onDestroy();
    }
    @Override
    public void onRestart() {
        super.onRestart();

        // Repeats the onCreate player setup, creating a new player, because onStop called L() on
        // the previous one.
        playerView = findViewById(R.id.mainSimpleExoPlayer);
        userAgent = d.f.b.a.l1.z.p(this, "SimpleDashExoPlayer");
        initPlayer();
        playerView.setPlayer(player);
        prepareMedia();
        player.e(true);
        t loopingSource = new t(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.O(1);
        player.K(loopingSource);
    }

    @Override
    public void onResume() {
        // Both GlobalAppData hooks run, in this order, before super.onResume.
        GlobalAppData.prepareResume();
        GlobalAppData.applyResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onRestart, which builds a replacement player the next time the activity comes
        // back.
        player.L();
    }

    public final void loadNativeAd() {
        // Builds a native ad loader for the ads_native unit. It registers the load callback, the
        // ad options and an empty failure listener, then starts one request. A failed load leaves
        // fl_adplaceholder unchanged.
        d.f.b.b.a.e_2.a_2 builder = new d.f.b.b.a.e_2.a_2(this, getResources().getString(R.string.ads_native));
        builder.b(new b_2.c_2() {
            @Override
            public void a(b_2 loadedAd) {
                // An ad that arrives after the activity is destroyed, finishing or being recreated
                // is given a() and dropped, so it is never attached to a dead view tree.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    loadedAd.a();
                    return;
                }

                // Only one ad is held at a time: the previous one gets a() before the field is
                // overwritten.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = loadedAd;

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                LayoutInflater inflater = getLayoutInflater();
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified_300, null);
                populateUnifiedNativeAdView(loadedAd, adView);
                // Clearing the placeholder first keeps at most one ad view inside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        d.f.b.b.a.s.a_2 videoOptions = new d.f.b.b.a.s.a_2();
        videoOptions.a = true;
        d.f.b.b.a.s adOptions = new d.f.b.b.a.s(videoOptions);
        // A RemoteException while setting the options is only logged, and loading continues
        // without them.
        try {
            builder.b.M2(new i5(4, false, -1, false, 1,
                    new l2(adOptions), false, 0));
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.T2("Failed to specify native ad options", e);
        }
        // The failure callback is empty, so load errors are neither shown nor retried.
        builder.c(new d.f.b.b.a.c_2() {
            @Override
            public void c(l loadAdError) {

            }
        });
        d.f.b.b.a.e_2 adLoader = builder.a();
        j1 requestBuilder = new j1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        k1 adRequest = new k1(requestBuilder);
        try {
            // A RemoteException while starting the request is only logged; no ad is shown in that
            // case.
            adLoader.c.S(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.G2("Failed to load ad.", e);
        }
    }
    private void populateUnifiedNativeAdView(b_2 ad, NativeAdView adView) {

        // Every asset view must be registered on adView before the texts are filled in and before
        // setNativeAd is called at the end.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.e());
        adView.getMediaView().setMediaContent(ad.f());

        if (ad.c() == null) {
            // INVISIBLE keeps the space the body view would take, so the layout does not shift
            // when an asset is missing.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.c());
        }

        if (ad.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.d());
        }

        // Expects ad to be a kg. Any other type throws ClassCastException here. The same holds
        // for the v1 cast below.
        kg iconAd = (kg) ad;
        // The icon is the only asset set to GONE rather than INVISIBLE when it is missing, so its
        // space collapses.
        if (iconAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(iconAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.g());
        }

        if (ad.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.i());
        }

        if (ad.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all the asset views have been filled in.
        adView.setNativeAd(ad);
        d.f.b.b.a.r videoController = ((v1) ad.f()).a();
        // SplashAdCallback is attached only when videoController.a() returns true.
        if (videoController.a()) {
            videoController.b(new SplashAdCallback(PlayVideoActivity.this ));
        }
    }
}
