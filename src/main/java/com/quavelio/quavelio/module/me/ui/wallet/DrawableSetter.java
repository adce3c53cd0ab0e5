/*
 * Runnable posted to the UI thread that puts a drawable loaded by PosterImageLoader into that
 * loader's image view.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.graphics.drawable.Drawable;

public class DrawableSetter implements Runnable {
    public final PosterImageLoader loader;
    public final Drawable drawable;

    public DrawableSetter(PosterImageLoader loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(drawable);
    }
}
