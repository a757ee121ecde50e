package sdk.stats.report.core;

import android.util.Log;

/**
 * Where the stats SDK puts the errors it catches: log for the expected ones, report for faults.
 */
public final class ErrorLog {
    private static final String TAG = "StatsSdk";

    private ErrorLog() {
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void report(Throwable t) {
        Log.e(TAG, "fault in the stats SDK", t);
    }
}
