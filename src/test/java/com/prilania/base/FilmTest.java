/*
 * Tests the film screens under Robolectric: the latest and maybe-like lists, the tag format and
 * the detail page, which fetches an introduction over HTTP. film() builds a Film from inline JSON
 * with Gson, and detail() opens FilmDetailActivity with that film as EXTRA_FILM. The detail tests
 * point the film's url either at a local HttpServer or at an address where the fetch is expected
 * to fail.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilania.base.adapter.FilmAdapter;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.FilmDetailActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;
import com.prilania.base.ui.mime.flim.MaybeLikeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class FilmTest {

    /**
     * url and cardSubtitle are pasted into the JSON unescaped, so they must not contain quotes or
     * backslashes. Every film built here has the title 雾港 and the rating 7.4.
     */
    private static Film film(String url, String cardSubtitle) {
        return new Gson().fromJson("{\"title\":\"雾港\",\"coverUrl\":\"file:///android_asset/cover.png\",\"url\":\""
                + url + "\",\"cardSubtitle\":\"" + cardSubtitle + "\",\"rating\":{\"value\":7.4}}", Film.class);
    }

    /** The list's rows once loaded; a tap on the first opens the detail page with that film. */
    private static String showsAndOpens(Class<? extends Activity> screen, String firstTitle) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Waits for exactly three rows. The row text is read before the click, and the click must
        // start FilmDetailActivity with the first film serialised in EXTRA_FILM.
        Ui.until(() -> list.getAdapter().getItemCount() == 3);
        String row = Ui.texts(Ui.row(list, 0));
        Ui.row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(firstTitle, ((Film) next.getSerializableExtra(FilmDetailActivity.EXTRA_FILM)).getTitle());
        return row;
    }

    @Test
    public void latestFilmsShowAsCardsAndOpenTheirDetail() {
        String row = showsAndOpens(LatestActivity.class, "远山灯火");
        // Only the text before the last 个人看过 is compared, minus the four characters that come just
        // before it.
        assertEquals("远山灯火\n8.1\n一个小镇家庭在返乡路上的七天。\n", row.substring(0, row.lastIndexOf("个人看过") - 4));
    }

    @Test
    public void filmsYouMayLikeShowAsAGridWithTheirTag() {
        assertEquals("夏日航线\n爱情/剧情\n", showsAndOpens(MaybeLikeActivity.class, "夏日航线"));
    }

    @Test
    public void tagIsTheThirdPartOfTheCardSubtitle() {
        // The third " / " part becomes the tag, with its spaces turned into "/". With only two
        // parts the tag is 未知.
        assertEquals("喜剧/剧情", FilmAdapter.formatTag(film("", "2021 / 中国大陆 / 喜剧 剧情 / 导演")));
        assertEquals("未知", FilmAdapter.formatTag(film("", "2021 / 中国大陆")));
    }

    private static FilmDetailActivity detail(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class)
                .putExtra(FilmDetailActivity.EXTRA_FILM, film(url, ""));
        return Robolectric.buildActivity(FilmDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailPageShowsTheFilmAndFetchesItsIntroduction() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The page is served at /subject/1002/ and the paths under it. The span's padded text must
        // appear trimmed, and the <p> that follows must not appear.
        server.createContext("/subject/1002/", exchange -> {
            byte[] page = ("<html><body><div id=\"link-report-intra\"><span> 码头失踪案 </span><p>别的</p></div>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            FilmDetailActivity page = detail("http://127.0.0.1:" + server.getAddress().getPort() + "/subject/1002/");
            // A rating value of 7.4 shows as 3 on the bar.
            assertEquals(3f, ((RatingBar) page.findViewById(R.id.rating)).getRating(), 0f);
            Ui.until(() -> Ui.texts(page.getWindow().getDecorView()).equals("雾港\n7.4\n码头失踪案\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchSaysSo() {
        // Port 9 on this machine; the toast must report that the details failed to load.
        detail("http://127.0.0.1:9/subject/1/");
        Ui.until(() -> "加载电影详情异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
