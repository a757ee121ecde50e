package com.prilania.base.entitys;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.ILil_2;
import com.bumptech.glide.load.lIu4e28lii.Iu4e28L.u4e28il;
import com.bumptech.glide.load.lIu4e28lii.Iu4e28L.u4e28u4e28u4e281u4e28;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import today.sheng.honglgj.R;

/**
 * 基于 Glide 的图片加载引擎（单例）。
 */
public class GlideEngine implements ImageEngine {
  /**
   * Returns the single shared instance. The holder class builds it on first call, and class
   * initialization makes that thread-safe without locking.
   */
  public static GlideEngine createGlideEngine() {
    return InstanceHolder.instance;
  }

  @Override
  public void loadImage(Context context, String url,
      ImageView imageView) {
    // Every method checks the context with the same helper first. When the helper rejects it,
    // nothing is loaded, paused or resumed.
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    ILil_2.iIi1(context).LlLI1(url).Liil1L1l(imageView);

  }

  @Override
  public void loadImage(Context context, ImageView imageView,
      String url, int maxWidth, int maxHeight) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    ILil_2.iIi1(context)
        .LlLI1(url)
        .l丨liiI1(maxWidth, maxHeight)
        .Liil1L1l(imageView);
  }

  @Override
  public void loadAlbumCover(Context context, String url,
      ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Album covers and grid cells use fixed sizes and the placeholder drawable, unlike the plain
    // loads above that take the caller's sizes or none.
    ILil_2.iIi1(context)
        .丨il()
        .iI丨1LI(url)
        .l丨liiI1(180, 180)
        .ili丨11(0.5f)
        .iI丨Li丨lI(new u4e28il(), new u4e28u4e28u4e281u4e28(8))
        .LLL(R.drawable.ps_image_placeholder)
        .Liil1L1l(imageView);
  }

  @Override
  public void loadGridImage(Context context, String url,
      ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    ILil_2.iIi1(context)
        .LlLI1(url)
        .l丨liiI1(200, 200)
        .I1I()
        .LLL(R.drawable.ps_image_placeholder)
        .Liil1L1l(imageView);
  }

  @Override
  public void pauseRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    ILil_2.iIi1(context).iIi1();
  }

  @Override
  public void resumeRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    ILil_2.iIi1(context).iIlLiL();
  }

  /**
   * The private constructor keeps the holder's instance the only one.
   */
  private GlideEngine() {

  }

  private static final class InstanceHolder {
    static final GlideEngine instance = new GlideEngine();
  }

}
