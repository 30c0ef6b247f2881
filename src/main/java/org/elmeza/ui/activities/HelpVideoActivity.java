/*
 * Plays the video at the ARG_URL extra with MediaPlayer on a SurfaceView, with a seek bar,
 * tap-to-pause and a toolbar hidden in landscape. Playback follows the numbered steps in the
 * comments. surfaceCreated attaches the display and loads on a new thread, where prepare blocks.
 * onPrepared then sizes the surface, starts a progress updater and plays. onPause and onResume
 * detach and reattach the surface and player callbacks, and completion navigates back. onDestroy
 * stops the updater and releases the player, and when VIDEO_ID was given it posts a delayed
 * VideoStartEvent and a VideoEndEvent on the app bus.
 */
package org.elmeza.ui.activities;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.PlaceholderViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.VideoPlayerBinding2;
import org.elmeza.managers.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import events.VideoEndEvent;
import events.VideoStartEvent;

public class HelpVideoActivity extends BaseActivity implements
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener {

    /**
     * Required; when the string extra is missing, the activity finishes.
     */
    public static final String ARG_URL = "ARG_URL";
    /**
     * Holds the name of a VideoType constant; it is read only when VIDEO_ID is also present.
     */
    public static final String TYPE_OF_VIDEO = "TYPE_OF_VIDEO";
    public static final String VIDEO_ID = "VIDEO_ID";

    private static final String TAG = "VideoPlayer";

    public enum VideoType {
        BREATHE, ELMEZA
    }

    private VideoPlayerBinding2 binding;
    private MediaPlayer player;
    private ScheduledExecutorService progressExecutor;
    private SurfaceHolder holder;

    /**
     * Becomes true in onPrepared; it guards stop() and the size calculation, which need a prepared
     * player.
     */
    private boolean mPlayerReady;

    private PlaceholderViewModel viewModel;
    private CompositeDisposable compositeDisposable;

    private String mUrl;

    private VideoType mVideoType;

    /**
     * Boxed so that null means no id was given; onDestroy posts bus events only when it is set.
     */
    private Long mVideoID;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DataManager.getInstance() == null) {
            return;
        }
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_help_video);

        // get the video url and optional video info
        if (getIntent() != null && getIntent().getStringExtra(ARG_URL) != null) {
            mUrl = getIntent().getStringExtra(ARG_URL);

            final Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey(TYPE_OF_VIDEO) && bundle.containsKey(VIDEO_ID)) {
                viewModel = ViewModelProviders.of(this).get(PlaceholderViewModel.class);
                // valueOf throws IllegalArgumentException unless TYPE_OF_VIDEO is exactly a
                // constant name.
                mVideoType = HelpVideoActivity.VideoType.valueOf(bundle.getString(TYPE_OF_VIDEO));
                mVideoID = bundle.getLong(VIDEO_ID);
                compositeDisposable = new CompositeDisposable();
            }

        } else {
            // finish only schedules the close, so the setup below still runs.
            finish();
        }

        binding.imagePause.setVisibility(View.GONE);

        if (player != null && !player.isPlaying()) {
            binding.imagePause.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.backButton).setOnClickListener(view -> onBackClicked(view));
        binding.surfaceViewFrame.setOnClickListener(this);
        // Tap-to-pause stays off until onPrepared makes the surface clickable.
        binding.surfaceViewFrame.setClickable(false);
        binding.progressSeek.setVisibility(View.INVISIBLE);

        // Surface callbacks are added in onResume, not here, so loading begins only once the
        // activity has resumed and the surface exists.
        holder = binding.surfaceViewFrame.getHolder();

        // Initialize the media player
        player = new MediaPlayer();
        player.setScreenOnWhilePlaying(true);

        final int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();

        // Starting in landscape hides the toolbar at once; later rotations go through
        // onConfigurationChanged.
        if (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) {
            binding.containerToolbar.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(final View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressExecutor != null) {
            // Stops the progress updater before the player it reads is released.
            progressExecutor.shutdownNow();
        }
        if (player != null) {
            // stop is allowed only once the player is prepared; release ends it in any state.
            if (mPlayerReady) {
                player.stop();
            }
            player.release();
        }

        if(compositeDisposable != null){
            compositeDisposable.dispose();
        }

        if(mVideoID != null) {
            ElmezaApplication.getInstance().getBus().postDelayed(new VideoStartEvent(mVideoID), 2);
            ElmezaApplication.getInstance().getBus().post(new VideoEndEvent(mVideoID));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (holder != null) {
            // Without the callback, surfaceCreated cannot start loading while paused; onResume
            // adds it back.
            holder.removeCallback(this);
        }
        if (player != null) {
            player.pause();
            // Clearing the listeners means a prepare or completion that lands while paused neither
            // starts playback nor leaves the screen.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            binding.imagePause.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (holder != null) {
            holder.addCallback(this);
        }
        if (player != null) {
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        }
    }

    private void updateVideoSize() {

        // Fits the video inside the display while keeping its aspect ratio: a video wider than the
        // screen fills the width, any other fills the height. Example: a 1920x1080 video (ratio
        // 1.78) on a 1080x1920 portrait screen (ratio 0.56) gets width 1080 and height 1080 / 1.78
        // = 607, centred.
        if (mPlayerReady) {
            final float videoProportion = (float) player.getVideoWidth()
                    / (float) player.getVideoHeight();

            final int width = getWindowManager().getDefaultDisplay().getWidth();
            final int height = getWindowManager().getDefaultDisplay().getHeight();
            final float screenProportion = (float) width / (float) height;

            final android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) binding.surfaceViewFrame
                    .getLayoutParams();

            if (videoProportion > screenProportion) {
                lp.width = width;
                lp.height = (int) ((float) width / videoProportion);
            } else {
                lp.width = (int) (videoProportion * (float) height);
                lp.height = height;
            }
            // -1 is RelativeLayout.TRUE, the value that turns on a verb rule such as
            // CENTER_IN_PARENT.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            binding.surfaceViewFrame.setLayoutParams(lp);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Toolbar visibility follows the orientation, and any other orientation value leaves it
        // unchanged. The surface is then refitted to the new display size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.containerToolbar.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.containerToolbar.setVisibility(View.VISIBLE);

        }
        if (player != null) {
            updateVideoSize();
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
                               final int width, final int height) {
    }

    /*
    * 1.1. Set holder for the player.
    * 1.2. Start video loading
    * */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The display must be set before prepare so the video frames have a surface to draw on.
        player.setDisplay(holder);
        // 1.2.
        startVideoLoading();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // Detaches the destroyed surface from the player, and the seek bar is hidden until a
        // surface exists again.
        player.setDisplay(null);
        binding.progressSeek.setVisibility(View.INVISIBLE);
    }

    /*
    * 2. This function is called when video is loaded and ready to playback, set binding.surfaceViewFrame to clickable,
    * update video size and start playback.
    * */
    @Override
    public void onPrepared(final MediaPlayer mp) {
        binding.progressWait.setVisibility(View.GONE);

        // 2. video is loaded
        mPlayerReady = true;
        updateVideoSize();
        // The duration in milliseconds becomes the bar maximum, matching the millisecond positions
        // from getCurrentPosition.
        binding.progressSeek.setMax(player.getDuration());

        // 2.1 update progress
        progressExecutor = Executors.newScheduledThreadPool(1);
        // A single pool thread polls the position every millisecond, starting after a 1 ms delay.
        progressExecutor.scheduleWithFixedDelay(() -> updateProgress(), 1, 1, TimeUnit.MILLISECONDS);

        // 2.2 checking the status
        if (!player.isPlaying()) {
            // 2.2.1 if not, start video
            player.start();
        }

        // 2.3 set Surface as clickable
        binding.surfaceViewFrame.setClickable(true);
    }

    // Leave the screen when playback completes
    @Override
    public void onCompletion(final MediaPlayer mp) {
        Log.d(TAG, "onCompletion " + mVideoType + " / " + mVideoID);
        // Stops only if playback is still running, then navigates back as the back key would;
        // release happens in onDestroy.
        if (mp.isPlaying()) {
            mp.stop();
        }
        onBackPressed();
    }

    /*
    * 3. Update video playback progress
    * */
    private void updateProgress() {
        // 3.1 update seekbar
        binding.progressSeek.setProgress(player.getCurrentPosition());

    }

    /*
    * 1.2.1 Here we set data source for Video player
    * 1.2.2 Player prepare
    * 1.2.3 Add functionality for bar
    * */
    private void startPlayback() {
        try {

            // 1.2.1
            player.setDataSource(mUrl);
            Log.d(TAG, "player url " + mUrl);
            // 1.2.2
            player.prepare();

            // 1.2.3
            binding.progressSeek
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(final SeekBar seekBar) {
                            binding.imagePause.setVisibility(View.GONE);
                            player.start();
                        }

                        @Override
                        public void onStartTrackingTouch(final SeekBar seekBar) {
                            binding.imagePause.setVisibility(View.VISIBLE);
                            player.pause();
                        }

                        @Override
                        public void onProgressChanged(final SeekBar seekBar,
                                                      final int progress, final boolean fromUser) {
                            // Only user drags seek, so updateProgress setting the bar never moves
                            // the playback position. Touching the bar pauses playback, and
                            // releasing it resumes.
                            if (fromUser) {
                                player.seekTo(progress);
                            }
                        }
                    });
            }
        catch (final Exception e) {
                // Errors are only printed. Without a successful prepare, onPrepared never runs and
                // the wait indicator stays visible.
                e.printStackTrace();
            }
    }

    /*
    * 1.1.1 Show the seek bar
    * 1.1.2 Separated thread for loading data source
    * */
    private void startVideoLoading() {
        // 1.1.1 Show the seek bar
        binding.progressSeek.setVisibility(View.VISIBLE);

        // 1.1.2 Separated thread for loading data source
        new Thread(() -> startPlayback()).start();

    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // Toggles playback on taps of the surface and shows the pause icon only while paused.
        if (id == R.id.surfaceViewFrame) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                    binding.imagePause.setVisibility(View.VISIBLE);
                } else {
                    player.start();
                    binding.imagePause.setVisibility(View.GONE);
                }
            }
        }
    }
}
