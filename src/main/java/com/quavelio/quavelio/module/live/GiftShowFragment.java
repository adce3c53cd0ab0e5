/*
 * Shows incoming live-stream gift messages in three on-screen slots. Each slot has its own queue,
 * and the queue's head (index 0) is the entry drawn in that slot. A message arrives through
 * onActivityResult and goes to showGiftIndex. That method raises the count of a matching queued
 * entry, or puts the message into an empty queue, or appends it to a queue chosen by length. It
 * then redraws the affected slot when that slot is free or already shows the entry. Each showGiftV
 * method fills one slot and restarts a 5-second timer whose runnable fades the slot out, drops the
 * queue head and shows the next entry; clare resets queues and slots, and onDestroy cancels the
 * timers.
 */
package com.quavelio.quavelio.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.live.vo.LiveCustomMessageVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

/**
 * 礼物 效果
 */

public class GiftShowFragment extends WrapperMvpFragment<CommonPresenter> {
    @BindView(R.id.ll_gift_show)
    public LinearLayout llGiftShow;
    /**
     * Slot 3 widgets: rlGift3's visibility marks the slot as free (INVISIBLE) or busy, and the
     * others show sender avatar, sender name, gift name, gift picture and count.
     */
    @BindView(R.id.rl_gift_3)
    public RelativeLayout rlGift3;
    @BindView(R.id.ll_host_des_3)
    public LinearLayout llHostDes3;
    @BindView(R.id.iv_user_gift_3)
    public ImageView ivUserGift3;
    @BindView(R.id.tv_send_gift_user_name_3)
    public TextView tvSendGiftUserName3;
    @BindView(R.id.tv_gift_name_3)
    public TextView tvGiftName3;
    @BindView(R.id.iv_gift_img_3)
    public ImageView ivGiftImg3;
    @BindView(R.id.tv_give_qty_3)
    public TextView tvGiveQty3;
    /**
     * Slot 2 widgets, with the same roles as the slot 3 group.
     */
    @BindView(R.id.rl_gift_2)
    public RelativeLayout rlGift2;
    @BindView(R.id.ll_host_des_2)
    public LinearLayout llHostDes2;
    @BindView(R.id.iv_user_gift_2)
    public ImageView ivUserGift2;
    @BindView(R.id.tv_send_gift_user_name_2)
    public TextView tvSendGiftUserName2;
    @BindView(R.id.tv_gift_name_2)
    public TextView tvGiftName2;
    @BindView(R.id.iv_gift_img_2)
    public ImageView ivGiftImg2;
    @BindView(R.id.tv_give_qty_2)
    public TextView tvGiveQty2;
    /**
     * Slot 1 widgets, driven by liveCustomMessageVoList and runnable.
     */
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.ll_host_des)
    public LinearLayout llHostDes;
    @BindView(R.id.iv_user_gift)
    public ImageView ivUserGift;
    @BindView(R.id.tv_send_gift_user_name)
    public TextView tvSendGiftUserName;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.iv_gift_img)
    public ImageView ivGiftImg;
    @BindView(R.id.tv_give_qty)
    public TextView tvGiveQty;
    /**
     * Timer for slot 1 that posts runnable; onDestroy sets it to null.
     */
    public Handler handlerV2 = new Handler();
    /**
     * Queue for slot 1: index 0 is the entry on screen and later entries wait their turn; V2 and
     * V3 serve slots 2 and 3 the same way.
     */
    public List<LiveCustomMessageVo> liveCustomMessageVoList = new ArrayList<>();
    public List<LiveCustomMessageVo> liveCustomMessageVoListV2 = new ArrayList<>();
    public List<LiveCustomMessageVo> liveCustomMessageVoListV3 = new ArrayList<>();

    public static GiftShowFragment newInstance() {
        return new GiftShowFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.frgment_gift_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Makes the container's background fully transparent (alpha 0 of 255) while keeping the
        // drawable; this needs ll_gift_show to have a background, since getBackground() returns
        // null otherwise.
        llGiftShow.getBackground().setAlpha(0);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String type, BaseVo data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when an Intent came back; the message is read from the Serializable extra
        // "liveCustomMessageVo". requestCode and resultCode are not checked.
        if (data != null) {
            LiveCustomMessageVo liveCustomMessageVo = (LiveCustomMessageVo) data.getSerializableExtra("liveCustomMessageVo");
            showGiftIndex(liveCustomMessageVo);
        }

    }

    /**
     * Fades a visible view over 500 ms, disables it and marks it INVISIBLE, which the showGiftV
     * methods read as a free slot; a view that is not VISIBLE is left alone, so a repeat call does
     * nothing.
     */
    public static void fadeOut(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Entry currently drawn in slot 1, set before each showGiftV1 call and compared in
     * showGiftIndex to decide whether a count change can be redrawn; V2 and V3 play this role for
     * slots 2 and 3.
     */
    public LiveCustomMessageVo liveCustomMessageVoV1;
    public LiveCustomMessageVo liveCustomMessageVoV2;
    public LiveCustomMessageVo liveCustomMessageVoV3;

    /**
     * Queue numbers (1-3) below: 0 means none.
     */
    private void showGiftIndex(LiveCustomMessageVo liveCustomMessageVo) {
        // queue in which the same user already sent the same gift
        int matchedList = 0;
        // Looks for the same user and gift name in queue 1. Both must be non-empty, so a message
        // lacking either never merges. On a match, that entry's gift_qty is incremented instead of
        // queuing the new message.
        for (int i = 0; i < liveCustomMessageVoList.size(); i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) && !TextUtils.isEmpty(liveCustomMessageVo.gift_name)) {
                if (liveCustomMessageVo.user_id.equals(liveCustomMessageVoList.get(i).user_id) && (liveCustomMessageVo.gift_name.equals(liveCustomMessageVoList.get(i).gift_name))) {
                    liveCustomMessageVoList.get(i).gift_qty = ++liveCustomMessageVoList.get(i).gift_qty;
                    matchedList = 1;
                    break;
                }
            }

        }

        // Queues 2 and 3 are scanned even after an earlier match, so matchedList ends as the
        // highest-numbered queue that matched.
        for (int i = 0; i < liveCustomMessageVoListV2.size(); i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) && !TextUtils.isEmpty(liveCustomMessageVo.gift_name)) {
                if (liveCustomMessageVo.user_id.equals(liveCustomMessageVoListV2.get(i).user_id) && (liveCustomMessageVo.gift_name.equals(liveCustomMessageVoListV2.get(i).gift_name))) {
                    liveCustomMessageVoListV2.get(i).gift_qty = ++liveCustomMessageVoListV2.get(i).gift_qty;
                    matchedList = 2;
                    break;
                }
            }
        }

        for (int i = 0; i < liveCustomMessageVoListV3.size(); i++) {
            if (!TextUtils.isEmpty(liveCustomMessageVo.user_id) && !TextUtils.isEmpty(liveCustomMessageVo.gift_name)) {
                if (liveCustomMessageVo.user_id.equals(liveCustomMessageVoListV3.get(i).user_id) && (liveCustomMessageVo.gift_name.equals(liveCustomMessageVoListV3.get(i).gift_name))) {
                    liveCustomMessageVoListV3.get(i).gift_qty = ++liveCustomMessageVoListV3.get(i).gift_qty;
                    matchedList = 3;
                    break;
                }
            }
        }

        // empty queue that received the gift
        int emptyList = 0;
        // With no match, the first empty queue in the order 1, 2, 3 takes the message; an empty
        // queue has nothing pending, so the message can be shown at once.
        if (matchedList == 0) {
            if (liveCustomMessageVoList.size() == 0) {
                emptyList = 1;
                liveCustomMessageVoList.add(liveCustomMessageVo);
            } else if (liveCustomMessageVoListV2.size() == 0) {
                emptyList = 2;
                liveCustomMessageVoListV2.add(liveCustomMessageVo);
            } else if (liveCustomMessageVoListV3.size() == 0) {
                emptyList = 3;
                liveCustomMessageVoListV3.add(liveCustomMessageVo);
            }
        }


        // shortest queue the gift was appended to when none was empty
        int appendedList = 0;
        // When all three queues are busy, the shorter later queue wins, else queue 1. Sizes
        // (q1,q2,q3) of (2,2,1) pick queue 3 since 1 < 2. Sizes (2,1,1) pick queue 2, because q3
        // is not shorter than q2 but q2 is shorter than q1. Sizes (1,1,1) fall through to queue 1.
        if (emptyList == 0 && matchedList == 0) {
            if (liveCustomMessageVoListV3.size() < liveCustomMessageVoListV2.size()) {
                liveCustomMessageVoListV3.add(liveCustomMessageVo);
                appendedList = 3;
            } else if (liveCustomMessageVoListV2.size() < liveCustomMessageVoList.size()) {
                liveCustomMessageVoListV2.add(liveCustomMessageVo);
                appendedList = 2;
            } else {
                liveCustomMessageVoList.add(liveCustomMessageVo);
                appendedList = 1;
            }

        }

        // Slot 1 redraw: a message placed in an empty queue is shown at once.
        if (emptyList == 1 || matchedList == 1 || appendedList == 1) {
            if (emptyList == 1) {
                liveCustomMessageVoV1 = liveCustomMessageVo;
                showGiftV1();
            } else if (matchedList == 1) {
                // After a count change, the head is shown if the slot is free, or redrawn if the
                // slot already shows that same user and gift, which also restarts its 5-second
                // timer. If the change hit a waiting entry, nothing is redrawn, and the new count
                // appears when that entry reaches the head.
                LiveCustomMessageVo l = liveCustomMessageVoList.get(0);
                if (rlGift.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV1 = l;
                    showGiftV1();
                } else if (TextUtils.equals(liveCustomMessageVoV1.user_id, l.user_id) && (TextUtils.equals(liveCustomMessageVoV1.gift_name, l.gift_name))) {
                    liveCustomMessageVoV1 = l;
                    showGiftV1();
                }
            } else if (appendedList == 1) {
                // An appended message waits unless the slot is free, in which case the head of
                // queue 1 is shown.
                if (rlGift.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV1 = liveCustomMessageVoList.get(0);
                    showGiftV1();
                }
            }

        }
        // Slot 2 follows the same three cases as slot 1, using queue 2, rlGift2 and showGiftV2.
        if (emptyList == 2 || matchedList == 2 || appendedList == 2) {
            if (emptyList == 2) {
                liveCustomMessageVoV2 = liveCustomMessageVo;
                showGiftV2();
            } else if (matchedList == 2) {
                LiveCustomMessageVo l = liveCustomMessageVoListV2.get(0);
                if (rlGift2.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV2 = l;
                    showGiftV2();
                } else if (TextUtils.equals(liveCustomMessageVoV2.user_id, l.user_id) && (TextUtils.equals(liveCustomMessageVoV2.gift_name, l.gift_name))) {
                    liveCustomMessageVoV2 = l;
                    showGiftV2();
                }
            } else if (appendedList == 2) {
                if (rlGift2.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV2 = liveCustomMessageVoListV2.get(0);
                    showGiftV2();
                }
            }

        }

        // Slot 3 follows the same cases with queue 3, rlGift3 and showGiftV3.
        if (emptyList == 3 || matchedList == 3 || appendedList == 3) {
            if (emptyList == 3) {
                liveCustomMessageVoV3 = liveCustomMessageVo;
                showGiftV3();
            } else if (matchedList == 3) {
                LiveCustomMessageVo l = liveCustomMessageVoListV3.get(0);
                if (rlGift3.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV3 = l;
                    showGiftV3();
                } else if (TextUtils.equals(liveCustomMessageVoV3.user_id, l.user_id) && (TextUtils.equals(liveCustomMessageVoV3.gift_name, l.gift_name))) {
                    liveCustomMessageVoV3 = l;
                    showGiftV3();
                }
            } else if (appendedList == 3) {
                if (rlGift3.getVisibility() == View.INVISIBLE) {
                    liveCustomMessageVoV3 = liveCustomMessageVoListV3.get(0);
                    showGiftV3();
                }
            }

        }
    }


    /**
     * This runs 5 s after the last redraw of slot 1. It drops the queue head and then shows the
     * next entry in line (index 0). fadeOut has just set the slot
     * INVISIBLE, so showGiftV1 slides it back in.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fadeOut(rlGift);
            // Drops any other pending post of this runnable so the slot is not advanced twice.
            handlerV2.removeCallbacks(runnable);
            if (liveCustomMessageVoList.size() > 0) {
                liveCustomMessageVoList.remove(0);
                // When the queue empties, the slot stays hidden; the next message for it then goes
                // through the empty-queue path and is shown at once.
                if (liveCustomMessageVoList.size() != 0) {
                    liveCustomMessageVoV1 = liveCustomMessageVoList.get(0);
                    showGiftV1();
                }
            }
        }
    };

    private void showGiftV1() {
        // Only a free slot is made visible and given a slide-in-from-left animation; an already
        // visible slot is just refilled, so repeated gifts update its count in place.
        if (rlGift.getVisibility() == View.INVISIBLE) {
            rlGift.setVisibility(View.VISIBLE);
            rlGift.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }

        ImageLoadUtil.loadImage(_mActivity, ivUserGift, liveCustomMessageVoV1.header_image);
        tvSendGiftUserName.setText(liveCustomMessageVoV1.nick_name);
        tvGiftName.setText(liveCustomMessageVoV1.gift_name);
        ImageLoadUtil.loadImage(_mActivity, ivGiftImg, liveCustomMessageVoV1.gift_picture);
        // A gift_qty of 3 shows as "X 3".
        tvGiveQty.setText(String.format("X %1$s", liveCustomMessageVoV1.gift_qty));

        // Removing before posting keeps one pending dismissal, so every redraw pushes the fade-out
        // to 5 s (5 * 1000 ms) after it.
        handlerV2.removeCallbacks(runnable);
        handlerV2.postDelayed(runnable, 5 * 1000);
    }

    public Handler giftHandler2 = new Handler();
    public Runnable giftRunnable2 = new Runnable() {
        @Override
        public void run() {
            // Slot 2 counterpart of runnable: fade out, drop the head of queue 2, and show the
            // next entry if one remains.
            fadeOut(rlGift2);
            giftHandler2.removeCallbacks(giftRunnable2);
            if (liveCustomMessageVoListV2.size() > 0) {
                liveCustomMessageVoListV2.remove(0);
                if (liveCustomMessageVoListV2.size() != 0) {
                    liveCustomMessageVoV2 = liveCustomMessageVoListV2.get(0);
                    showGiftV2();
                }
            }
        }
    };

    /**
     * Slot 2 counterpart of showGiftV1, drawing liveCustomMessageVoV2 into the _2 widgets with its
     * own 5-second timer.
     */
    private void showGiftV2() {
        if (rlGift2.getVisibility() == View.INVISIBLE) {
            rlGift2.setVisibility(View.VISIBLE);
            rlGift2.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }
        ImageLoadUtil.loadImage(_mActivity, ivUserGift2, liveCustomMessageVoV2.header_image);
        tvSendGiftUserName2.setText(liveCustomMessageVoV2.nick_name);
        tvGiftName2.setText(liveCustomMessageVoV2.gift_name);
        ImageLoadUtil.loadImage(_mActivity, ivGiftImg2, liveCustomMessageVoV2.gift_picture);
        tvGiveQty2.setText(String.format("X %1$s", liveCustomMessageVoV2.gift_qty));

        giftHandler2.removeCallbacks(giftRunnable2);
        giftHandler2.postDelayed(giftRunnable2, 5 * 1000);
    }

    public Handler giftHandler3 = new Handler();
    public Runnable giftRunnable3 = new Runnable() {
        @Override
        public void run() {
            // Slot 3 counterpart of runnable, working on queue 3 and rlGift3.
            fadeOut(rlGift3);
            giftHandler3.removeCallbacks(giftRunnable3);
            if (liveCustomMessageVoListV3.size() > 0) {
                liveCustomMessageVoListV3.remove(0);
                if (liveCustomMessageVoListV3.size() != 0) {
                    liveCustomMessageVoV3 = liveCustomMessageVoListV3.get(0);
                    showGiftV3();
                }
            }
        }
    };

    /**
     * Slot 3 counterpart of showGiftV1, drawing liveCustomMessageVoV3 into the _3 widgets.
     */
    private void showGiftV3() {
        if (rlGift3.getVisibility() == View.INVISIBLE) {
            rlGift3.setVisibility(View.VISIBLE);
            rlGift3.setAnimation(AnimationUtils.makeInAnimation(_mActivity, true));
        }
        ImageLoadUtil.loadImage(_mActivity, ivUserGift3, liveCustomMessageVoV3.header_image);
        tvSendGiftUserName3.setText(liveCustomMessageVoV3.nick_name);
        tvGiftName3.setText(liveCustomMessageVoV3.gift_name);
        ImageLoadUtil.loadImage(_mActivity, ivGiftImg3, liveCustomMessageVoV3.gift_picture);
        tvGiveQty3.setText(String.format("X %1$s", liveCustomMessageVoV3.gift_qty));
        giftHandler3.removeCallbacks(giftRunnable3);
        giftHandler3.postDelayed(giftRunnable3, 5 * 1000);
    }

    /**
     * Empties all three queues, cancels the pending dismissals and hides the slots at once without
     * a fade. The current-entry fields keep their values, but the next message lands in an empty
     * queue and overwrites them before they are compared.
     */
    public void clare() {
        liveCustomMessageVoList.clear();
        liveCustomMessageVoListV2.clear();
        liveCustomMessageVoListV3.clear();
        handlerV2.removeCallbacks(runnable);
        giftHandler2.removeCallbacks(giftRunnable2);
        giftHandler3.removeCallbacks(giftRunnable3);
        rlGift.setVisibility(View.INVISIBLE);
        rlGift2.setVisibility(View.INVISIBLE);
        rlGift3.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDestroy() {
        // Cancels each timer before teardown so no dismissal runs on a destroyed fragment, then
        // drops the handler; the null checks let a repeated call pass.
        if (handlerV2 != null) {
            handlerV2.removeCallbacks(runnable);
            handlerV2 = null;
        }
        if (giftHandler2 != null) {
            giftHandler2.removeCallbacks(giftRunnable2);
            giftHandler2 = null;
        }
        if (giftHandler3 != null) {
            giftHandler3.removeCallbacks(giftRunnable3);
            giftHandler3 = null;
        }
        super.onDestroy();
    }
}
