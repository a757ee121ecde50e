/*
 * Posts a one-shot task to the shared background handler, but not when the current process name
 * differs from the package name; the task loads config, sends reports and always finishes its
 * tracker.
 */
package BelmeVia.I1I.I1I.ILil.upload;

import sdk.stats.report.core.AppHelper;
import sdk.stats.report.core.ConfigLoader;
import sdk.stats.report.core.ErrorLog;
import sdk.stats.report.core.task.TaskTracker;
import app.looper.monitor.BackgroundThread;
import app.looper.monitor.ReportSender;

import android.content.Context;

public final class DelayedUploadTask implements Runnable {
    // 上下文
    private Context context;

    private DelayedUploadTask(Context context) {
        this.context = context;
    }

    public static void schedule(Context context) {
        scheduleDelayed(context, 0);
    }

    public static void scheduleDelayed(Context context, int delay) {
        try {
            String currentProcessName = AppHelper.getInstance().getProcessName();
            String mainPkgName = context.getPackageName();
            // If the process-name lookup throws, the check is skipped and the task is still
            // posted.
            if (!currentProcessName.equals(mainPkgName)) {
                return;
            }
        } catch (Exception e) {
        }
        // The delay is in milliseconds, as Handler.postDelayed takes it; schedule passes 0.
        BackgroundThread.getHandler().postDelayed(new DelayedUploadTask(context), delay);
    }

    @Override
    public void run() {
        try {
            new ReportSender(context).send(ConfigLoader.load(context));
        } catch (Throwable t) {
            ErrorLog.log(t);
        } finally {
            // This runs in finally, so the tracker is finished whether sending succeeds or throws.
            TaskTracker.create(BackgroundThread.getHandler(), context).finish();
        }
    }
}
