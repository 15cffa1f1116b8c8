/*
 * Lists the videos that MediaStore holds under the app's output directory, newest first, in a
 * one-column RecyclerView with an empty-state view, and shows an adaptive banner ad under it.
 * onCreate first asks for a rescan of the output directory. It then queries MediaStore in
 * loadVideos and hands the resulting list to VideoListAdapter in setupRecycler. The banner is
 * created in a posted Runnable so that its width can come from the laid-out container, and the
 * banner lifecycle calls in onPause, onResume and onDestroy all tolerate a banner that does not
 * exist yet.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import c.u.b.k;

import com.auto.cut.out.video.background.changer.R;
import app.ui.gallery.VideoListAdapter;
import com.auto.cut.out.video.background.changer.media.video.model.PublishedVideo;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.EmptyRecyclerView;
import com.auto.cut.out.video.background.changer.util.SpacingItemDecoration;
import com.auto.cut.out.video.background.changer.util.StorageUtils;
import com.google.android.gms.ads.AdView;

import d.f.b.a.j1.g_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.p;
import d.f.b.b.a.y.b_2;

import java.io.File;
import java.util.ArrayList;

public class VideoCreationActivity extends Activity {

    public EmptyRecyclerView recyclerView;
    public static final  int INITIAL_INDEX = 0;
    public ArrayList<PublishedVideo> videos;
    public VideoListAdapter adapter;
    public FrameLayout bannerContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The MEDIA_MOUNTED broadcast for the output directory is sent before super.onCreate. A
        // failure is only printed, and the screen still loads.
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(StorageUtils.getOutputDir(VideoCreationActivity.this))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creation);

        try {
            recyclerView = findViewById(R.id.reclycleview_video_album);
            // loadVideos must run before setupRecycler, because the adapter is built from the
            // videos list it fills.
            loadVideos();
            setupRecycler();

            findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }catch (Exception e){
        }

        try {
            // Any failure in the ad setup is printed and leaves the banner container empty without
            // affecting the video list.
            g_2.n(this,
                    new d.f.b.b.a.y.c_2() {
                        @Override
                        public void a(b_2 status) { }
                    });
            ArrayList<String> testDeviceIds = new ArrayList<>();
            g_2.r(new p(-1, -1, null, testDeviceIds));

            bannerContainer = findViewById(R.id.ad_view_container);

            // Posting defers the banner until the container has been laid out, so that getWidth
            // can return its real width. adView stays null until this Runnable runs.
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    adView = new AdView(VideoCreationActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.ads_banners));
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);

                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = bannerContainer.getWidth();

                    // A zero width means the container has not been measured, so the full screen
                    // width in pixels is used instead.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Converts pixels to dp for the adaptive size: a width of 1080 px at density
                    // 2.75 gives 392.7, which is truncated to 392.
                    int adWidth = (int) (adWidthPixels / density);

                    d.f.b.b.a.g_2 adSize = d.f.b.b.a.g_2.a(VideoCreationActivity.this, adWidth);
                    adView.setAdSize(adSize);
                    f_2 adRequest = new f_2(new f_2.a_2());
                    adView.b(adRequest);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onPause() {
        try{
            // adView is null until the posted Runnable has run, or if banner setup failed, so each
            // lifecycle call checks for null and ignores exceptions.
            if(adView!=null)
            {
                adView.c();
            }
        }catch (Exception e){}
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            if(adView!=null)
            {
                adView.d();
            }
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        try{
            if(adView!=null)
            {
                adView.a();
            }
        }catch (Exception e){}
        super.onDestroy();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Rebuilds videos from MediaStore on every call. Any failure, such as a null cursor or a null
     * StorageUtils.outputDir, is caught and leaves whatever was added so far, which is an empty
     * list when the failure happens before the first row.
     */
    public final void loadVideos() {
        Cursor cursor = null;
        try {
            videos = new ArrayList<PublishedVideo>();
            String[] projection = { MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DISPLAY_NAME };
            // A substring LIKE match, so any indexed path that contains the output directory's
            // absolute path is included. Results are sorted newest first by DATE_TAKEN.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.VideoColumns.DATA +" like ?",
                    new String[]{"%"+StorageUtils.outputDir.getAbsolutePath()+"%"}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once.
                int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int titleColumn = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                int dateTakenColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                do {
                    PublishedVideo video = new PublishedVideo();
                    video.durationMs = cursor.getLong(durationColumn);
                    video.path = cursor.getString(dataColumn);
                    video.title = cursor.getString(titleColumn);
                    video.timestampMs = cursor.getLong(dateTakenColumn);
                    // Rows whose file is gone from disk are skipped, so a MediaStore entry left
                    // over after a delete does not show up in the list.
                    if(new File(video.path).exists()){
                        videos.add(video);
                    }
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * A GridLayoutManager with a span count of 1 gives a single column. linear_list_empty is
     * registered as the view that EmptyRecyclerView shows when the list has no items. The adapter
     * receives the videos list from loadVideos, and any failure here is swallowed, which leaves
     * the list without an adapter.
     */
    public final void setupRecycler() {
        try {
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setEmptyView(findViewById(R.id.linear_list_empty));
            recyclerView.setItemAnimator(new k());
            SpacingItemDecoration itemOffsetDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._5sdp));
            recyclerView.h(itemOffsetDecoration);
            adapter = new VideoListAdapter(VideoCreationActivity.this,videos);
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
        }

    }
}
