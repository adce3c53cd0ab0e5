/*
 * Wraps one MediaPlayer so a screen can set a URL, prepare it and play it into a SurfaceTexture,
 * with callbacks for preparation, buffering, progress, rotation, completion, stop and reset.
 * setDataSource must come first and prepare must follow; a start asked for before preparation
 * finishes is remembered in playWhenPrepared and carried out by the prepared callback. Progress
 * comes from a Runnable on the main looper that reposts itself every 100 ms while playing. The
 * video's rotation is read on a background thread and handed back on the main thread. getInstance
 * shares one tool between callers, while create gives an independent one.
 */
package app.main.core.video.player;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.quavelio.quavelio.videoplayer.view.PlayTextureView;

import java.io.IOException;
import java.util.HashMap;

/**
 * One video player (android.media.MediaPlayer) for the video lists: it plays a URL into a
 * TextureView's surface and reports state and progress. The listener's callbacks all do nothing
 * by default, so each screen overrides the ones it names.
 */
public class MediaPlayerTool {
    private static MediaPlayerTool instance;
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private PlayerListener listener;
    /**
     * prepared mirrors whether the MediaPlayer reached the prepared state, and the controls and
     * getters check it because MediaPlayer throws on calls made in the wrong state;
     * playWhenPrepared records a pending start.
     */
    private boolean prepared, playWhenPrepared;
    /**
     * Degrees from the video's metadata, 0 when missing or unreadable.
     */
    private int rotation;
    private Surface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once playback pauses or ends, so a paused player posts no further
            // ticks.
            if (player == null || !isPlaying()) return;
            long pos = player.getCurrentPosition();
            if (listener != null) {
                listener.onProgress(pos);
                // Both progress callbacks get the same position in milliseconds.
                listener.onProgressUpdate(pos);
            }
            handler.postDelayed(this, 100);
        }
    };

    public interface PlayerListener {
        default void onPrepared() {}
        default void onVideoPrepared() {}
        default void onStart() {}
        default void onBufferingUpdate(int percent) {}
        default void onSecondaryProgress(int percent) {}
        default void onProgress(long position) {}
        default void onProgressUpdate(long position) {}
        default void onRotation(int rotation) {}
        default void onRotationChanged(int rotation) {}
        default void onCompletion() {}
        default void onStop() {}
        default void onStopped() {}
        default void onVideoReset() {}
    }

    public static MediaPlayerTool getInstance() {
        if (instance == null) instance = new MediaPlayerTool();
        return instance;
    }

    public static MediaPlayerTool create() {
        return new MediaPlayerTool();
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Makes a fresh player, dropping any earlier one. */
    public MediaPlayer initPlayer() {
        // Releasing first means an earlier MediaPlayer and its callbacks never outlive the new
        // one.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared();
                listener.onVideoPrepared();
                listener.onRotation(rotation);
                listener.onRotationChanged(rotation);
            }
            // A start requested before preparation finished is carried out here.
            if (playWhenPrepared) start();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) {
                listener.onBufferingUpdate(percent);
                listener.onSecondaryProgress(percent);
            }
        });
        player.setOnCompletionListener(mp -> {
            // Completion stops the ticker at once instead of waiting for its next run to notice.
            handler.removeCallbacks(ticker);
            if (listener != null) listener.onCompletion();
        });
        // A surface texture given before this player existed is attached now.
        if (surfaceTexture != null) attachSurface(surfaceTexture);
        return player;
    }

    private void attachSurface(SurfaceTexture texture) {
        Surface old = surface;
        surface = new Surface(texture);
        player.setSurface(surface);
        // The old Surface is released only after the player has switched to the new one, so the
        // player never holds a released surface.
        if (old != null) old.release();
    }

    public MediaPlayer getPlayer() {
        // Creates the player on demand, so setDataSource also works after release.
        if (player == null) initPlayer();
        return player;
    }

    /** Sets the URL to play and reads its rotation; call prepare() or start() next. */
    public void setDataSource(String url) {
        MediaPlayer p = getPlayer();
        try {
            p.setDataSource(url);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A bad URL or a wrong player state is dropped quietly: no rotation is read and
            // nothing plays.
            return;
        }
        readRotation(url);
    }

    private void readRotation(String url) {
        // Reading metadata may reach the network, so it runs off the main thread; the value is
        // posted back to the main looper, where all other state is changed.
        new Thread(() -> {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            int value;
            try {
                r.setDataSource(url, new HashMap<>());
                String v = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                value = v == null ? 0 : Integer.parseInt(v);
            } catch (RuntimeException e) {
                // A missing key, a non-numeric value or an unreachable source all give 0.
                value = 0;
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
            final int found = value;
            handler.post(() -> {
                rotation = found;
                // If preparation already finished the listener hears the rotation now; otherwise
                // the prepared callback reports the stored value.
                if (prepared && listener != null) {
                    listener.onRotation(found);
                    listener.onRotationChanged(found);
                }
            });
        }).start();
    }

    /** Prepares the data source set and plays it once ready. */
    public void prepare() {
        // Set first so the prepared callback starts playback.
        playWhenPrepared = true;
        try {
            // prepareAsync throws IllegalStateException when the player cannot prepare, such as
            // with no data source; that is ignored.
            getPlayer().prepareAsync();
        } catch (IllegalStateException ignored) {
        }
    }

    /** Plays url from the start once it is prepared. */
    public void playUrl(String url) {
        // reset first because MediaPlayer accepts a data source only in the idle state.
        reset();
        setDataSource(url);
        prepare();
    }

    /** MediaPlayer streams on demand, so nothing is fetched ahead of time. */
    public void preload(String url) {
    }

    public void start() {
        if (player == null) return;
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        player.start();
        // Removing before posting keeps a single ticker running when start is called twice.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        if (listener != null) listener.onStart();
    }

    public void play() { start(); }
    public void resume() { start(); }

    public void pause() {
        // Clearing this cancels a start still waiting for preparation.
        playWhenPrepared = false;
        if (prepared && player != null && player.isPlaying()) player.pause();
        handler.removeCallbacks(ticker);
    }

    public void stop() {
        pause();
        if (prepared && player != null) player.stop();
        // A stopped MediaPlayer must be prepared again before it can play, so prepared goes false
        // here.
        prepared = false;
        if (listener != null) {
            listener.onStop();
            listener.onStopped();
        }
    }

    /** Back to the idle state, ready for a new data source. */
    public void reset() {
        handler.removeCallbacks(ticker);
        prepared = false;
        playWhenPrepared = false;
        // rotation is kept; the next setDataSource reads a new value.
        if (player != null) player.reset();
        if (listener != null) listener.onVideoReset();
    }

    public void release() {
        handler.removeCallbacks(ticker);
        prepared = false;
        if (player != null) player.release();
        // Nulling the field makes the next getPlayer build a fresh player.
        player = null;
    }

    public void releaseCurrent() { release(); }

    public boolean isPrepared() { return prepared; }
    public boolean isPlaying() { return prepared && player != null && player.isPlaying(); }
    /**
     * Before preparation these return 0 instead of querying MediaPlayer.
     */
    public long getDuration() { return prepared && player != null ? player.getDuration() : 0; }
    public long getCurrentPosition() { return prepared && player != null ? player.getCurrentPosition() : 0; }
    /**
     * Both are 0 until the player knows the video size.
     */
    public int getVideoWidth() { return player == null ? 0 : player.getVideoWidth(); }
    public int getVideoHeight() { return player == null ? 0 : player.getVideoHeight(); }
    public int getRotation() { return rotation; }
    public int getVideoRotation() { return rotation; }

    public void setVolume(float volume) {
        if (player != null) player.setVolume(volume, volume);
    }

    public void setSpeed(float speed) {
        // Applied only to a prepared player; a speed set earlier is not stored for later.
        if (prepared && player != null) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    /** Draws the video into the given surface texture. */
    public void setSurfaceTexture(SurfaceTexture texture) {
        // The texture is kept so a later initPlayer attaches it too; a null texture is stored but
        // leaves the current surface attached.
        surfaceTexture = texture;
        if (player != null && texture != null) attachSurface(texture);
    }

    public void setSurface(SurfaceTexture texture) { setSurfaceTexture(texture); }
    public SurfaceTexture getSurface() { return surfaceTexture; }
    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }

    /** Draws the video into the view and sizes the view to the video. */
    public void bindTextureView(PlayTextureView view) {
        if (view.getSurfaceTexture() != null) setSurfaceTexture(view.getSurfaceTexture());
        // The size comes from the current player, so before preparation the view is given 0 by 0.
        view.setVideoSize(getVideoWidth(), getVideoHeight());
    }

    public void setDisplay(PlayTextureView view) { bindTextureView(view); }
    public void setTextureView(PlayTextureView view) { bindTextureView(view); }
}
