/*
 * Shared base for the album's image and video tabs: it sets up a three-column grid, fills
 * filePathList, then calls onDataInitialized so a subclass can attach its adapter. The private
 * album reads stored paths from preferences under the subclass's key and keeps only files that
 * exist and are not empty. The public album queries device media of the subclass's type through
 * PictureSelector, keeps the real paths of files that exist, and drops any path found in the
 * private list. Subclasses supply the media type and the preference key.
 */
package com.prilania.base.ui.mime.album.fra;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.interfaces.OnQueryDataSourceListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.databinding.FraAlbumMediaBinding;
import com.prilania.base.utils.DimenUtil;
import com.prilania.base.utils.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import today.sheng.honglgj.R;

public abstract class AlbumMediaFragment extends BaseFragment<FraAlbumMediaBinding, BasePresenter> {

  /**
   * Replaced with a new list on each load, so other code must read it again after
   * onDataInitialized rather than keep an older reference.
   */
  public List<String> filePathList = new ArrayList<>();
  public boolean isPrivate = false;
  private int spanCount = 3;

  public abstract int getMimeType();
  public abstract String getPreferenceKey();

  public AlbumMediaFragment(boolean isPrivate) {
    this.isPrivate = isPrivate;
  }

  @Override
  public void onClickCallback(View view) {

  }

  @Override
  public int onSetLayoutId() {
    return R.layout.fra_album_media;
  }

  @Override
  public void initView() {
    binding.recycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
    // Spacing is 8 dp converted to pixels; the false argument leaves no spacing on the outer
    // edges.
    binding.recycler
        .addItemDecoration(new GridSpacingItemDecoration(spanCount, DimenUtil.dp2px(mContext, 8), false));

    // Private data is read synchronously and attached at once; public data arrives in a callback,
    // which attaches it there.
    if (isPrivate) {
      filePathList = loadPrivateData();
      onDataInitialized();
    } else {
      loadPublicData();
    }
  }

  public List<String> loadPrivateData() {
    List<String> fromSPList = PreferenceUtil.getList(mContext, getPreferenceKey(), String.class);

    // region Checked for existed file and filter the invalid file
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return fromSPList
          .stream()
          .filter(new Predicate<String>() {
            @Override
            public boolean test(String path) {
              File file = new File(path);
              // A stored path whose file was deleted or is zero bytes is dropped, so three stored
              // paths with one missing give a list of two.
              return file.exists() && file.length() > 0;
            }
          })
          .collect(Collectors.toList());
    }
    // endregion
    return null;
  }

  public void loadPublicData() {
    showLoadingDialog();
    PictureSelector.create(this).dataSource(getMimeType()).obtainMediaData(new OnQueryDataSourceListener<LocalMedia>() {

      @Override
      public void onComplete(List<LocalMedia> data) {

        // The loading dialog shown before the query is hidden as soon as results arrive.
        hideLoadingDialog();

        filePathList = null;

        // Below API level 24 the list stays null and onDataInitialized is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // Paths stored as private for this tab are excluded, so device media a, b, c with b
          // stored as private give the list a, c.
          List<String> privateImages = loadPrivateData();
          filePathList = data.stream()
              .map(new Function<LocalMedia, String>() {
                @Override
                public String apply(LocalMedia localMedia) {
                  return localMedia.getRealPath();
                }
              })
              .filter(new Predicate<String>() {
                @Override
                public boolean test(String filePath) {
                  boolean isExist = new File(filePath).exists();
                  // The public view keeps only existing files that are not private.
                  boolean notPrivate = !privateImages.contains(filePath);
                  return isExist && notPrivate;
                }
              })
              .collect(Collectors.toList());

          onDataInitialized();
        }

      }
    });
  }

  /**
   * Empty hook that subclasses override to bind an adapter to filePathList.
   */
  public void onDataInitialized() {}

  @Override
  public void bindEvent() {

  }

}
