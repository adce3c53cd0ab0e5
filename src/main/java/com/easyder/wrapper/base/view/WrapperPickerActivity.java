package com.easyder.wrapper.base.view;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.videoplayer.base.presenter.Presenter;
import app.videoplayer.engine.ImageEngineFactory;

/**
 * A presenter screen that picks pictures or a video with the media picker; the chosen media come
 * to obtainMediaResult.
 */
public abstract class WrapperPickerActivity<P extends Presenter> extends WrapperStatusActivity<P> {

    /**
     * Opens the picture picker: up to maxCount pictures (one when single), with a camera entry
     * when camera, cropped when crop (to a circle when circle).
     */
    public void showPictureSelector(int maxCount, boolean single, boolean camera, boolean crop, boolean circle) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineFactory.create())
                .maxSelectNum(Math.max(1, maxCount))
                .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isCamera(camera)
                .isEnableCrop(crop)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(circle)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Opens the video picker for one video of at most maxSizeMb megabytes. */
    public void showPictureSelector(float maxSizeMb) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                .imageEngine(ImageEngineFactory.create())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .queryMaxFileSize(maxSizeMb)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public abstract void obtainMediaResult(List<LocalMedia> result);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) obtainMediaResult(result);
        }
    }
}
