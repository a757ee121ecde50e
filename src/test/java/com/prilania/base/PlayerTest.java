/*
 * Covers the video screens. The link screen checks what is typed before opening
 * LocalPlayerActivity. The local player records each link in its play history, and pauses and
 * resumes with the activity. The format screen shows default options, changes them through dialogs
 * and runs a timed conversion. Both player screens are driven to destroy through an
 * ActivityController, then checked by reflection for a released player.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.prilania.base.ui.mime.player.FormatPlayerActivity;
import com.prilania.base.ui.mime.player.LinkPlayerActivity;
import com.prilania.base.ui.mime.player.LocalPlayerActivity;
import com.prilania.base.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSampleVideoLinkOpensThePlayer() {
        LinkPlayerActivity link = Robolectric.buildActivity(LinkPlayerActivity.class).setup().get();
        assertEquals(View.GONE, link.findViewById(R.id.btn_confirm).getVisibility());
        // Tapping a sample link copies its text into the box, and that is what makes the confirm
        // button appear.
        link.findViewById(R.id.link2).performClick();
        assertEquals(text(link, R.id.link2), text(link, R.id.edit_text));
        assertEquals(View.VISIBLE, link.findViewById(R.id.btn_confirm).getVisibility());
        link.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(link, R.id.link2), next.getStringExtra(LocalPlayerActivity.EXTRA_VIDEO_URL));
    }

    @Test
    public void blankAndWebPageLinksAreRefused() {
        LinkPlayerActivity link = Robolectric.buildActivity(LinkPlayerActivity.class).setup().get();
        EditText box = link.findViewById(R.id.edit_text);
        // Spaces alone keep confirm hidden, yet performClick still runs its listener on a hidden
        // view, so the blank check is reached.
        box.setText("   ");
        assertEquals(View.GONE, link.findViewById(R.id.btn_confirm).getVisibility());
        link.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入视频链接", ShadowToast.getTextOfLatestToast());
        box.setText("https://www.example.com/watch/page.html");
        link.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请勿直接输入视频网站的网页链接", ShadowToast.getTextOfLatestToast());
        // Neither refused input started a screen.
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void localPlayerRecordsTheLinkPlaysItAndReleasesOnLeaving() throws Exception {
        String url = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4";
        // Writes 4096 zero bytes so that a file exists at the path the player is given.
        java.nio.file.Files.write(java.nio.file.Paths.get(url), new byte[4096]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPlayerActivity.class)
                .putExtra(LocalPlayerActivity.EXTRA_VIDEO_URL, url);
        ActivityController<LocalPlayerActivity> player = Robolectric.buildActivity(LocalPlayerActivity.class, intent).setup();
        // Setup alone has already stored the URL as the first entry of KEY_PLAY_HISTORY.
        assertEquals(url, PreferenceUtil.getList(player.get(), "KEY_PLAY_HISTORY", String.class).get(0));
        Player shown = ((PlayerView) player.get().findViewById(R.id.player_view)).getPlayer();
        // Pausing the activity clears playWhenReady on the same player instance, and resuming sets
        // it again.
        player.pause();
        assertFalse(shown.getPlayWhenReady());
        player.resume();
        assertTrue(shown.getPlayWhenReady());
        assertNull(playerAfterLeaving(player));
    }

    /** The screen's player once the screen is gone: null when it was released. */
    private static Object playerAfterLeaving(ActivityController<?> screen) throws Exception {
        screen.pause().stop().destroy();
        // getDeclaredField looks only at the activity's own class. The field named player must be
        // declared there, not inherited, or this throws NoSuchFieldException.
        java.lang.reflect.Field field = screen.get().getClass().getDeclaredField("player");
        field.setAccessible(true);
        return field.get(screen.get());
    }

    @Test
    public void formatScreenPicksOptionsRenamesConvertsAndReleasesOnLeaving() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormatPlayerActivity.class)
                .putExtra(FormatPlayerActivity.EXTRA_VIDEO_URL, "/sdcard/Movies/clip.mp4");
        ActivityController<FormatPlayerActivity> screen = Robolectric.buildActivity(FormatPlayerActivity.class, intent).setup();
        FormatPlayerActivity format = screen.get();
        assertEquals("格式\nMP4\n文件名\nclip.mp4\n分辨率\n2K\n码率\n250kbps\n帧率\n80fps\n开始转换\n",
                Ui.texts(format.findViewById(R.id.box_format).getRootView()).replaceFirst("(?s)^.*?格式", "格式"));

        format.findViewById(R.id.box_resolution).performClick();
        // The third item of the resolution list is 720P.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("720P", text(format, R.id.tv_resolution));

        format.findViewById(R.id.box_file_name).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("trip.mkv");
        Ui.confirm(rename);
        assertEquals("trip.mkv", text(format, R.id.tv_file_name));

        format.findViewById(R.id.btn_confirm).performClick();
        ProgressDialog converting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("格式转换中", shadowOf(converting).getMessage().toString());
        assertFalse(((PlayerView) format.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());
        // Advancing the main looper's clock by 3 s lets the conversion finish: its dialog closes
        // and the success toast shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(converting.isShowing());
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
        assertNull(playerAfterLeaving(screen));
    }
}
