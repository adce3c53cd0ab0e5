/*
 * Gives screens two ways to handle runtime permissions. The callback path checks each permission
 * against the package manager and answers synchronously: havePermission when nothing is missing,
 * otherwise applyPermission with only the missing ones, leaving the real request to the caller
 * (for example through requestPermissions(Activity, ...)). The fluent Request path checks with
 * ContextCompat and answers at once when all are granted. Otherwise it adds a headless
 * RequestFragment that asks the system and hands the result back to Request.answer, which splits
 * granted from refused.
 */
package app.config.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavelio.quavelio.WrapperApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks runtime permissions for a screen: granted ones go to havePermission, missing ones to
 * applyPermission, where the screen asks for them (often after its own waiting period).
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void havePermission(int requestCode);

        void applyPermission(String[] permissions, int requestCode);
    }

    /** Answers through the callback: havePermission when all are granted, else applyPermission with the missing ones. */
    public static void checkPermission(PackageManager pm, int requestCode, PermissionCallback callback, String... permissions) {
        // Grants are checked for this app's own package name, taken from the application context
        // rather than from pm.
        String pkg = WrapperApplication.getAppContext().getPackageName();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // An empty permissions list leaves missing empty and counts as all granted; a
            // permission listed twice appears twice in missing.
            if (pm.checkPermission(p, pkg) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // Exactly one callback method runs, on the caller's thread, before checkPermission
        // returns.
        if (missing.isEmpty()) callback.havePermission(requestCode);
        else callback.applyPermission(missing.toArray(new String[0]), requestCode);
    }

    /**
     * checkPermissions and the PackageManager overloads of requestPermission and
     * requestPermissions only check; none of them shows the system dialog.
     */
    public static void checkPermissions(PackageManager pm, int requestCode, PermissionCallback callback, String... permissions) {
        checkPermission(pm, requestCode, callback, permissions);
    }

    public static void requestPermission(PackageManager pm, int requestCode, PermissionCallback callback, String... permissions) {
        checkPermission(pm, requestCode, callback, permissions);
    }

    public static void requestPermissions(PackageManager pm, int requestCode, PermissionCallback callback, String... permissions) {
        checkPermission(pm, requestCode, callback, permissions);
    }

    /** Shows the system request; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    /** What to do with the permissions granted, or refused, by a request. */
    public interface Action {
        void onAction(List<String> permissions);
    }

    /** A request that answers through its own callbacks: with(activity).permission(..).onGranted(..).onDenied(..).start(). */
    public static Request with(FragmentActivity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final FragmentActivity activity;
        /**
         * Starts empty, so start() without permission(..) reports granted with an empty list.
         */
        private String[] permissions = new String[0];
        /**
         * Either action may stay null; the matching outcome is then ignored.
         */
        private Action granted, denied;

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            // Replaces any earlier list and keeps the caller's array itself.
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action action) {
            denied = action;
            return this;
        }

        /** Answers at once when all are granted, else asks the user through a hidden fragment. */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                // onGranted gets the full requested list here and in answer, not only the
                // permissions that had to be asked for.
                if (granted != null) granted.onAction(Arrays.asList(permissions));
                return;
            }
            RequestFragment f = new RequestFragment();
            f.request = this;
            f.missing = missing.toArray(new String[0]);
            // request and missing are set before the commit because the fragment's onCreate reads
            // them; commitNowAllowingStateLoss runs the transaction immediately.
            activity.getSupportFragmentManager().beginTransaction().add(f, "permission_request").commitNowAllowingStateLoss();
        }

        /**
         * Pairs asked with results by index; a missing result counts as refused, so an empty
         * results array refuses everything. Example: asked [A, B] with results [granted, denied]
         * calls onDenied([B]); onGranted runs only when nothing was refused.
         */
        void answer(String[] asked, int[] results) {
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) refused.add(asked[i]);
            }
            if (refused.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }

    /** Asks for the missing permissions and hands the answer back to its request. */
    public static class RequestFragment extends Fragment {
        Request request;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has no request, because the fields are not saved;
            // it removes itself without asking.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The fixed request code 1 is enough because this fragment receives only its own
            // result.
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before reporting, so the request leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.answer(permissions, grantResults);
        }
    }
}
