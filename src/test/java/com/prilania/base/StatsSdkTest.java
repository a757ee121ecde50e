/*
 * Checks the stats upload client and the looper monitor against a local HTTP server. The server
 * stores each posted body and answers with a status the test controls. Its /upload address goes
 * into the stats.server property once for the class, so the app's start report and every
 * UploadClient call in the run reach it. Posts and cache files are compared as JSON text.
 * LooperMonitor is driven by writing dispatch lines to the main looper's printer.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Printer;

import BelmeVia.I1I.I1I.ILil.upload.UploadClient;
import app.looper.monitor.LooperMonitor;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sdk.stats.report.core.task.TaskTracker;

@RunWith(RobolectricTestRunner.class)
public class StatsSdkTest {
    /**
     * Filled on the server's threads and read on the test thread, hence synchronized.
     */
    private static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the handler thread reads what a test writes.
     */
    private static volatile int status = 200;
    private static HttpServer server;

    /** The stats server: on this machine, answering each post with the status a test sets. */
    @BeforeClass
    public static void statsServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("stats.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
    }

    @AfterClass
    public static void stop() {
        System.setProperty("stats.server", "http://127.0.0.1:9/upload");
        server.stop(0);
    }

    private static boolean got(String part) {
        // A synchronized list must be held while it is streamed.
        synchronized (received) {
            return received.stream().anyMatch(body -> body.contains(part));
        }
    }

    /** The reports kept in the client's cache folder, as text. */
    private static String cached(UploadClient client) throws Exception {
        // encodeRequest writes a probe into the client's request folder. Two levels up from that
        // file is the folder that holds both request and cache.
        File cache = new File(new File(client.encodeRequest(new JSONObject().put("probe", 1))).getParentFile().getParentFile(), "cache");
        StringBuilder all = new StringBuilder();
        for (File f : cache.listFiles()) {
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        return all.toString();
    }

    @Test
    public void appStartSendsItsReportAndFinishesItsTask() {
        // Starting the application alone sends the app_start report. The later waits look for
        // direct appended as upload_scene and for a finish time stored by TaskTracker.
        Ui.until(() -> got("\"data_type\":\"app_start\",\"package\":\"today.sheng.honglgj\""));
        Ui.until(() -> got("\"upload_scene\":\"direct\"}"));
        Ui.until(() -> RuntimeEnvironment.getApplication().getSharedPreferences(TaskTracker.PREFS, Context.MODE_PRIVATE)
                .getLong(TaskTracker.KEY_LAST_FINISH, 0) > 0);
    }

    @Test
    public void uploadJsonKeepsTheCachedReportUntilAPostSucceeds() throws Exception {
        UploadClient client = UploadClient.getInstance();
        client.uploadJson(new JSONObject().put("n", "sent"));
        // Checked without waiting, so uploadJson posts before it returns.
        assertTrue(got("{\"n\":\"sent\",\"upload_scene\":\"direct\"}"));
        // Reset in finally so that a failing call cannot leave later posts answered with 500.
        status = 500;
        try {
            client.uploadJson(new JSONObject().put("n", "kept"));
        } finally {
            status = 200;
        }
        assertTrue(got("{\"n\":\"kept\",\"upload_scene\":\"direct\"}"));
        String cached = cached(client);
        // The failed report stays in the cache without upload_scene, while the delivered one was
        // not kept.
        assertTrue(cached.contains("{\"n\":\"kept\"}"));
        assertTrue(!cached.contains("sent"));

        int posts = received.size();
        client.uploadJson(null);
        client.uploadJson(new JSONObject());
        // Null and an empty object post nothing and leave the cache as it was.
        assertEquals(posts, received.size());
        assertEquals(cached, cached(client));
    }

    @Test
    public void encodeRequestWritesTheJsonToTheRequestFolder() throws Exception {
        String path = UploadClient.getInstance().encodeRequest(new JSONObject().put("ask", "me"));
        assertEquals("request", new File(path).getParentFile().getName());
        assertEquals("{\"ask\":\"me\"}", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        assertNull(UploadClient.getInstance().encodeRequest(new JSONObject()));
    }

    @Test
    public void uploadAsyncPostsOnTheExecutor() throws Exception {
        // uploadAsync returns before posting, so the test waits for the body.
        UploadClient.getInstance().uploadAsync(new JSONObject().put("n", "later"));
        Ui.until(() -> got("{\"n\":\"later\",\"upload_scene\":\"direct\"}"));
    }

    @Test
    public void looperMonitorRunsScheduledTasksInDelayOrderAfterADispatchStarts() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        LooperMonitor monitor = LooperMonitor.getInstance();
        monitor.schedule(20, () -> ran.add("20"));
        monitor.schedule(Integer.MAX_VALUE, () -> ran.add("finish"));
        monitor.scheduleRepeated(5, () -> ran.add("5+10n"), 2, 10);
        monitor.schedule(0, () -> ran.add("0"));
        monitor.schedule(-1, () -> ran.add("never"));

        Field logging = Looper.class.getDeclaredField("mLogging");
        logging.setAccessible(true);
        Printer printer = (Printer) logging.get(Looper.getMainLooper());
        // The monitor starts its tasks when a dispatch line reaches the main looper's printer:
        // delay 0 runs at once, and -1 never runs.
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        Ui.until(() -> ran.size() == 1);
        // After 30 ms of looper time, the repeated task has run at 5 and 15 (2 runs, 10 apart) and
        // the delay-20 task at 20, giving 4 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        Ui.until(() -> ran.size() == 4);
        // The Integer.MAX_VALUE task runs when the dispatch finishes, making the fifth entry.
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        Ui.until(() -> ran.size() == 5);
        assertEquals(Arrays.asList("0", "5+10n", "5+10n", "20", "finish"), ran);
    }
}
