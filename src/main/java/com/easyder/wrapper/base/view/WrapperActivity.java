/*
 * Builds each screen's content view, optionally stacked under a TitleView, binds it with
 * ButterKnife and calls initView through onViewReady, which subclasses in this package extend;
 * wrapContent lets them layer views around the content first. It also registers the screen with
 * EventBus when it declares @Subscribe methods, drops rapid repeated taps app-wide, and owns a
 * single loading dialog that onDestroy dismisses before unbinding.
 */
package com.easyder.wrapper.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quavelio.quavelio.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.winds.widget.usage.TitleView;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: the content comes from getViewLayout(), under a TitleView when
 * isUseTitle(); the views are bound with ButterKnife, then initView runs with the intent.
 */
public abstract class WrapperActivity extends SupportActivity {
    /** When on, a second tap within 500 ms of the previous one is ignored (all screens). */
    private static boolean invalidClick = true;
    private static final long CLICK_INTERVAL_MS = 500;
    /**
     * Starting one interval in the past lets the first tap pass even at event time 0: 0 - (-500) =
     * 500, which is not under 500.
     */
    private long lastTapTime = -CLICK_INTERVAL_MS;
    public WrapperActivity mActivity;
    public TitleView titleView;
    private Unbinder unbinder;
    private AlertDialog loadingDialog;

    public static void setInvalidClick(boolean on) {
        invalidClick = on;
    }

    public abstract int getViewLayout();

    public abstract void initView(Bundle savedInstanceState, TitleView titleView, Intent intent);

    public boolean isUseTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Inflating against a throwaway FrameLayout without attaching resolves the root's layout_
        // attributes into layout params.
        View content = wrapContent(getLayoutInflater().inflate(getViewLayout(), new FrameLayout(this), false));
        if (isUseTitle()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleView = new TitleView(this);
            root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 makes the content fill whatever space the title leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Binding must follow setContentView, since ButterKnife finds the views in the activity's
        // window, and precede onViewReady, which uses them.
        unbinder = ButterKnife.bind(this);
        onViewReady(savedInstanceState);
        registerEvents(this);
    }

    /** A screen with @Subscribe methods receives EventBus events while it lives. */
    static void registerEvents(Object screen) {
        // Walks up the class chain, stopping at the first class whose name starts with android
        // (androidx included), so only app and library bases are scanned.
        for (Class<?> c = screen.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    // EventBus rejects registering an object with no @Subscribe methods, hence the
                    // scan; the isRegistered check keeps a second call harmless.
                    if (!EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().register(screen);
                    return;
                }
            }
        }
    }

    static void unregisterEvents(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
    }

    /** Lets a base put layers around the inflated content. */
    View wrapContent(View content) {
        return content;
    }

    /** Runs once the content is bound: initView, and in subclasses the data loading. */
    void onViewReady(Bundle savedInstanceState) {
        initView(savedInstanceState, titleView, getIntent());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && invalidClick) {
            // Taps at 1000 and 1300 ms: the second is consumed and lastTapTime stays 1000, so a
            // tap at 1600 passes. Only ACTION_DOWN is dropped; the rest of its gesture still goes
            // through.
            if (ev.getEventTime() - lastTapTime < CLICK_INTERVAL_MS) return true;
            lastTapTime = ev.getEventTime();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen: the icon over the message. */
    public void showToast(String msg, int iconRes) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp in pixels: a density of 2.0 gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        box.addView(icon);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        box.addView(text);
        Toast toast = new Toast(this);
        toast.setView(box);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /** The loading dialog (not cancellable); one at a time. */
    public void showLoadingView() {
        // Skips when the screen is finishing or a dialog is already up, so repeated calls never
        // stack dialogs.
        if (isFinishing() || loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setView(View.inflate(this, R.layout.dialog_loading, null)).create();
        loadingDialog.show();
    }

    public void onLoading() {
        showLoadingView();
    }

    public void onStopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so the next showLoadingView builds a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first avoids leaking its window with the activity.
        onStopLoading();
        unregisterEvents(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
