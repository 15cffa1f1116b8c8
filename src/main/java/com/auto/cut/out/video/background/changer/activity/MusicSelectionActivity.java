/*
 * Lets the user pick an MP3 from the device's media store, view it as a waveform with start and
 * end markers, preview the marked part and save it as a temporary audio file. onCreate builds the
 * views and starts MusicLoadTask. That task lists tracks off the main thread, preselects the first
 * and passes its path to loadAudioFile, which starts the player and decoding threads. Positions
 * are kept in waveform pixels and are turned into milliseconds, frames or byte offsets only for
 * playing or saving. refreshDisplay is the single redraw step, and onWaveformDraw calls it again
 * while playback, easing or a fling is under way, while PositionUpdater refreshes the time fields
 * every 100 ms.
 */
package com.auto.cut.out.video.background.changer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.Array.MarkerView;
import com.auto.cut.out.video.background.changer.Array.WaveformView;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.startup.audio.SoundFile;
import com.auto.cut.out.video.background.changer.media.music.model.MediaItem;
import app.startup.selection.ErrorDialogListener;
import app.startup.selection.LoadCancelListener;
import app.startup.selection.LoadProgressListener;
import app.startup.selection.MusicItemClickListener;
import app.startup.selection.PlayerInitThread;
import app.startup.selection.SaveAudioThread;
import app.startup.selection.SaveMusicClickListener;
import app.startup.selection.SetupListener;
import app.startup.selection.SoundFileLoadThread;
import app.startup.util.SongMetadata;
import com.auto.cut.out.video.background.changer.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class MusicSelectionActivity extends Activity implements MarkerView.MarkerListener, WaveformView.WaveformListener {

    /**
     * When true, playFrom first tries to give the player only the selected byte range;
     * loadAudioFile resets it to false before the player thread starts.
     */
    public boolean useSubsetPlayback;
    public RecyclerView musicList;
    /**
     * Filled on the background thread by MusicLoadTask and read in onPostExecute; when it is null
     * or empty, the list gets no adapter.
     */
    public ArrayList<MediaItem> tracks;
    public File audioFile;
    public String artist;
    /**
     * Holds "record" until MusicLoadTask stores the first track's path here.
     */
    public String filePath = "record";
    public Handler handler;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Includes the dot, e.g. ".mp3", and names the temp file written by saveSelectedAudio.
     */
    public String fileExtension;
    public ImageButton playButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public MediaPlayer mediaPlayer;
    /**
     * Last valid waveform pixel; initViews sets it to 0 unless soundFile is already set, so every
     * clamp pins the scroll to 0 until then.
     */
    public int maxPosition;
    /**
     * Selection bounds in waveform pixels, not time; the time fields, playFrom and
     * saveSelectedAudio convert them through the waveform.
     */
    public int startPosition;
    public int endPosition;
    /**
     * Horizontal pixel shifts applied to the marker views when they are placed, set from 46 dp and
     * 48 dp in initViews.
     */
    public int startMarkerOffset;
    public int endMarkerOffset;
    public float scaleFactor;
    /**
     * Vertical gaps in pixels, from 10 dp each: the start marker's gap from the top and the end
     * marker's gap from the bottom of the waveform.
     */
    public int markerTopMargin;
    public int markerBottomMargin;
    /**
     * Milliseconds added to the player's position to get the position in the whole file; it equals
     * playStart when only a byte range is loaded, else 0.
     */
    public int seekOffset;
    /**
     * Playback window in milliseconds of the whole file; refreshDisplay stops playback once the
     * position reaches playEnd.
     */
    public int playStart;
    public int playEnd;
    /**
     * Set true by playFrom and false by stopPlayback; it decides whether play toggles and whether
     * forward and rewind seek or focus markers.
     */
    public boolean isPlaying;
    /**
     * While true, clampScrollTarget and refreshDisplay leave the scroll offsets unchanged.
     */
    public boolean isDragging;
    /**
     * Waveform pixel shown at the left edge; targetOffset is where easing heads, and
     * scrollVelocity drives a fling that loses 80 per refresh.
     */
    public int scrollOffset;
    public int targetOffset;
    public int scrollVelocity;
    public boolean isAutoScrolling = false;
    public boolean isMarkerScrolling;
    /**
     * Waveform width in pixels, taken on each draw; it is 0 before the first draw, so centring
     * before then aims the marker at the left edge.
     */
    public int viewportWidth;
    public ProgressDialog progressDialog;
    public long loadStartTime;
    public boolean keepLoading;
    /**
     * Positions last written to the time fields; -1 forces the first write.
     */
    public int lastShownStart;
    public int lastShownEnd;
    /**
     * Mirrors whether each marker's alpha is 255, so refreshDisplay hides or re-shows a marker
     * only on a change.
     */
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public int pendingScrollX;
    public int pendingScrollY;
    public int pendingZoom;
    public float density;
    public long lastUpdateTime;
    public Dialog loadingDialog;
    public WaveformView waveform;
    public SoundFile soundFile;
    /**
     * First track from the query, set in MusicLoadTask; its path becomes filePath.
     */
    public MediaItem selectedTrack;
    /**
     * Index of the preselected track; it matches the row the adapter checks when it is built.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Toggled by initViews; because it starts true, the first call shows the device panel and
     * hides the online one.
     */
    public Boolean deviceTab = Boolean.TRUE;
    public String title;
    public MusicListAdapter musicAdapter;
    public AdView adView;
    public View.OnClickListener forwardListener = new ForwardClickListener();
    public View.OnClickListener rewindListener = new RewindClickListener();
    public View.OnClickListener playListener = new PlayClickListener();

    /**
     * While playing, skips 5 s ahead, capped at playEnd: at 3000 ms with playEnd 6000, the target
     * 8000 becomes 6000. The seek subtracts seekOffset because the player may hold only the
     * selected range. When stopped, it focuses the end marker and scrolls it to the centre
     * instead.
     */
    public class ForwardClickListener implements View.OnClickListener {
        public void onClick(View view) {
            if (isPlaying) {
                int position = mediaPlayer.getCurrentPosition() + seekOffset + 5000;
                if (position > playEnd) {
                    position = playEnd;
                }
                mediaPlayer.seekTo(position - seekOffset);
                return;
            }
            endMarker.requestFocus();
            onMarkerFocus(endMarker);
        }
    }

    /**
     * Lists tracks as check boxes whose checked state is kept in checkedItems, keyed by position,
     * rather than in the recycled views.
     */
    public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.CheckBoxViewHolder> {
        public SparseBooleanArray checkedItems = new SparseBooleanArray();
        public ArrayList<MediaItem> items;
        public int selectedPosition = 0;

        public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public CheckBoxViewHolder(View view) {
                super(view);
                this.checkBox = (CheckBox) view.findViewById(R.id.list_show_music_name);
            }
        }

        public MusicListAdapter(ArrayList<MediaItem> arrayList) {
            this.items = arrayList;
            // Row 0 starts checked, matching the track MusicLoadTask preselects.
            this.checkedItems.put(0, true);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CheckBoxViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_list_items, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(CheckBoxViewHolder checkBoxViewHolder, int i) {
            checkBoxViewHolder.checkBox.setText(this.items.get(i).name);
            // Rows missing from checkedItems show unchecked.
            checkBoxViewHolder.checkBox.setChecked(this.checkedItems.get(i, false));
            // A new listener is made on each bind so it carries the current position, since
            // holders are reused for other rows.
            checkBoxViewHolder.checkBox.setOnClickListener(new MusicItemClickListener(this, i));
        }
    }

    /**
     * Starts playback from the selection start, or stops it if already playing, because playFrom
     * toggles.
     */
    public class PlayClickListener implements View.OnClickListener {
        public void onClick(View view) {
            playFrom(startPosition);
        }
    }

    /**
     * Refreshes the time fields every 100 ms and reschedules itself until onDestroy. A field that
     * has focus is skipped, so the value being typed is not overwritten. lastShown starts at -1,
     * which forces the first update.
     */
    public class PositionUpdater implements Runnable {
        public void run() {
            if (startPosition != lastShownStart && !startTimeView.hasFocus()) {
                startTimeView.setText(formatTime(startPosition));
                lastShownStart = startPosition;
            }
            if (endPosition != lastShownEnd && !endTimeView.hasFocus()) {
                endTimeView.setText(formatTime(endPosition));
                lastShownEnd = endPosition;
            }
            // Rescheduling on every run keeps the loop going; only onDestroy removes it.
            handler.postDelayed(positionUpdater, 100);
        }
    }

    /**
     * Mirrors the forward button: 5 s back while playing, floored at playStart, otherwise focus
     * and centre the start marker. At 2000 ms with playStart 1000, the target -3000 becomes 1000.
     */
    public class RewindClickListener implements View.OnClickListener {
        public void onClick(View view) {
            if (isPlaying) {
                int position = mediaPlayer.getCurrentPosition() + seekOffset - 5000;
                if (position < playStart) {
                    position = playStart;
                }
                mediaPlayer.seekTo(position - seekOffset);
                return;
            }
            startMarker.requestFocus();
            onMarkerFocus(startMarker);
        }
    }

    /**
     * Turns typed seconds back into a pixel position for whichever time field has focus.
     * PositionUpdater writes only unfocused fields, so its updates do not feed back here. Text
     * that does not parse, such as an empty field, leaves the position as it was.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void afterTextChanged(Editable editable) {
            if (MusicSelectionActivity.this.startTimeView.hasFocus()) {
                try {
                    MusicSelectionActivity.this.startPosition = MusicSelectionActivity.this.waveform.secondsToPixels(Double.parseDouble(MusicSelectionActivity.this.startTimeView.getText().toString()));
                    MusicSelectionActivity.this.refreshDisplay();
                } catch (NumberFormatException e) {
                }
            }
            if (MusicSelectionActivity.this.endTimeView.hasFocus()) {
                try {
                    MusicSelectionActivity.this.endPosition = MusicSelectionActivity.this.waveform.secondsToPixels(Double.parseDouble(MusicSelectionActivity.this.endTimeView.getText().toString()));
                    MusicSelectionActivity.this.refreshDisplay();
                } catch (NumberFormatException e) {
                }
            }
        }
    };

    public Runnable positionUpdater = new PositionUpdater();

    /**
     * Ends the playing state when the player reaches the end of its source.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        PlaybackCompletionListener() {
        }

        public synchronized void onCompletion(MediaPlayer mediaPlayer) {
            MusicSelectionActivity.this.stopPlayback();
        }
    }

    /**
     * Makes the start marker opaque again after refreshDisplay finds it back in view; it is posted
     * through the handler, so it runs on a later turn of the main loop.
     */
    class ShowStartMarkerRunnable implements Runnable {
        ShowStartMarkerRunnable() {
        }

        public void run() {
            startMarkerVisible = true;
            startMarker.setAlpha(255);
        }
    }

    /**
     * Same as ShowStartMarkerRunnable, for the end marker.
     */
    class ShowEndMarkerRunnable implements Runnable {
        ShowEndMarkerRunnable() {
        }

        public void run() {
            endMarkerVisible = true;
            endMarker.setAlpha(255);
        }
    }

    // Loads the device's MP3 tracks and preselects the first one.
    public class MusicLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        @SuppressLint("ShowToast")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onCreate has already shown this dialog, so it is closed here whether or not tracks
            // were found.
            if (MusicSelectionActivity.this.loadingDialog.isShowing()) {
                MusicSelectionActivity.this.loadingDialog.dismiss();
            }
            if (MusicSelectionActivity.this.tracks != null && MusicSelectionActivity.this.tracks.size() > 0) {
                MusicSelectionActivity.this.musicAdapter = new MusicListAdapter(MusicSelectionActivity.this.tracks);
                MusicSelectionActivity.this.musicList.setLayoutManager(new LinearLayoutManager(MusicSelectionActivity.this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                MusicSelectionActivity.this.musicList.setItemAnimator(new DefaultItemAnimator());
                MusicSelectionActivity.this.musicList.setAdapter(MusicSelectionActivity.this.musicAdapter);
                // doInBackground replaced "record" with the first track's path, so this starts
                // loading that track's audio.
                if (!MusicSelectionActivity.this.filePath.equals("record")) {
                    MusicSelectionActivity.loadAudioFile(MusicSelectionActivity.this);
                }
                return;
            }
            // Reached when the query found no MP3 tracks; the list then stays without an adapter.
            Toast.makeText(MusicSelectionActivity.this, "No Music Found!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onCreate has already shown it, so this check avoids a second show call.
            if (!MusicSelectionActivity.this.loadingDialog.isShowing()) {
                MusicSelectionActivity.this.loadingDialog.show();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs off the main thread; tracks, selectedTrack and filePath are assigned here and
            // read by onPostExecute after it returns.
            MusicSelectionActivity.this.tracks = MusicSelectionActivity.this.listMediaPlayerMusic();
            if (MusicSelectionActivity.this.tracks != null && MusicSelectionActivity.this.tracks.size() > 0) {
                MusicSelectionActivity.this.selectedTrack = MusicSelectionActivity.this.tracks.get(DEFAULT_INDEX);
                MusicSelectionActivity.this.filePath = MusicSelectionActivity.this.selectedTrack.path;
            }
            return null;
        }
    }

    /**
     * Both onCreateView overrides only defer to Activity and change nothing.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Writes the selected range to a temp file named "temp" plus the track's extension, in a
     * .temp_audio folder under the app root, replacing any earlier file. Playback is stopped
     * first, and the spinner cannot be cancelled by the user. fileExtension must already have been
     * set by loadAudioFile.
     */
    public static void saveSelectedAudio(MusicSelectionActivity activity) {
        if (activity.isPlaying) {
            activity.stopPlayback();
        }
        new File(StorageUtils.getRootDir(activity), ".temp_audio").mkdirs();
        File tempFile = new File(new File(StorageUtils.getRootDir(activity), ".temp_audio"), "temp" + activity.fileExtension);
        if (tempFile.exists()) {
            StorageUtils.delete(tempFile);
        }
        String absolutePath = tempFile.getAbsolutePath();
        if (absolutePath == null) {
            activity.showError(new Exception(), R.string.no_unique_filename);
            return;
        }
        double startSeconds = activity.waveform.pixelsToSeconds(activity.startPosition);
        double endSeconds = activity.waveform.pixelsToSeconds(activity.endPosition);
        int startFrame = activity.waveform.secondsToFrames(startSeconds);
        int endFrame = activity.waveform.secondsToFrames(endSeconds);
        activity.progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setTitle(R.string.saving_dialog);
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // Pixel bounds become seconds and then frames, and the length is rounded to whole seconds:
        // 2.0 s to 12.4 s gives 10.4 + 0.5 = 10.9, cut to 10, while a length of 10.6 s would give
        // 11.
        new SaveAudioThread(activity, absolutePath, startFrame, endFrame, (int) ((endSeconds - startSeconds) + 0.5d), "temp").start();
    }

    /**
     * Shows pause with the stop description while playing and play otherwise; call it after every
     * change to isPlaying.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(android.R.drawable.ic_media_pause);
            this.playButton.setContentDescription(getResources().getText(R.string.stop));
            return;
        }
        this.playButton.setImageResource(android.R.drawable.ic_media_play);
        this.playButton.setContentDescription(getResources().getText(R.string.play));
    }

    /**
     * Turns a pixel position into seconds with two rounded decimals. 3.456 s gives 45.6 + 0.5 =
     * 46.1, cut to 46, so "3.46"; 3.04 s gives "3.04" through the zero-padding branch; 2.996 s
     * rounds to 100 and carries to "3.00". Returns an empty string before the waveform is
     * initialized.
     */
    public final String formatTime(int pixels) {
        if (this.waveform == null || !this.waveform.initialized) {
            return "";
        }
        double seconds = this.waveform.pixelsToSeconds(pixels);
        int wholeSeconds = (int) seconds;
        int hundredths = (int) (((seconds - wholeSeconds) * 100.0d) + 0.5d);
        // The fraction is below 1, so hundredths is at most 100 here; after the carry it is 0, and
        // multiplying by 10 keeps it 0.
        if (hundredths >= 100) {
            wholeSeconds++;
            hundredths -= 100;
            if (hundredths < 10) {
                hundredths *= 10;
            }
        }
        if (hundredths < 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(wholeSeconds);
            stringBuilder.append(".0");
            stringBuilder.append(hundredths);
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(wholeSeconds);
        stringBuilder.append(".");
        stringBuilder.append(hundredths);
        return stringBuilder.toString();
    }

    /**
     * Pauses rather than stops, so playFrom can seek and start the player again without preparing
     * it. Passing -1 clears the waveform's playback position, and the button is reset. It is
     * synchronized like playFrom and refreshDisplay and is also called from the completion
     * listener.
     */
    public final synchronized void stopPlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.waveform.setPlayback(-1);
        this.isPlaying = false;
        updatePlayButton();
    }

    /**
     * Inflates the layout and wires every view, listener and density-based size, and ends with
     * refreshDisplay to place the markers. Pixel sizes scale with density: at 2.0 the marker
     * offsets are 92 and 96 px and both margins are 20 px.
     */
    public final void initViews() {
        setContentView(R.layout.activity_music_selection);
        d.f.b.a.j1.g_2.n(this, new SetupListener(this));
        // Ad setup failures are swallowed; when ads are off, the banner collapses to height 0.
        try {
            if (GlobalAppData.isAdEnabled(getApplicationContext())) {
                this.adView = (AdView) findViewById(R.id.adomb_banner);
                this.adView.loadAd(new AdRequest.Builder().build());
            } else {
                this.adView = (AdView) findViewById(R.id.adomb_banner);
                this.adView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        if (this.deviceTab) {
            this.deviceTab = false;
            findViewById(R.id.linear_main_device).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_main_online).setVisibility(View.GONE);
            // mediaPlayer is still null when this runs from onCreate, so the pause only matters on
            // later calls.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } else {
            this.deviceTab = true;
        }
        findViewById(R.id.txt_save_music).setOnClickListener(new SaveMusicClickListener(this));
        this.musicList = (RecyclerView) findViewById(R.id.recyleview_music_list223);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.startMarkerOffset = (int) (46.0f * this.density);
        this.endMarkerOffset = (int) (48.0f * this.density);
        this.markerTopMargin = (int) (this.density * 10.0f);
        this.markerBottomMargin = (int) (this.density * 10.0f);
        this.startTimeView = (TextView) findViewById(R.id.text_start);
        this.startTimeView.addTextChangedListener(this.textWatcher);
        this.endTimeView = (TextView) findViewById(R.id.text_end);
        this.endTimeView.addTextChangedListener(this.textWatcher);
        this.playButton = (ImageButton) findViewById(R.id.imgbtn_play);
        this.playButton.setOnClickListener(this.playListener);
        this.rewindButton = (ImageButton) findViewById(R.id.imgbtn_rewind);
        this.rewindButton.setOnClickListener(this.rewindListener);
        this.forwardButton = (ImageButton) findViewById(R.id.imgbtn_forward);
        this.forwardButton.setOnClickListener(this.forwardListener);
        updatePlayButton();
        this.waveform = (WaveformView) findViewById(R.id.waveformview1);
        this.waveform.setListener(this);
        // maxPosition stays 0 unless a sound file was already set before this call.
        this.maxPosition = 0;
        this.lastShownStart = -1;
        this.lastShownEnd = -1;
        if (this.soundFile != null) {
            this.waveform.setSoundFile(this.soundFile);
            this.waveform.applyDensity(this.density);
            this.maxPosition = this.waveform.maxPos();
        }
        this.startMarker = (MarkerView) findViewById(R.id.markerview_start);
        this.startMarker.setListener(this);
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;
        this.endMarker = (MarkerView) findViewById(R.id.markerview_end);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        refreshDisplay();
    }


    /**
     * Aims the scroll so the focused marker is centred, then refreshes after 100 ms to begin
     * easing. With width 600 and the start at 1000 px, the target is 700 before clamping.
     */
    public void onMarkerFocus(MarkerView markerView) {
        this.isMarkerScrolling = false;
        if (markerView == this.startMarker) {
            clampScrollTarget(this.startPosition - (this.viewportWidth / 2));
        } else {
            clampScrollTarget(this.endPosition - (this.viewportWidth / 2));
        }
        this.handler.postDelayed(new Runnable() {
            public void run() {
                MusicSelectionActivity.this.refreshDisplay();
            }
        }, 100);
    }

    /**
     * Toggles: stops if playing; otherwise plays from the given pixel, and does nothing if the
     * player is missing or position is -1. The end depends on where playback starts. With a
     * selection of 200 to 800 px, a start at 100 ends at 200, a start at 900 runs to maxPosition,
     * and a start at 500, or at the selection start itself, ends at 800. Any failure, including
     * one in the fallback, shows the play error dialog.
     */
    public final synchronized void playFrom(int position) {
        if (this.isPlaying) {
            stopPlayback();
        } else if (this.mediaPlayer != null && position != -1) {
            try {
                this.playStart = this.waveform.pixelsToMillisecs(position);
                if (position < this.startPosition) {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.startPosition);
                } else if (position > this.endPosition) {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.maxPosition);
                } else {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.endPosition);
                }
                this.seekOffset = 0;
                // Milliseconds become frames and then byte offsets in the source file; a negative
                // offset means no byte position is available, which rules out range playback.
                int startFrame = this.waveform.secondsToFrames(this.playStart * 0.001);
                int endFrame = this.waveform.secondsToFrames(this.playEnd * 0.001);
                int startByte = this.soundFile.frameToByteOffset(startFrame);
                int endByte = this.soundFile.frameToByteOffset(endFrame);
                // Play only the selected byte range when possible, otherwise fall back to the whole file
                if (this.useSubsetPlayback && startByte >= 0 && endByte >= 0) {
                    try {
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // try-with-resources closes the stream after setDataSource has taken its
                        // descriptor.
                        try (FileInputStream subset = new FileInputStream(this.audioFile.getAbsolutePath())) {
                            this.mediaPlayer.setDataSource(subset.getFD(), startByte, endByte - startByte);
                        }
                        this.mediaPlayer.prepare();
                        // The player now begins at playStart, so its positions need this offset to
                        // map back to the whole file.
                        this.seekOffset = this.playStart;
                    } catch (Exception unused) {
                        System.out.println("Exception trying to play file subset");
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepare();
                        this.seekOffset = 0;
                    }
                }
                // The listener is set on each start, so reaching the end of either kind of source
                // ends the playing state.
                this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
                this.isPlaying = true;
                // Only a whole-file source needs a seek; a range source already begins at
                // playStart.
                if (this.seekOffset == 0) {
                    this.mediaPlayer.seekTo(this.playStart);
                }
                this.mediaPlayer.start();
                // refreshDisplay starts the playback indicator and the scroll that follows it.
                refreshDisplay();
                updatePlayButton();
            } catch (Exception e) {
                showError(e, R.string.play_error);
            }
        }
    }

    /**
     * Same centring as onMarkerFocus for the end marker, but it refreshes at once.
     */
    public final void centerOnEnd() {
        clampScrollTarget(this.endPosition - (this.viewportWidth / 2));
        refreshDisplay();
    }

    /**
     * Sets targetOffset unless dragging, keeping the viewport centre at or before maxPosition and
     * the offset at least 0. With maxPosition 1000 and width 600, x 900 becomes 700. The lower
     * bound is checked last, so with maxPosition 200 the result -100 becomes 0.
     */
    public final void clampScrollTarget(int x) {
        if (!this.isDragging) {
            this.targetOffset = x;
            if (this.targetOffset + (this.viewportWidth / 2) > this.maxPosition) {
                this.targetOffset = this.maxPosition - (this.viewportWidth / 2);
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
    }

    /**
     * Same centring as centerOnEnd, for the start marker.
     */
    public final void centerOnStart() {
        clampScrollTarget(this.startPosition - (this.viewportWidth / 2));
        refreshDisplay();
    }

    /**
     * Marks the result as cancelled and shows a dialog that can be left only through its OK
     * button, which is handled by ErrorDialogListener.
     */
    public final void showError(Exception e, int messageResourceId) {
        CharSequence message = getResources().getText(messageResourceId);
        CharSequence errorTitle = getResources().getText(R.string.title_error);
        setResult(RESULT_CANCELED, new Intent());
        new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setTitle(errorTitle).setMessage(message).setPositiveButton(R.string.ok, new ErrorDialogListener(this)).setCancelable(false).show();
    }

    /**
     * Limits a pixel position to the range 0 to maxPosition inclusive.
     */
    public final int clampPosition(int position) {
        if (position < 0) {
            return 0;
        }
        if (position > this.maxPosition) {
            return this.maxPosition;
        }
        return position;
    }

    /**
     * One animation step: follow playback, move the scroll, then push the positions to the
     * waveform and markers. onWaveformDraw calls it again while anything is moving, so each call
     * advances a fling or easing by one step.
     */
    public final synchronized void refreshDisplay() {
        if (this.isPlaying) {
            // Adding seekOffset gives the position in the whole file; this check is what ends
            // playback at playEnd, since a whole-file source would otherwise keep playing.
            int currentPosition = this.mediaPlayer.getCurrentPosition() + this.seekOffset;
            int playbackPixel = this.waveform.millisecsToPixels(currentPosition);
            this.waveform.setPlayback(playbackPixel);
            clampScrollTarget(playbackPixel - (this.viewportWidth / 2));
            if (currentPosition >= this.playEnd) {
                stopPlayback();
            }
        }
        if (!this.isDragging) {
            if (this.scrollVelocity != 0) {
                // A fling adds a thirtieth of the velocity per step and loses 80 each time: 300
                // moves 10 px and drops to 220, then 7 px and 140, then 4 px and 60, then 2 px and
                // 0.
                this.scrollOffset += this.scrollVelocity / 30;
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = 0;
                }
                // Hitting either end stops the fling, and the target follows the offset so that
                // easing does not pull it back.
                if (this.scrollOffset + (this.viewportWidth / 2) > this.maxPosition) {
                    this.scrollOffset = this.maxPosition - (this.viewportWidth / 2);
                    this.scrollVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }
                this.targetOffset = this.scrollOffset;
            } else {
                // Ease the scroll offset towards the target offset
                int i = this.targetOffset - this.scrollOffset;
                // Steps a tenth of the gap when it exceeds 10 px, else 1 px: a gap of 250 moves
                // 25, then 22, and so on, and the last 10 px are covered in single steps.
                if (i > 10) {
                    i /= 10;
                } else if (i > 0) {
                    i = 1;
                } else if (i < -10) {
                    i /= 10;
                } else if (i < 0) {
                    i = -1;
                } else {
                    i = 0;
                }
                this.scrollOffset += i;
            }
        }
        // The waveform reads these fields when it next draws.
        this.waveform.selectionStart = this.startPosition;
        this.waveform.selectionEnd = this.endPosition;
        this.waveform.offset = this.scrollOffset;
        this.waveform.invalidate();
        this.startMarker.setContentDescription(getResources().getText(R.string.start_marker).toString() + " " + formatTime(this.startPosition));
        this.endMarker.setContentDescription(getResources().getText(R.string.end_marker).toString() + " " + formatTime(this.endPosition));
        // Marker x is its pixel minus the scroll and its offset. Start 100, scroll 400 and offset
        // 92 give -392, and with a width of 50 the marker lies wholly left of view, so it is
        // hidden and parked at x 0.
        int startMarkerX = (this.startPosition - this.scrollOffset) - this.startMarkerOffset;
        if (this.startMarker.getWidth() + startMarkerX < 0) {
            if (this.startMarkerVisible) {
                this.startMarker.setAlpha(0);
                this.startMarkerVisible = false;
            }
            startMarkerX = 0;
        } else if (!this.startMarkerVisible) {
            // Visibility is set only when the runnable runs, so further refreshes before then can
            // queue more of these posts.
            this.handler.postDelayed(new ShowStartMarkerRunnable(), 0);
        }
        // The end marker's right edge is placed at its pixel, shifted right by endMarkerOffset.
        int endMarkerX = ((this.endPosition - this.scrollOffset) - this.endMarker.getWidth()) + this.endMarkerOffset;
        if (this.endMarker.getWidth() + endMarkerX < 0) {
            if (this.endMarkerVisible) {
                this.endMarker.setAlpha(0);
                this.endMarkerVisible = false;
            }
            endMarkerX = 0;
        } else if (!this.endMarkerVisible) {
            this.handler.postDelayed(new ShowEndMarkerRunnable(), 0);
        }
        // The start marker sits at the top margin; the end marker sits at the waveform's measured
        // height less its own height and the bottom margin.
        this.startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, startMarkerX, this.markerTopMargin));
        this.endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, endMarkerX, (this.waveform.getMeasuredHeight() - this.endMarker.getHeight()) - this.markerBottomMargin));
    }

    @Override
    public void onBackPressed() {
        // Back reports a cancelled result to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Queries external audio flagged as music, sorted by title, and keeps only paths ending in
     * ".mp3". The check is case sensitive, so ".MP3" files are left out. Each item gets the path,
     * duration and display name. It is called from MusicLoadTask's background thread.
     */
    ArrayList<MediaItem> listMediaPlayerMusic() {
        ArrayList<MediaItem> songs = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "_data", "_display_name", "duration"}, "is_music != 0", null, "title ASC");
        int idColumn = cursor.getColumnIndex("_id");
        int titleColumn = cursor.getColumnIndex("title");
        int displayNameColumn = cursor.getColumnIndex("_display_name");
        int dataColumn = cursor.getColumnIndex("_data");
        int durationColumn = cursor.getColumnIndex("duration");
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            if (!TextUtils.isEmpty(path) && path.endsWith(".mp3")) {
                MediaItem mediaItem = new MediaItem();
                cursor.getLong(idColumn);
                cursor.getString(titleColumn);
                mediaItem.path = path;
                mediaItem.duration = cursor.getLong(durationColumn);
                mediaItem.name = cursor.getString(displayNameColumn);
                songs.add(mediaItem);
            }
        }
        cursor.close();
        return songs;
    }

    /**
     * Resets the player state and creates the handler before initViews, then shows the loading
     * dialog, starts the track query and schedules the first time-field update, which repeats
     * until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mediaPlayer = null;
        this.isPlaying = false;
        this.soundFile = null;
        this.isMarkerScrolling = false;
        this.handler = new Handler();
        initViews();
        this.loadingDialog = new Dialog(this, R.style.AlertDialogDanger);
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setContentView(R.layout.cutcut_progressview);
        ((TextView) this.loadingDialog.findViewById(R.id.title)).setText("Loading music...");
        this.loadingDialog.show();
        new MusicLoadTask().execute();
        this.handler.postDelayed(this.positionUpdater, 100);
    }

    /**
     * Starts loading the track at filePath. The extension is taken from the last dot, so
     * "/music/song.mp3" gives ".mp3"; query paths always end in .mp3, so a dot is present. The
     * window title becomes "title - artist" when an artist is known. The load clock, the
     * keepLoading flag, the cancellable progress dialog and useSubsetPlayback are all set before
     * the two threads start, because both threads receive the activity.
     */
    public static void loadAudioFile(final MusicSelectionActivity activity) {
        activity.audioFile = new File(activity.filePath);
        activity.fileExtension = activity.filePath.substring(activity.filePath.lastIndexOf('.'), activity.filePath.length());
        SongMetadata metadata = new SongMetadata(activity, activity.filePath);
        activity.title = metadata.title;
        activity.artist = metadata.artist;
        String windowTitle = activity.title;
        if (!(activity.artist == null || activity.artist.length() <= 0)) {
            windowTitle = windowTitle + " - " + activity.artist;
        }
        activity.setTitle(windowTitle);
        activity.loadStartTime = System.currentTimeMillis();
        activity.keepLoading = true;
        activity.progressDialog = new ProgressDialog(activity, R.style.AlertDialogDanger);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.loading_dialog);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnCancelListener(new LoadCancelListener(activity));
        activity.progressDialog.show();

        final LoadProgressListener progressListener = new LoadProgressListener(activity);
        activity.useSubsetPlayback = false;
        new PlayerInitThread(activity).start();
        new SoundFileLoadThread(activity, progressListener).start();
    }

    /**
     * Stops the position updater, stops the player if it is running, releases it and drops the
     * reference. Exceptions here are swallowed, so teardown always reaches super.onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
        }
        // Removing the updater ends its 100 ms loop, which would otherwise keep writing to the
        // views after destruction.
        this.handler.removeCallbacks(this.positionUpdater);
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The space key starts or stops playback from the selection start, like the play button. All
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_SPACE) {
            return super.onKeyDown(keyCode, event);
        }
        playFrom(this.startPosition);
        return true;
    }

    /**
     * The banner is paused with the activity, and errors from it are ignored.
     */
    @Override
    public void onPause() {
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * The banner is resumed with the activity, and errors from it are ignored.
     */
    @Override
    public void onResume() {
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    // After each waveform draw: takes its width, and keeps easing, flinging and playback going.
    public final void onWaveformDraw() {
        this.viewportWidth = this.waveform.getMeasuredWidth();
        // Refreshing only while something moves ends the draw-refresh cycle once playback stops
        // and the scroll settles.
        if (this.isPlaying || this.targetOffset != this.scrollOffset || this.scrollVelocity != 0) {
            refreshDisplay();
        }
    }
}
