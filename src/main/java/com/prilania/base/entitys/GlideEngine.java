/*
 * Adapts PictureSelector's image-loading interface to Glide, with one shared instance handed out
 * by createGlideEngine. Each method first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns without doing anything if the check fails,
 * then builds a Glide request bound to that context. Plain loads use the URL as given, sized loads
 * cap decoding at the caller's width and height, and album covers and grid cells use fixed sizes
 * with a placeholder.
 */
package com.prilania.base.entitys;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import today.sheng.honglgj.R;

/**
 * 基于 Glide 的图片加载引擎（单例）。
 */
public class GlideEngine implements ImageEngine {
  /**
   * Holder-class idiom: the JVM initializes InstanceHolder, and so creates the single instance, on
   * the first call, once and without explicit locking.
   */
  public static GlideEngine createGlideEngine() {
    return InstanceHolder.instance;
  }

  @Override
  public void loadImage(Context context, String url,
      ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).load(url).into(imageView);

  }

  @Override
  public void loadImage(Context context, ImageView imageView,
      String url, int maxWidth, int maxHeight) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context)
        .load(url)
        .override(maxWidth, maxHeight)
        .into(imageView);
  }

  @Override
  public void loadAlbumCover(Context context, String url,
      ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // asBitmap decodes a single still image; the 180x180 override times the 0.5 size multiplier
    // requests about 90x90 pixels, which is then center-cropped and given 8-pixel rounded corners.
    Glide.with(context)
        .asBitmap()
        .load(url)
        .override(180, 180)
        .sizeMultiplier(0.5f)
        .transform(new CenterCrop(), new RoundedCorners(8))
        .placeholder(R.drawable.ps_image_placeholder)
        .into(imageView);
  }

  @Override
  public void loadGridImage(Context context, String url,
      ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Grid cells request a fixed 200x200 image cropped to fill, with the placeholder shown until
    // it arrives.
    Glide.with(context)
        .load(url)
        .override(200, 200)
        .centerCrop()
        .placeholder(R.drawable.ps_image_placeholder)
        .into(imageView);
  }

  @Override
  public void pauseRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Pauses the requests of the request manager tied to this context until resumeRequests is
    // called with the same context.
    Glide.with(context).pauseRequests();
  }

  @Override
  public void resumeRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).resumeRequests();
  }

  /**
   * Private so the only instance is the one in InstanceHolder.
   */
  private GlideEngine() {

  }

  private static final class InstanceHolder {
    static final GlideEngine instance = new GlideEngine();
  }

}
