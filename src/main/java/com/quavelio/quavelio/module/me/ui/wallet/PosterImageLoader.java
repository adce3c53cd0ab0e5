/*
 * Background thread that loads an ad picture through Glide with a blocking get, then posts a
 * DrawableSetter to the activity's UI thread so the image view is only touched there. It reaches
 * the dialog's context through PosterDialog.contextOf and the activity through the dialog.
 */
package com.quavelio.quavelio.module.me.ui.wallet;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavelio.quavelio.module.me.vo.InviteAdListVo;

import java.util.concurrent.ExecutionException;

public class PosterImageLoader extends Thread {
    final PosterDialog dialog;
    final InviteAdListVo.AdlistBean adBean;
    final ImageView imageView;

    public PosterImageLoader(PosterDialog dialog, InviteAdListVo.AdlistBean adlistBean, ImageView mPosterImage1) {
        this.dialog = dialog;
        this.adBean = adlistBean;
        this.imageView = mPosterImage1;
    }

    @Override
    public void run() {
        try {
            // Blocking load off the main thread, then hand the result to the UI thread
            Drawable image = Glide.with(PosterDialog.contextOf(dialog)).load(adBean.picture).submit(552, 774).get();
            dialog.activity.runOnUiThread(new DrawableSetter(this, image));
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
