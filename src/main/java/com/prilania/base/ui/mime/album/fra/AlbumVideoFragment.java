/*
 * Video tab of the album: it reuses the shared loading of private or public video paths and shows
 * them with an adapter whose per-item action opens a bottom menu. The menu moves a video to the
 * other album, renames it on disk, or deletes it after confirmation. Moving only edits the private
 * list stored under KEY_PRIVATE_VIDEO, since the public tab shows existing device videos not in
 * that list; renaming also rewrites the stored private path. Each action then updates filePathList
 * and redraws the adapter.
 */
package com.prilania.base.ui.mime.album.fra;

import com.blankj.utilcode.util.FileUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.prilania.base.adapter.AlbumVideoAdapter;
import com.prilania.base.utils.PreferenceUtil;

import java.io.File;

public class AlbumVideoFragment extends AlbumMediaFragment {

  private AlbumVideoAdapter albumVideoAdapter;

  public static final String KEY_PRIVATE_VIDEO = "KEY_PRIVATE_VIDEO";

  @Override
  public String getPreferenceKey() {
    return KEY_PRIVATE_VIDEO;
  }

  public AlbumVideoFragment(boolean isPrivate) {
    super(isPrivate);
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public int getMimeType() {
    return SelectMimeType.ofVideo();
  }

  @Override
  public void onDataInitialized() {

    // Created only once filePathList is filled; the callback passes the tapped item's path to
    // onClickMore.
    albumVideoAdapter = new AlbumVideoAdapter(filePathList, filePath -> onClickMore(filePath));
    
    binding.recycler.setAdapter(albumVideoAdapter);
  }

  private void onClickMore(String filePath) {
    String moveLabel = isPrivate ? "加入公开相册" : "加入私密相册";
    new XPopup.Builder(getContext())
        .asBottomList("", new String[]{ moveLabel, "重命名", "移除"}, new OnSelectListener() {
      @Override
      public void onSelect(int position, String text) {
        // Positions follow the menu array order: 0 moves, 1 renames, 2 removes.
        switch (position) {
          case 0: {
            moveToAnotherAlbum(filePath);
            break;
          }
          case 1: {
            renameFile(filePath);
            break;
          }
          case 2: {
            deleteFile(filePath);
            break;
          }
        }
      }
    })
        .show();
  }

  private void moveToAnotherAlbum(String path) {
    // Private to public removes the stored path; public to private prepends it so the public
    // filter hides it. Either way the video leaves this tab's list.
    if (isPrivate) {
      // 移除原列表，移动到公开相册.
      PreferenceUtil.remove(mContext, KEY_PRIVATE_VIDEO, String.class, path);
    } else {
      // 移动到私密相册
      PreferenceUtil.prepend(mContext, KEY_PRIVATE_VIDEO, String.class, path);
    }

    filePathList.remove(path);
    albumVideoAdapter.notifyDataSetChanged();
  }

  private void deleteFile(String filePath) {
    new XPopup.Builder(getContext())
        .asConfirm("", "确认删除吗？", new OnConfirmListener() {
          @Override
          public void onConfirm() {

            // The file is deleted only if it exists, and the path leaves the displayed list either
            // way.
            File file = new File(filePath);
            if (file.exists()) {
              file.delete();
            }

            filePathList.remove(filePath);

            albumVideoAdapter.notifyDataSetChanged();
          }
        })
        .show();
  }

  private void renameFile(String filePath) {
    File originFile = new File(filePath);
    new XPopup.Builder(getContext())
        .asInputConfirm("", "请输入名称。", FileUtils.getFileNameNoExtension(filePath), new OnInputConfirmListener() {
          @Override
          public void onConfirm(String newName) {
            File parentFile = originFile.getParentFile();
            if (parentFile.exists()) {
              File newNameFile = new File(parentFile, newName.trim() + "." + FileUtils.getFileExtension(filePath));
              // 真实重命名; a name already in use is not overwritten, and a failed rename leaves the list as it is.
              if (originFile.exists() && !newNameFile.exists() && originFile.renameTo(newNameFile)) {
                // Only the private album keeps paths in preferences, so only it needs the stored
                // entry replaced; the public list is rebuilt from device media.
                if (isPrivate) {
                  PreferenceUtil.replace(mContext, KEY_PRIVATE_VIDEO, String.class, filePath, newNameFile.getAbsolutePath());
                }

                // Replaced in place so the item keeps its position; the old path must still be in
                // the list for indexOf to find it.
                filePathList.set(filePathList.indexOf(filePath), newNameFile.getAbsolutePath());

                // 重新赋值
                albumVideoAdapter.notifyDataSetChanged();
              }
            }
          }
        })
        .show();
  }

  public void refreshData() {

  }

}
