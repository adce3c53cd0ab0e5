package com.quavelio.quavelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavelio.quavelio.module.me.vo.MemberVo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import server.AppServer;

/** Runs the app under Robolectric against the server replacement, and tells what a screen shows. */
public final class AppRunner {
    public static String baseUrl;
    public static AppServer server;

    /** Starts the server replacement on 127.0.0.1 and points the app's BASE_URL setting at it. */
    public static synchronized void startServer() throws IOException {
        if (baseUrl == null) {
            server = new AppServer();
            baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
            System.setProperty("quavelio.base_url", baseUrl);
        }
    }

    /** Runs the main looper, moving its clock on, until the supplier gives a value (30 s at most). */
    public static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the app from its launcher as on a phone: the splash loads the configs from the server
     * and asks for the agreement, which is given. Returns the intent of the screen it routes to.
     */
    public static Intent boot() {
        freshEvents();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("SplashActivity", splash);
        Dialog agreement = until(ShadowDialog::getLatestDialog);
        show("agreement", agreement);
        agreement.findViewById(R.id.ll_agreements).performClick();
        agreement.findViewById(R.id.tv_agree).performClick();
        return until(() -> shadowOf(splash).getNextStartedActivity());
    }

    /**
     * A new app process starts with no screen subscribed to events: screens that earlier tests left
     * open (Robolectric keeps statics between tests) are dropped from the default EventBus.
     */
    private static void freshEvents() {
        try {
            java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view; ButterKnife's debounce lets the next tap through once the main looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen with a phone and password, as a user would. */
    public static MemberVo login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_input_pwd)).setText(pwd);
        click(login.findViewById(R.id.ll_agreement));
        click(login.findViewById(R.id.tv_save));
        until(login::isFinishing);
        return WrapperApplication.getMember();
    }

    /** The visible texts of a screen or dialog, in layout order; printed with the screen's name. */
    public static String show(String name, Object screen) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String shown = String.join(" | ", texts);
        System.out.println("screen " + name + ": " + shown);
        return shown;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
