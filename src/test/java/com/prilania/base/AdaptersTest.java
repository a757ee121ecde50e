/*
 * Checks the app's list and banner adapters and its image-loading engine by binding them in a
 * plain AppCompatActivity under Robolectric with native graphics. Each test builds its data, often
 * as files that file() writes to a temporary folder and registers with the media-player shadow. It
 * then hosts the adapter either in a RecyclerView through list() or in a Banner through page().
 * Assertions read a bound row's texts, colours, visibilities and selection state, and shown()
 * reads the centre pixel of an image once it has loaded. JUnit makes a new instance for each test
 * method, so every test gets a fresh host activity.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.prilania.base.adapter.AlbumVideoAdapter;
import com.prilania.base.adapter.BannerFilmAdapter;
import com.prilania.base.adapter.CalendarAdapter;
import com.prilania.base.adapter.CastBannerAdapter;
import com.prilania.base.adapter.CastHistoryAdapter;
import com.prilania.base.entitys.GlideEngine;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built through setup() at construction, so content views set on it are attached to a live
     * window.
     */
    private final Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * The list becomes the whole content view and replaces whatever an earlier call put there.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    /**
     * BannerAdapter is taken raw because adapters with different item types are passed in.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private View page(BannerAdapter adapter) {
        Banner banner = new Banner(host);
        host.setContentView(banner);
        banner.setAdapter(adapter);
        // The banner is attached to the host before its adapter is set. Its ViewPager2 keeps pages
        // in a RecyclerView as child 0, and the row at the banner's current item is the page on
        // show.
        return Ui.row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem());
    }

    /** A file of the given name; a PNG in red when it is one. */
    private String file(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in .png gets a 40×40 bitmap filled red and stored as PNG, so a loaded
            // image can be recognised by its colour; any other name gets 2048 zero bytes.
            if (name.endsWith(".png")) {
                Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                red.eraseColor(Color.RED);
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        // Every file, the PNG included, is registered with the player shadow as lasting 65,000 ms.
        // Rows show those 65 s as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        return file.getPath();
    }

    /** The centre colour of what the view shows, once something is loaded into it. */
    private static int shown(ImageView view) {
        // Either drawable kind satisfies the wait. A RoundedDrawable is unwrapped to its source
        // bitmap, so the centre pixel comes from the loaded image itself and not from its rounded
        // rendering.
        Ui.until(() -> view.getDrawable() instanceof RoundedDrawable || view.getDrawable() instanceof BitmapDrawable);
        Drawable d = view.getDrawable();
        Bitmap bitmap = d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : ((BitmapDrawable) d).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void bannerFilmShowsEachFilmWithItsScoreInTheBundledFont() {
        // Films come from latest.json through the fragment's loader. The page must list the title,
        // the synopsis and the score 8.1, one per line.
        View page = page(new BannerFilmAdapter(ClassifyFilmFragment.getFilmListByFileName(host, "latest.json")));
        assertEquals("远山灯火\n一个小镇家庭在返乡路上的七天。\n8.1\n", Ui.texts(page));
        // Only the two default faces are ruled out, so any other typeface on the score passes.
        Typeface font = ((TextView) page.findViewById(R.id.tv_score)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        assertNotEquals(Typeface.DEFAULT_BOLD, font);
    }

    @Test
    public void calendarSelectsOneDateAtATime() {
        // Calendar.getInstance keeps the current time of day, and set changes only the year, month
        // and day. The second date is exactly 86,400,000 ms (24 h) later.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 13);
        List<Date> dates = Arrays.asList(day.getTime(), new Date(day.getTimeInMillis() + 86_400_000L));
        CalendarAdapter adapter = new CalendarAdapter(dates);
        RecyclerView list = list(adapter);
        assertEquals("13\n周日\n", Ui.texts(Ui.row(list, 0)));
        assertEquals("14\n周一\n", Ui.texts(Ui.row(list, 1)));
        // Row 0 is tapped, then row 1. After each tap only the tapped row has a white number on a
        // #2F6BFF background, and the other row shows #0B2959 on #E6ECF5. The selected list holds
        // only the tapped date, so the second tap drops the first.
        for (int tap = 0; tap < 2; tap++) {
            Ui.row(list, tap).performClick();
            Ui.until(() -> true);
            for (int row = 0; row < 2; row++) {
                TextView num = Ui.row(list, row).findViewById(R.id.tv_num);
                // The background must be a BitmapDrawable or the cast fails; pixel (1, 1) is
                // sampled near its corner.
                Bitmap bg = ((BitmapDrawable) Ui.row(list, row).getBackground()).getBitmap();
                assertEquals(row == tap ? Color.WHITE : Color.parseColor("#0B2959"), num.getCurrentTextColor());
                assertEquals(row == tap ? Color.parseColor("#2F6BFF") : Color.parseColor("#E6ECF5"), bg.getPixel(1, 1));
            }
            assertEquals(Collections.singletonList(dates.get(tap)), adapter.getSelectedList());
        }
    }

    @Test
    public void castBannerShowsAudioAsTheMusicIconAndLoadsOthers() throws Exception {
        // The mp3 must show #8E44AD at its centre instead of its own content, while the PNG shows
        // the red that file() wrote.
        assertEquals(Color.parseColor("#8E44AD"), shown(page(new CastBannerAdapter(Collections.singletonList(file("song.mp3")))).findViewById(R.id.iv_cover)));
        assertEquals(Color.RED, shown(page(new CastBannerAdapter(Collections.singletonList(file("pic.png")))).findViewById(R.id.iv_cover)));
    }

    @Test
    public void castHistoryListsFilesAndSelectsWithItsCheckBoxesInEditMode() throws Exception {
        // All three files are 2048 bytes, which the rows show as 2.000KB.
        List<String> files = Arrays.asList(file("clip.mp4"), file("song.mp3"), file("pic.png"));
        CastHistoryAdapter adapter = new CastHistoryAdapter(files);
        RecyclerView list = list(adapter);
        // Each doubled newline is merged into one before the compare, so an empty entry between
        // texts does not count.
        assertEquals("clip.mp4\n2.000KB\n01:05\n", Ui.texts(Ui.row(list, 0)).replace("\n\n", "\n"));
        assertEquals("song.mp3\n2.000KB\n01:05\n", Ui.texts(Ui.row(list, 1)).replace("\n\n", "\n"));
        // The PNG row hides its duration, and its cover is the loaded picture itself.
        assertEquals(View.GONE, Ui.row(list, 2).findViewById(R.id.tv_duration).getVisibility());
        assertEquals(Color.RED, shown(Ui.row(list, 2).findViewById(R.id.iv_cover)));
        // Check boxes stay hidden until setEditable(true) is called.
        assertEquals(View.GONE, Ui.row(list, 0).findViewById(R.id.check_box).getVisibility());

        adapter.setEditable(true);
        Ui.until(() -> Ui.row(list, 0).findViewById(R.id.check_box).getVisibility() == View.VISIBLE);
        CheckBox box = Ui.row(list, 0).findViewById(R.id.check_box);
        // The box is marked pressed before the click, as a real touch would leave it.
        box.setPressed(true);
        box.performClick();
        Ui.until(() -> true);
        // The first click selects the file and puts a foreground on its cover; the second click
        // deselects it and clears the foreground.
        assertEquals(Collections.singletonList(files.get(0)), adapter.getSelectedList());
        assertNotNull(((ImageView) Ui.row(list, 0).findViewById(R.id.iv_cover)).getForeground());
        // The box is looked up again because the row may have been rebound after the selection
        // changed.
        box = Ui.row(list, 0).findViewById(R.id.check_box);
        box.setPressed(true);
        box.performClick();
        Ui.until(() -> true);
        assertEquals(Collections.emptyList(), adapter.getSelectedList());
        assertNull(((ImageView) Ui.row(list, 0).findViewById(R.id.iv_cover)).getForeground());
    }

    @Test
    public void filesThePlayerCannotOpenOrWithNoKnownTypeStillList() throws Exception {
        String broken = folder.newFile("broken.mp4").getPath(); // no media info: the player can't open it
        String notes = folder.newFile("notes").getPath(); // no extension, so no MIME type
        // The 0-byte file must still bind even though it has no media info. The expected text has
        // an empty first line, then the name, then the size 0.000B; the adapter also accepts null
        // as its second argument.
        assertEquals("\nbroken.mp4\n0.000B\n", Ui.texts(Ui.row(list(new AlbumVideoAdapter(Collections.singletonList(broken), null)), 0)));
        RecyclerView history = list(new CastHistoryAdapter(Arrays.asList(broken, notes)));
        // Both the unopened video and the file with no extension list their name and 0.000B,
        // followed by an empty entry.
        assertEquals("broken.mp4\n0.000B\n\n", Ui.texts(Ui.row(history, 0)));
        assertEquals("notes\n0.000B\n\n", Ui.texts(Ui.row(history, 1)));
        page(new CastBannerAdapter(Collections.singletonList(notes))); // binds, with no type to tell audio by
    }

    @Test
    public void glideEngineLoadsEachKindIntoTheViewButNotForAFinishingActivity() throws Exception {
        String pic = file("pic.png");
        GlideEngine engine = GlideEngine.createGlideEngine();
        // Each view gets a fixed 100×100 frame before any load starts.
        ImageView[] views = new ImageView[4];
        for (int i = 0; i < views.length; i++) {
            views[i] = new ImageView(host);
            views[i].layout(0, 0, 100, 100);
        }
        // Each view gets one of the four load methods, and all four must end up showing the red
        // PNG.
        engine.loadImage(host, pic, views[0]);
        engine.loadImage(host, views[1], pic, 100, 100);
        engine.loadAlbumCover(host, pic, views[2]);
        engine.loadGridImage(host, pic, views[3]);
        for (ImageView view : views) {
            assertEquals(Color.RED, shown(view));
        }
        // Once the host is finishing, the engine must not load: the new view's drawable stays
        // null.
        host.finish();
        ImageView late = new ImageView(host);
        engine.loadImage(host, pic, late);
        Ui.until(() -> true);
        assertNull(late.getDrawable());
    }
}
