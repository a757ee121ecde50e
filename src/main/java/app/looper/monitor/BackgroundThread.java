/*
 * Lazily creates one HandlerThread and a Handler bound to its looper, both kept in static fields.
 * getHandler calls the synchronized getter first, so the handler exists before it is returned.
 */
package app.looper.monitor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The stats SDK's one background thread, started on first use.
 */
public final class BackgroundThread {
    private static HandlerThread thread;
    private static Handler handler;

    private BackgroundThread() {
    }

    public static synchronized HandlerThread getHandlerThread() {
        if (thread == null) {
            thread = new HandlerThread("stats-background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return thread;
    }

    public static Handler getHandler() {
        // Called only for its side effect: on the first call it starts the thread and creates the
        // handler read on the next line.
        getHandlerThread();
        return handler;
    }
}
