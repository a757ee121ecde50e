package sdk.stats.report.core.task;

import android.content.Context;
import android.os.Handler;

/**
 * Tracks one run of a stats task; finishing it records the time it ended, on the task's thread.
 */
public final class TaskTracker {
    public static final String PREFS = "stats_sdk";
    public static final String KEY_LAST_FINISH = "last_finish";
    private final Handler handler;
    private final Context context;

    private TaskTracker(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public static TaskTracker create(Handler handler, Context context) {
        return new TaskTracker(handler, context);
    }

    public void finish() {
        long time = System.currentTimeMillis();
        handler.post(() -> context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putLong(KEY_LAST_FINISH, time).apply());
    }
}
