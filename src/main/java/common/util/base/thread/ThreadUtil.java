/*
 * execute hands a task to a cached thread pool; runOnMainThread runs the task at once when already
 * on the main looper and otherwise posts it to a main-thread Handler.
 */
package common.util.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a background thread or on the main thread. */
public class ThreadUtil {
    /**
     * A cached pool makes threads as needed and reuses idle ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task finishes before this call returns; from other threads it is
        // queued and the call returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }
}
