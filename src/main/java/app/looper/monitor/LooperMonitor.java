/*
 * Watches the main looper's log lines and runs registered tasks on a background handler at set
 * offsets from the start of each message dispatch. The shared Printer spots dispatch start and
 * finish lines and hands them to the singleton, then passes each line on to the printer that was
 * installed before it. A start records the time and posts message 0, and a finish posts message 1.
 * handleMessage walks the task groups in delay order, chaining message 2 from one group to the
 * next, and the finish message cancels the chain and runs the end-of-dispatch group.
 */
package app.looper.monitor;

import sdk.stats.report.core.ErrorLog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LooperMonitor implements Handler.Callback {
    private static LooperMonitor instance;
    // Receives the main looper's message log to detect when a dispatch starts and finishes.
    private static final Printer loggingPrinter = new Printer() {
        @Override
        public void println(String line) {
            if (line == null) {
                return;
            }
            if (line.startsWith(">>>>> Dispatching")) {
                getInstance().onDispatchStarted(line);
            } else if (line.startsWith("<<<<< Finished")) {
                getInstance().onDispatchFinished(line);
            }
            // Skipping itself keeps the printer from calling its own println forever if it was
            // captured as the previous printer.
            if (LooperMonitor.previousPrinter != null && LooperMonitor.previousPrinter != LooperMonitor.loggingPrinter) {
                LooperMonitor.previousPrinter.println(line);
            }
        }
    };
    private static Printer previousPrinter;
    /**
     * Position in delayedTasks of the next group to run, counted from the smallest delay; message
     * 0 resets it for each dispatch.
     */
    private int queueIndex = 0;
    // Tasks keyed by their delay in milliseconds after a dispatch starts.
    private final SparseArray<List<Runnable>> delayedTasks = new SparseArray<>();
    private final List<Printer> startPrinters = new LinkedList<>();
    private final List<Printer> finishPrinters = new LinkedList<>();
    private boolean installed = false;
    private Handler handler;
    private long finishTime;
    private long dispatchStartTime;
    private boolean traceStarted;

    private LooperMonitor() {
        final HandlerThread handlerThread = BackgroundThread.getHandlerThread();
        this.handler = new Handler(handlerThread.getLooper(), this);
        this.installPrinter();
    }

    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }
        return instance;
    }

    private static void runTasks(final List<? extends Runnable> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            final Iterator<? extends Runnable> iterator = list.iterator();
            while (iterator.hasNext()) {
                // A task that throws ends the run of its group: the tasks after it in the list are
                // skipped, and the exception is reported.
                iterator.next().run();
            }
        } catch (Exception ex) {
            ErrorLog.report(ex);
        }
    }

    // Reads the printer currently installed on the main looper.
    private Printer getLooperPrinter() {
        try {
            final Field declaredField = Class.forName("android.os.Looper").getDeclaredField("mLogging");
            declaredField.setAccessible(true);
            // Reads the main looper's private logging field so that an existing printer can keep
            // getting lines; a null result just means no lines are passed on.
            return (Printer) declaredField.get(Looper.getMainLooper());
        } catch (Exception ex) {
            ErrorLog.log(ex);
            return null;
        }
    }

    private synchronized void notifyPrinters(final List<? extends Printer> list, final String line) {
        if (list != null && !list.isEmpty()) {
            try {
                final Iterator<? extends Printer> iterator = list.iterator();
                while (iterator.hasNext()) {
                    // A printer that throws stops the rest of the list for this line.
                    iterator.next().println(line);
                }
            } catch (Exception ex) {
                ErrorLog.report(ex);
            }
        }
    }

    /**
     * Adds the task under delays delay, delay+interval, delay+2*interval and so on, count times;
     * for delay=100, count=3, interval=50 the keys are 100, 150 and 200. A negative start delay
     * adds nothing.
     */
    public void scheduleRepeated(long delay, final Runnable runnable, final int count, final long interval) {
        if (delay < 0L) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            // Keys are the delay narrowed to int. The SparseArray keeps them in ascending order,
            // and handleMessage relies on that order when it walks the groups by index.
            List<Runnable> list = this.delayedTasks.get((int) delay);
            if (list == null) {
                // The check is repeated under the lock so that two callers adding the same new
                // delay share one list instead of one list overwriting the other.
                synchronized (this.delayedTasks) {
                    list = this.delayedTasks.get((int) delay);
                    if (list == null) {
                        list = new LinkedList<>();
                        this.delayedTasks.put((int) delay, list);
                    }
                }
            }
            list.add(runnable);
            delay += interval;
        }
    }

    public void schedule(final long delay, final Runnable runnable) {
        this.scheduleRepeated(delay, runnable, 1, 0L);
    }

    void onDispatchStarted(final String line) {
        // Tracing begins on the first dispatch only, and the flag is never cleared.
        if (!this.traceStarted) {
            TraceHelper.begin(32L);
            this.traceStarted = true;
        }
        this.dispatchStartTime = SystemClock.uptimeMillis();
        try {
            this.notifyPrinters(this.startPrinters, line);
            // Message 0 tells the background thread to restart the group walk for this dispatch.
            this.handler.sendEmptyMessage(0);
        } catch (Exception ex) {
            ErrorLog.report(ex);
        }
    }

    void onDispatchFinished(final String line) {
        this.finishTime = SystemClock.uptimeMillis();
        try {
            // Drops any group timer still pending from this dispatch, so no delayed group runs
            // after the dispatch has finished.
            this.handler.removeMessages(2);
            this.notifyPrinters(this.finishPrinters, line);
            this.handler.sendEmptyMessage(1);
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
    }

    // Message 0: dispatch started, 1: dispatch finished, 2: next delayed group is due.
    @Override
    public boolean handleMessage(final Message message) {
        try {
            // A queued message 0 means a newer dispatch has started. Any other pending message is
            // stale, and the queued 0 will restart the walk.
            if (this.handler.hasMessages(0)) {
                return true;
            }
            switch (message.what) {
                case 0: {
                    this.queueIndex = 0;
                    // For keys 0, 100 and 150, the key-0 group runs at once and queueIndex becomes
                    // 1. The code below then queues message 2 for start+100. That message runs the
                    // group keyed 100 and queues start+150. After that group runs, queueIndex is
                    // 3, which equals the size, so the chain stops.
                    if (this.delayedTasks.size() != 0 && this.delayedTasks.keyAt(0) == 0) {
                        runTasks(this.delayedTasks.valueAt(0));
                        ++this.queueIndex;
                    }
                    break;
                }
                case 2: {
                    runTasks(this.delayedTasks.valueAt(this.queueIndex));
                    ++this.queueIndex;
                    break;
                }
                case 1: {
                    this.handler.removeMessages(2);
                    // Integer.MAX_VALUE is the largest int, so if that key is present it must be
                    // the last one.
                    if (this.delayedTasks.size() != 0 && this.delayedTasks.keyAt(this.delayedTasks.size() - 1) == Integer.MAX_VALUE) {
                        runTasks(this.delayedTasks.get(Integer.MAX_VALUE));
                    }
                    return true;
                }
            }
            if (this.queueIndex >= this.delayedTasks.size()) {
                return true;
            }
            final long delay = this.delayedTasks.keyAt(this.queueIndex);
            // The Integer.MAX_VALUE group belongs to the finish message, so reaching it ends the
            // timed chain instead of posting a timer for it.
            if (delay != Integer.MAX_VALUE) {
                this.handler.sendEmptyMessageAtTime(2, this.dispatchStartTime + delay);
            }
        } catch (Throwable t) {
            // ignored
        }
        return true;
    }

    public void installPrinter() {
        if (this.installed) {
            return;
        }
        this.installed = true;
        // If the logger already installed is this class's own printer, it is not kept, because
        // forwarding to it would loop.
        previousPrinter = getLooperPrinter();
        if (previousPrinter == loggingPrinter) {
            previousPrinter = null;
        }
        Looper.getMainLooper().setMessageLogging(loggingPrinter);
    }
}
