package app.looper.monitor;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks when tracing began for a trace tag.
 */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static void begin(long tag) {
        Log.d("TraceHelper", "trace " + tag + " began at " + SystemClock.uptimeMillis());
    }
}
