package com.prilania.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import mediadata.MediaDataServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The app's start, run under Robolectric: the media-data server of stubs/ and a stats receiver
 * on this machine, the activity that the manifest's LAUNCHER names, its texts printed and its
 * screen saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static MediaDataServer mediaData;
    private static HttpServer stats;

    @BeforeClass
    public static void servers() throws Exception {
        mediaData = MediaDataServer.start(0, new File("stubs/media-data"));
        System.setProperty("media.data.server", mediaData.url());
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // upload URL is built below; a backlog of 0 leaves the system default.
        stats = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under / reaches this handler. It reads the whole request body, prints it as
        // UTF-8 text and answers 200; the length -1 tells HttpServer that no response body
        // follows.
        stats.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                System.out.println("stats server received: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        stats.start();
        System.setProperty("stats.server", "http://127.0.0.1:" + stats.getAddress().getPort() + "/upload");
    }

    @AfterClass
    public static void stop() {
        mediaData.stop();
        // stop(0) closes the receiver at once, without waiting for exchanges in progress.
        stats.stop(0);
    }

    @Test
    public void start() throws Exception {
        // The package manager gives the launch intent for the app's own package. Its component
        // names the activity class, which is loaded by name; asSubclass throws ClassCastException
        // if that class is not an Activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Thirty rounds with about 3 s of sleep in total. Each idle() runs the main-looper tasks
        // queued so far, and each sleep gives work on other threads time to post results for the
        // next round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName());
        printTexts(root);
        // Width is fixed at 1080 px and height is UNSPECIFIED, so the decor view measures to its
        // full content height and the image is not cut to one screen; layout then gives it exactly
        // that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The bitmap takes the laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/start.png");
    }

    /**
     * Walks the tree depth first, in child order. A view that is not VISIBLE ends the walk for its
     * whole subtree, so texts inside INVISIBLE or GONE parents are never printed. TextView
     * subclasses such as buttons and edit fields count too, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
