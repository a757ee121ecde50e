/*
 * Tests the home screen and the movie page against a local MediaDataServer built from a folder of
 * JSON data, or against a bare HTTP server that returns a failure body. Each test puts the
 * server's address in the media.data.server system property before building MainActivity. It then
 * pumps the main looper with Ui.until until both banners fill or a toast appears. The @After
 * method points the property away again and stops the server.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.base.entitys.CsMoviesEntity;
import com.prilania.base.ui.mime.flim.MovieShowActivity;
import com.prilania.base.ui.mime.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import mediadata.MediaDataServer;

import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class MovieServerTest {
    /**
     * Name of one data file in stubs/media-data; the second test copies only this one, which
     * leaves the other list's id without data.
     */
    private static final String FIRST = "FRPYTVKD971115097525334016";
    private MediaDataServer server;

    private MainActivity mainWith(File data) throws Exception {
        server = MediaDataServer.start(0, data);
        // Set before the activity is built, so the address is already in place for anything
        // MainActivity reads while it is set up.
        System.setProperty("media.data.server", server.url());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Leaves the property aimed at local port 9 rather than at the stopped server.
        System.setProperty("media.data.server", "http://127.0.0.1:9");
        // Null when a test never called mainWith, as in the bare-server test.
        if (server != null) {
            server.stop();
        }
    }

    private static int movies(MainActivity main, int banner) {
        Banner<?, ?> view = main.findViewById(banner);
        // Gives 0 while the banner has no adapter yet, so Ui.until can poll this before any data
        // has arrived.
        return view.getAdapter() == null ? 0 : view.getAdapter().getRealCount();
    }

    @Test
    public void mainShowsBothServerListsAndATapOpensTheMoviePage() throws Exception {
        MainActivity main = mainWith(new File("stubs/media-data"));
        Ui.until(() -> movies(main, R.id.banner1) == 2 && movies(main, R.id.banner2) == 2); // 无声海 has no scriptwriter
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and that is where
        // Ui.row finds the rows.
        RecyclerView pages = (RecyclerView) ((Banner<?, ?>) main.findViewById(R.id.banner1)).getViewPager2().getChildAt(0);
        Ui.row(pages, ((Banner<?, ?>) main.findViewById(R.id.banner1)).getCurrentItem()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("归途", ((CsMoviesEntity) next.getSerializableExtra("data")).getTitle());

        MovieShowActivity page = Robolectric.buildActivity(MovieShowActivity.class, next).setup().get();
        assertEquals("归途\n8.6\n导演: 林舟\n编剧: ['周远']\n主演: 陈默 / 苏晴\n类型: 剧情\n"
                        + "看点：镜头语言克制。\n看点：配乐出色。\n\n《归途》讲述了一段关于坚持与和解的故事。\n",
                Ui.texts(page.getWindow().getDecorView()));
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.rating)).getRating(), 0f);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.sx_img)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownDataIdShowsTheServersMessage() throws Exception {
        TemporaryFolder folder = new TemporaryFolder();
        folder.create();
        // Only FIRST is copied, so the first list loads its two movies. The request for the other
        // id finds no file, and the server's message is toasted.
        Files.copy(new File("stubs/media-data/" + FIRST + ".json").toPath(), folder.getRoot().toPath().resolve(FIRST + ".json"));
        MainActivity main = mainWith(folder.getRoot());
        Ui.until(() -> movies(main, R.id.banner1) == 2
                && "没有这个数据: XVZKZKKE971148732420861952".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, movies(main, R.id.banner2));
    }

    @Test
    public void anErrorWithNoMessageAsksToReopen() throws Exception {
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":500}".getBytes();
            // HTTP status 200, so the failure lies only in the JSON: code 500 with no message
            // field.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        System.setProperty("media.data.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Ui.until(() -> "数据请求失败,请重新打开app".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            bare.stop(0);
        }
    }
}
