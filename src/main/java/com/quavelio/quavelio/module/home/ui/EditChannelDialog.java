/*
 * Shows the list saved under key as a bottom sheet grid, lets the user reorder it by dragging, and
 * writes the new order back when the dialog closes. initView reads and parses the list and
 * attaches the drag helper; onMove swaps entries in the adapter's own list and sets changed;
 * onDismiss saves that list as JSON and reports changed to the callback once. The list is parsed
 * with fastjson and saved with Gson. key is the only setting a subclass changes, and it must be
 * set before the view is built.
 */
package com.quavelio.quavelio.module.home.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.google.gson.Gson;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.home.adapter.EditChannelAdapter;
import com.quavelio.quavelio.module.home.vo.CategoryVo;

import java.util.Collections;
import java.util.List;

import lib.common.base.ui.util.DensityUtil;

/**
 * Channel management: the saved channels (MMKV "channel") in a grid, reordered by dragging; the
 * first channel (推荐) stays first. On closing, a changed order is saved, marked as managed
 * ("modified_Classification_consulting") and reported to the callback with true. EditVideoDialog
 * does the same over the video categories.
 */
public class EditChannelDialog extends WrapperDialogFragment<CommonPresenter> {
    /**
     * Used once from onDismiss and then cleared; may be null.
     */
    public EditChannelCallback callback;
    public EditChannelAdapter adapter;
    /**
     * Set by any accepted move; decides both whether onDismiss saves and what it reports.
     */
    public boolean changed;
    /**
     * Read in initView and written in onDismiss; EditVideoDialog sets it to "small_video" in its
     * factory.
     */
    public String key = "channel";

    public static EditChannelDialog newInstance(EditChannelCallback callback) {
        EditChannelDialog dialog = new EditChannelDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_edit_channel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getView().findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = getView().findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new EditChannelAdapter();
        recyclerView.setAdapter(adapter);
        String json = WrapperApplication.getMMKV().decodeString(key, "");
        // A missing or empty entry gives a null list, handed to the adapter as is.
        List<CategoryVo.DataBean> channels = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, CategoryVo.DataBean.class);
        adapter.setNewInstance(channels);
        // Dragging in all four directions; swipe directions are 0, so items cannot be swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                // No flags at position 0, so the first channel cannot be picked up.
                return holder.getAdapterPosition() == 0 ? 0 : super.getMovementFlags(rv, holder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                int a = from.getAdapterPosition(), b = to.getAdapterPosition();
                // Refusing a target of 0 keeps another item from being dropped in front of the
                // first channel.
                if (b == 0) return false;
                // Swap, not remove and insert: ItemTouchHelper calls onMove as the dragged item
                // passes each target, so a drag from 3 to 1 swaps 3 with 2, then 2 with 1.
                Collections.swap(adapter.getData(), a, b);
                adapter.notifyItemMoved(a, b);
                changed = true;
                return true;
            }

            // Never called, since no swipe direction is enabled.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width, 490 dp tall, at the bottom edge.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(490));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (changed) {
            // Saves the adapter's list in its reordered state.
            WrapperApplication.getMMKV().encode(key, new Gson().toJson(adapter.getData()));
            // Only the channel list sets this flag; under "small_video" nothing else is written.
            if (key.equals("channel")) WrapperApplication.getMMKV().encode("modified_Classification_consulting", true);
        }
        // Reports false when the dialog closed without any move.
        if (callback != null) callback.editChannel(changed);
        // Reported once, even if dismiss runs again.
        callback = null;
    }

    public interface EditChannelCallback {
        void editChannel(boolean isChange);
    }
}
