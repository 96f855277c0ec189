/*
 * Binds each picture URL to a page that shows it either in a zoomable image view or, for very tall
 * images, in a subsampling view fed from a downloaded file. convert first loads the bitmap with
 * Glide and measures it, then picks the view. The long-image path also downloads the file and asks
 * getImageScale for a starting zoom. Both async callbacks compare the view tag with the item, so a
 * recycled page ignores results for an earlier URL. compressBySampleSize re-encodes a bitmap as
 * JPEG and decodes it back at a reduced sample size.
 */
package com.mitezo.classes.page.main.home.course.clover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mitezo.classes.R;
import com.mitezo.classes.widget.ZoomImageView;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public class BigPictureAdpater extends BaseQuickAdapter<String, BaseViewHolder> {
  /**
   * Shared by every bind; centerInside is applied in the constructor and again in convert.
   */
  RequestOptions options;
  
  public BigPictureAdpater() {
    super(R.layout.item_big_picture_layout, new ArrayList<>());
    options = new RequestOptions();
    options.centerInside();
  }
  
  @Override
  protected void convert(@NonNull BaseViewHolder helper, String item) {
    ZoomImageView imageView = helper.getView(R.id.image);
    SubsamplingScaleImageView imageView2 = helper.getView(R.id.iv_long);
    options.centerInside();
    // Tags the view with the URL being loaded; the callbacks below check it because a recycled
    // holder may be rebound before Glide finishes.
    imageView.setTag(R.id.image, item);
    Glide.with(mContext).applyDefaultRequestOptions(options).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (!TextUtils.equals(item, (String) imageView.getTag(R.id.image))) {
          return;
        }
        // Width and height feed the long-image test, whose ratio uses integer division: 1000x2500
        // gives 2 and stays in the zoom view, while 1000x3000 gives 3 and switches.
        int size = resource.getWidth();
        int height = resource.getHeight();
        Timber.e("size = %s", String.valueOf(resource.getByteCount()));
        Timber.e("resource.getWidth() = %s", String.valueOf(resource.getWidth()));
        Timber.e("resource.getHeight() = %s", String.valueOf(resource.getHeight()));
        // Very tall or long images are shown in the subsampling view instead
        if (resource.getHeight() > 4096 || height / size > 2) {
          imageView.setVisibility(View.GONE);
          imageView2.setVisibility(View.VISIBLE);
          // Downloads the file because the subsampling view reads from a path rather than from the
          // decoded bitmap.
          Glide.with(mContext).load(item).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
              if (!TextUtils.equals(item, (String) imageView.getTag(R.id.image))) {
                return;
              }
              // Initial state is the top-left corner (0,0) at the computed scale, e.g. 2.0 for a
              // 540-wide image on a 1080-wide screen.
              float imageScale = getImageScale(mContext, resource.getAbsolutePath());
              imageView2.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(imageScale, new PointF(0, 0), 0));
            }
          });
        } else {
          imageView.setVisibility(View.VISIBLE);
          imageView2.setVisibility(View.GONE);
        }
        // Runs in both branches, so the zoom view holds the bitmap even while hidden.
        imageView.setImageBitmap(resource);
      }
    });
  }
  
  /**
   * Encodes at JPEG quality 100 into memory, optionally recycles the source, then decodes with
   * inSampleSize; a sample size of 2 halves each dimension. A null bitmap returns null.
   */
  public Bitmap compressBySampleSize(Bitmap bitmap, int sampleSize, boolean isRecycled) {
    if (bitmap == null) {
      return null;
    }
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inSampleSize = sampleSize;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    byte[] bytes = baos.toByteArray();
    // The bytes are already copied out, so recycling here does not affect the decode below.
    if (isRecycled && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
  }
  
  /**
   * Decodes the whole file only to read its size, and returns 2.0 for an empty path, a failed
   * decode or an out-of-memory error. Each sized branch but the last scales to screen width over
   * bitmap width: 540 wide on a 1080 screen gives 2.0, 2160 wide gives 0.5. The final branch keeps
   * 1.0 when the width equals the screen width with height not above the screen, or the width is
   * smaller and the height equals the screen height.
   */
  public float getImageScale(Context context, String path) {
    if (TextUtils.isEmpty(path)) {
      return 2.0f;
    }
    Bitmap bitmap = null;
    try {
      bitmap = BitmapFactory.decodeFile(path);
    } catch (OutOfMemoryError error) {
      error.printStackTrace();
    }
    if (bitmap == null) {
      return 2.0f;
    }
    float scale = 1.0f;
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
    int screenHeight = QMUIDisplayHelper.getScreenHeight(context);
    if (bitmapWidth > screenWidth && bitmapHeight > screenHeight) {
      scale = 1.0f * screenWidth / bitmapWidth;
    } else if (bitmapWidth < screenWidth && bitmapHeight < screenHeight) {
      scale = 1.0f * screenWidth / bitmapWidth;
    } else if (bitmapWidth <= screenWidth && bitmapHeight > screenHeight) {
      scale = 1.0f * screenWidth / bitmapWidth;
    } else if (bitmapWidth > screenWidth && bitmapHeight <= screenHeight) {
      scale = 1.0f * screenWidth / bitmapWidth;
    } else {
      scale = 1.0f;
    }
    // The bitmap was needed only for its dimensions, so it is recycled before returning.
    bitmap.recycle();
    return scale;
  }
}
