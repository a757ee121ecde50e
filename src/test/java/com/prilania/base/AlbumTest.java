/*
 * Drives the album screen in public and private mode under Robolectric, against a fake media
 * store. device() writes three files and registers Media under the media authority with two images
 * and one video. It also gives the video a 75 s duration in the player shadow. Tests open
 * AlbumActivity with the EXTRA_IS_PRIVATE flag, wait in tab() for a tab's list to load, then act
 * on rows, the add button and the menu of each video. Which files are private is checked both in
 * the fragments' filePathList and in the lists PreferenceUtil keeps under each fragment's key.
 */
package com.prilania.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.Uninterruptibles;
import com.prilania.base.ui.mime.album.AlbumActivity;
import com.prilania.base.ui.mime.album.fra.AlbumImageFragment;
import com.prilania.base.ui.mime.album.fra.AlbumMediaFragment;
import com.prilania.base.ui.mime.album.fra.AlbumVideoFragment;
import com.prilania.base.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import today.sheng.honglgj.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The application context, which saved() passes to PreferenceUtil for reading and writing.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private String img1;
    private String img2;
    private String clip;

    /** The device's media store: rows of the files the test made; the query's arguments pick images (1) or videos (3). */
    public static class Media extends ContentProvider {
        /**
         * Each row is {path, MIME type}; query derives every other column from the file at that
         * path.
         */
        final Object[][] rows;

        /**
         * Package-private, so the gating test can subclass it anonymously with its own rows.
         */
        Media(Object[]... rows) {
            this.rows = rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the selection arguments are looked at. Any argument equal to "3" picks videos
            // and anything else picks images; uri, selection and order are ignored. args must not
            // be null.
            String type = Arrays.asList(args).contains("3") ? "video/mp4" : "image/jpeg";
            // The cursor has exactly the requested columns, in the order they were requested.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (row[1].equals(type)) {
                    File file = new File((String) row[0]);
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            // _id is the absolute hash of the file name, so files with the same
                            // name get the same id. Width and height are 100, duration is 75,000
                            // ms, size is the real file length, and every file sits in bucket 1,
                            // named album. Any other column gets 0.
                            case "_id": values[i] = (long) Math.abs(file.getName().hashCode()); break;
                            case "_data": values[i] = file.getPath(); break;
                            case "mime_type": values[i] = type; break;
                            case "width": case "height": values[i] = 100; break;
                            case "duration": values[i] = 75_000L; break;
                            case "_size": values[i] = file.length(); break;
                            case "bucket_display_name": values[i] = "album"; break;
                            case "_display_name": values[i] = file.getName(); break;
                            case "bucket_id": values[i] = 1L; break;
                            default: values[i] = 0;
                        }
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * This and the other write operations return null or 0 and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes size zero bytes, so a size of 0 leaves the file empty.
     */
    private String file(String name, int size) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        return file.getPath();
    }

    @Before
    public void device() throws Exception {
        img1 = file("a.jpg", 2048); // the gallery skips files under 1 KB
        img2 = file("b.jpg", 2048);
        clip = file("clip.mp4", 2048);
        // A test can register another Media under the same authority later, as the gating test
        // does.
        ShadowContentResolver.registerProviderInternal("media",
                new Media(new Object[]{img1, "image/jpeg"}, new Object[]{img2, "image/jpeg"}, new Object[]{clip, "video/mp4"}));
        // Only the clip gets media info: 75,000 ms, which rows show as 01:15.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(75_000, 0));
    }

    private static AlbumActivity open(boolean isPrivate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_IS_PRIVATE, isPrivate);
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    /** The tab's fragment once its list has loaded. */
    private static <F extends AlbumMediaFragment> F tab(AlbumActivity album, Class<F> type) {
        // Videos are on the tab at index 1; images load on the tab shown first, without a tap.
        if (type == AlbumVideoFragment.class) {
            ((TabLayout) album.findViewById(R.id.tab_layout)).getTabAt(1).select();
        }
        // A fragment counts as loaded only once it is attached, has a view and its recycler has an
        // adapter.
        Ui.until(() -> album.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f)
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter() != null));
        // Returns the first fragment of the wanted type; the AssertionError below is reached only
        // if none is found.
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    private List<String> saved(String key) {
        return PreferenceUtil.getList(context, key, String.class);
    }

    @Test
    public void publicImagesMoveToThePrivateAlbumAndBack() {
        // img2 is private before the screen opens, so the public tab must show only img1.
        PreferenceUtil.prepend(context, AlbumImageFragment.KEY_PRIVATE_IMAGE, String.class, img2);
        AlbumActivity album = open(false);
        AlbumImageFragment images = tab(album, AlbumImageFragment.class);
        assertEquals(Collections.singletonList(img1), images.filePathList);

        TextView right = album.findViewById(R.id.tv_right_text);
        // The add button starts selection. Tapping row 0 selects img1, and the right-hand text
        // then reads 添加.
        album.findViewById(R.id.iv_add).performClick();
        Ui.row(list(images), 0).performClick();
        assertEquals("添加", right.getText().toString());
        // Confirming empties the public list and puts img1 in front of img2 in the saved list,
        // newest first.
        right.performClick();
        assertEquals(0, list(images).getAdapter().getItemCount());
        assertEquals(Arrays.asList(img1, img2), saved(AlbumImageFragment.KEY_PRIVATE_IMAGE));

        AlbumActivity secret = open(true);
        assertEquals("私密相册", ((TextView) secret.findViewById(R.id.tv_title)).getText().toString());
        // The private album lists both files in saved order. Selecting the first and confirming
        // moves img1 back out, which leaves only img2 on screen and in the preferences.
        images = tab(secret, AlbumImageFragment.class);
        assertEquals(Arrays.asList(img1, img2), images.filePathList);
        secret.findViewById(R.id.iv_add).performClick();
        Ui.row(list(images), 0).performClick();
        ((TextView) secret.findViewById(R.id.tv_right_text)).performClick();
        assertEquals(Collections.singletonList(img2), images.filePathList);
        assertEquals(Collections.singletonList(img2), saved(AlbumImageFragment.KEY_PRIVATE_IMAGE));
    }

    @Test
    public void privateAlbumListsOnlySavedFilesThatExistAndAreNotEmpty() throws Exception {
        // Of the three saved paths only img1 is listed: the missing file and the 0-byte file are
        // both dropped.
        PreferenceUtil.prependAll(context, AlbumImageFragment.KEY_PRIVATE_IMAGE, String.class,
                Arrays.asList(img1, folder.getRoot() + "/gone.jpg", file("empty.jpg", 0)));
        assertEquals(Collections.singletonList(img1), tab(open(true), AlbumImageFragment.class).filePathList);
    }

    /**
     * Opens row 0's menu and clicks item choice. It then returns the latest dialog, which for the
     * rename entry is the new dialog that the click opened.
     */
    private static AlertDialog menu(RecyclerView videos, int choice) {
        Ui.row(videos, 0).findViewById(R.id.touch_more_region).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void videoMenuMovesRenamesAndRemoves() throws Exception {
        AlbumVideoFragment videos = tab(open(false), AlbumVideoFragment.class);
        // 75,000 ms shows as 01:15 and 2048 bytes as 2.000KB.
        assertEquals("01:15\nclip.mp4\n2.000KB\n", Ui.texts(Ui.row(list(videos), 0)));
        Ui.row(list(videos), 0).findViewById(R.id.touch_more_region).performClick();
        assertArrayEquals(new CharSequence[]{"加入私密相册", "重命名", "移除"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // Item 0 in public mode moves the clip out of the public list and into the private list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, list(videos).getAdapter().getItemCount());
        assertEquals(Collections.singletonList(clip), saved(AlbumVideoFragment.KEY_PRIVATE_VIDEO));

        AlbumVideoFragment secret = tab(open(true), AlbumVideoFragment.class);
        // In private mode the same item 0 takes the clip out of the private list again.
        menu(list(secret), 0);
        assertEquals(Collections.emptyList(), saved(AlbumVideoFragment.KEY_PRIVATE_VIDEO));

        // The clip is moved back into the private album so it can be renamed there.
        menu(list(tab(open(false), AlbumVideoFragment.class)), 0);
        secret = tab(open(true), AlbumVideoFragment.class);
        AlertDialog rename = menu(list(secret), 1);
        EditText name = (EditText) shadowOf(rename).getView();
        // The edit field holds the file name without its extension.
        assertEquals("clip", name.getText().toString());
        // The surrounding spaces must be dropped, because the result has to be trip.mp4.
        name.setText(" trip ");
        String trip = folder.getRoot() + "/trip.mp4";
        // The renamed path needs its own media info in the player shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(trip), new ShadowMediaPlayer.MediaInfo(75_000, 0));
        Ui.confirm(rename);
        assertTrue(new File(trip).exists());
        assertFalse(new File(clip).exists());
        // The rename moves the file on disk and updates both the list on screen and the saved
        // path.
        assertEquals(Collections.singletonList(trip), secret.filePathList);
        assertEquals(Collections.singletonList(trip), saved(AlbumVideoFragment.KEY_PRIVATE_VIDEO));

        String other = file("other.mp4", 1); // a name in use: that rename is refused
        rename = menu(list(secret), 1);
        ((EditText) shadowOf(rename).getView()).setText("other");
        Ui.confirm(rename);
        // The rename is refused: trip.mp4 is kept, other.mp4 still holds its 1 byte and the list
        // is unchanged.
        assertTrue(new File(trip).exists());
        assertEquals(1, new File(other).length());
        assertEquals(Collections.singletonList(trip), secret.filePathList);

        // Item 2 asks for confirmation, then deletes the file and empties the list.
        Ui.confirm(menu(list(secret), 2));
        assertFalse(new File(trip).exists());
        assertEquals(0, list(secret).getAdapter().getItemCount());
    }

    @Test
    public void addAndTheVideoTabWaitForTheImagesToLoad() {
        // Every image query is held until the latch opens, so the add button and the video tab are
        // used while images are still loading.
        CountDownLatch gate = new CountDownLatch(1);
        ShadowContentResolver.registerProviderInternal("media", new Media(new Object[]{img1, "image/jpeg"}) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                Uninterruptibles.awaitUninterruptibly(gate);
                return super.query(uri, projection, selection, args, order);
            }
        });
        AlbumActivity album = open(false);
        album.findViewById(R.id.iv_add).performClick();
        ((TabLayout) album.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The latch opens only after both actions, so neither of them waited on the load; the
        // image tab must still list img1 afterwards.
        gate.countDown();
        ((TabLayout) album.findViewById(R.id.tab_layout)).getTabAt(0).select();
        assertEquals(Collections.singletonList(img1), tab(album, AlbumImageFragment.class).filePathList);
    }
}
