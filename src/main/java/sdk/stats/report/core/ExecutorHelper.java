package sdk.stats.report.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the stats SDK's asynchronous work, one task at a time.
 */
public final class ExecutorHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorHelper() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
