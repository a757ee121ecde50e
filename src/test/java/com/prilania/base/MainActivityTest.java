/*
 * Checks the main screen's cards, and the film list it hosts, under Robolectric. The first test
 * walks the six cards in order, checks each title and the activity a tap starts, then waits for
 * the classified films in the container. The second test takes the format card through the picture
 * selector and finishes the pick by calling its result listener directly. It then checks that the
 * picked path reaches FormatPlayerActivity.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prilania.base.ui.mime.album.AlbumActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;
import com.prilania.base.ui.mime.flim.MaybeLikeActivity;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.password.PasswordInputActivity;
import com.prilania.base.ui.mime.player.FormatPlayerActivity;
import com.prilania.base.ui.mime.player.LinkPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void cardsOpenEachScreenAndTheClassifiedFilmsShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recycler);
        // screens and titles match up by index; a null entry skips the tap check for that card.
        Class<?>[] screens = {AlbumActivity.class, PasswordInputActivity.class, LinkPlayerActivity.class,
                null, LatestActivity.class, MaybeLikeActivity.class};
        String[] titles = {"公开相册", "私密相册", "链接播放", "格式转换", "最新电影", "猜你喜欢"};
        for (int i = 0; i < titles.length; i++) {
            // Only the start of each card's text is compared.
            assertTrue(Ui.texts(Ui.row(cards, i)).startsWith(titles[i]));
            if (screens[i] != null) { // the format card has a test of its own
                Ui.row(cards, i).performClick();
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // getBooleanExtra defaults to true here, so the public album card passes only if it puts
        // false explicitly.
        Ui.row(cards, 0).performClick();
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra(AlbumActivity.EXTRA_IS_PRIVATE, true));

        // The film list is looked up inside R.id.container, because the cards use the same
        // recycler id.
        RecyclerView films = main.findViewById(R.id.container).findViewById(R.id.recycler);
        // Waits until exactly four films are listed.
        Ui.until(() -> films.getAdapter().getItemCount() == 4);
        assertEquals("山谷来信\n剧情\n", Ui.texts(Ui.row(films, 0)));
    }

    @Test
    public void formatCardHandsThePickedVideoToTheFormatScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery ignores a tap in its first 600 ms
        Ui.row(main.findViewById(R.id.recycler), 3).performClick();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Only the real path is set on the picked item, and that path must arrive as
        // EXTRA_VIDEO_URL.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath("/sdcard/Movies/clip.mp4");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The result listener stored in the selector config is called directly with the one-item
        // list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FormatPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/Movies/clip.mp4", next.getStringExtra(FormatPlayerActivity.EXTRA_VIDEO_URL));
    }
}
