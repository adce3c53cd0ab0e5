/*
 * Hosts a TextureView that shows a SurfaceTexture it owns, either created here from a newly
 * generated GL texture name or passed in by the caller. All four TextureView callbacks are
 * forwarded to an optional TextureListenerAdapter. The adapter is read from the field each time a
 * callback fires, so a listener set at any time also covers TextureViews built later.
 * replaceSurfaceTexture drops the current TextureView and builds a new one around a given or fresh
 * SurfaceTexture. setVideoSize stores the video size and, on a later UI pass, applies a
 * center-crop matrix computed from the TextureView's laid-out size.
 */
package com.quavelio.quavelio.videoplayer.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayTextureView extends FrameLayout {
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public TextureListenerAdapter listener;

    public int videoWidth;
    public int videoHeight;

    public PlayTextureView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupTextureView(null);
    }

    /**
     * Builds a match-parent TextureView around the given SurfaceTexture, or a new one when null,
     * and stores that texture in the field. The view is inserted as child 0, below any other
     * children. Any earlier TextureView is left in place; replaceSurfaceTexture removes it first.
     */
    private void setupTextureView(SurfaceTexture surfaceTexture) {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (surfaceTexture == null) {
            this.surfaceTexture = createSurfaceTexture();
        } else {
            this.surfaceTexture = surfaceTexture;
        }
        textureView.setSurfaceTexture(this.surfaceTexture);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(surfaceTexture, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells the TextureView not to release the SurfaceTexture, which
                // leaves its release to the caller.
                if (listener != null) {
                    return listener.onSurfaceTextureDestroyed(surfaceTexture);
                }
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (listener != null) {
                    listener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
                }
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                if (listener != null) {
                    listener.onSurfaceTextureUpdated(surfaceTexture);
                }
            }
        });
        addView(textureView, 0);
    }

    // Scales the video to fill the view, cropping what overflows (center crop)
    private void configureTransform(float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        Matrix matrix = new Matrix();
        float scaleX = viewWidth / videoWidth;
        float scaleY = viewHeight / videoHeight;
        float scale = Math.max(scaleX, scaleY);
        // The steps compose so the frame, drawn stretched to the view, is first shrunk back to
        // video size, then centered, then scaled by the larger ratio about the view center.
        // Example: view 1080x1920 and video 1920x1080 give scaleX 0.5625, scaleY 1.778 and scale
        // 1.778. preScale maps the frame to 1920x1080, the translate of (-420, 420) centers it,
        // and postScale grows it to about 3413x1920, which fills the height and crops the width.
        matrix.preTranslate((viewWidth - videoWidth) / 2f, (viewHeight - videoHeight) / 2f);
        matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture != null) return surfaceTexture;
        return null;
    }

    /**
     * Wraps one generated GL texture name in a SurfaceTexture and puts it in detached mode, so it
     * is not bound to a GL context when the TextureView takes it.
     */
    public SurfaceTexture createSurfaceTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        SurfaceTexture st = new SurfaceTexture(textureId);
        st.detachFromGLContext();
        return st;
    }

    public void resetSurfaceTexture() {
        replaceSurfaceTexture(null);
    }

    /**
     * Removes the current TextureView and builds its replacement; null creates a fresh
     * SurfaceTexture.
     */
    public void replaceSurfaceTexture(SurfaceTexture surfaceTexture) {
        removeView(textureView);
        setupTextureView(surfaceTexture);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // Posted so the work runs after pending layout, when getWidth and getHeight hold real
        // sizes. The runnable reads the fields rather than the arguments, so each queued run
        // applies the latest size.
        textureView.post(new Runnable() {
            @Override
            public void run() {
                // A zero video dimension would divide by zero in configureTransform, so no
                // transform is set until both are known.
                if (PlayTextureView.this.videoWidth != 0
                        && PlayTextureView.this.videoHeight != 0) {
                    configureTransform(textureView.getWidth(),
                            textureView.getHeight(),
                            PlayTextureView.this.videoWidth,
                            PlayTextureView.this.videoHeight);
                }
            }
        });
    }


    public void setSurfaceTextureListener(TextureListenerAdapter textureListener) {
        this.listener = textureListener;
    }

    /**
     * No-op base, so a subclass overrides only the callbacks it needs; the default
     * onSurfaceTextureDestroyed returns false, the same as having no listener.
     */
    public static abstract class TextureListenerAdapter implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

}
