/*
 * Image tab of the album: it loads image paths through the shared album-fragment logic, stores
 * private images under KEY_PRIVATE_IMAGE, and once paths are loaded wraps them in the selectable
 * grid adapter that the activity drives.
 */
package com.prilania.base.ui.mime.album.fra;

import com.luck.picture.lib.config.SelectMimeType;
import com.prilania.base.adapter.ImageSelectAdapter;

public class AlbumImageFragment extends AlbumMediaFragment {

  public static final String KEY_PRIVATE_IMAGE = "KEY_PRIVATE_IMAGE";
  /**
   * Null until onDataInitialized runs; AlbumActivity reads it directly.
   */
  public ImageSelectAdapter imageSelectAdapter;

  @Override
  public String getPreferenceKey() {
    return KEY_PRIVATE_IMAGE;
  }

  public AlbumImageFragment(boolean isPrivate) {
    super(isPrivate);
  }

  @Override
  public int getMimeType() {
    return SelectMimeType.ofImage();
  }

  @Override
  public void onDataInitialized() {
    imageSelectAdapter = new ImageSelectAdapter(filePathList);
    binding.recycler.setAdapter(imageSelectAdapter);
  }

}
