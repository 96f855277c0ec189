/*
 * Shows a horizontal pager of full-size pictures with a position indicator, a close button and a
 * save button. onCreated builds the pager layout manager and the adapter, so loadData and
 * setCurIndex must come after it. The layout manager reports page changes through onPageSelected,
 * which keeps currentPosition and the indicator current. Saving loads the picture at
 * currentPosition through Glide and writes the bitmap with CommonUtils.saveBitmap.
 */
package com.mitezo.classes.page.main.home.course.clover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class BigPictureView extends BaseView<BigPictureActivity> implements OnViewPagerListener {
  @BindView(R.id.list)
  RecyclerView            list;
  @BindView(R.id.close)
  ImageView               close;
  @BindView(R.id.index_1)
  TextView                index_1;
  private BigPictureAdpater         bigPictureAdpater;
  /**
   * Index of the page last reported by onPageSelected; reset to 0 in onCreated and read when
   * saving.
   */
  private int                       currentPosition;
  /**
   * Same list given to the adapter, kept so the save action can look up the current URL.
   */
  private List<String>              strings;
  private ViewPagerLayoutManager    viewPagerLayoutManager;
  
  @Override
  public void onCreated() {
    currentPosition = 0;
    viewPagerLayoutManager = new ViewPagerLayoutManager(mController, RecyclerView.HORIZONTAL);
    list.setLayoutManager(viewPagerLayoutManager);
    viewPagerLayoutManager.setOnViewPagerListener(this);
    bigPictureAdpater = new BigPictureAdpater();
    list.setAdapter(bigPictureAdpater);
    close.setOnClickListener(v -> {
      mController.finish();
    });
  }
  
  @Override
  public void onInitComplete() {
  
  }
  
  @Override
  public void onPageRelease(boolean isNext, int position) {
  
  }
  
  @Override
  public void onPageSelected(int position, boolean isBottom) {
    currentPosition = position;
    if (index_1 != null) {
      if (bigPictureAdpater != null) {
        // The indicator is 1-based: position 2 in a five-item list shows 3/5.
        index_1.setText((position + 1) + "/" + bigPictureAdpater.getItemCount());
      }
    }
  }
  
  @Override
  public int setContentLayout() {
    return R.layout.big_picture_activity;
  }
  
  public void loadData(ArrayList<String> pictures) {
    strings = pictures;
    bigPictureAdpater.setNewData(pictures);
    // A null or empty list shows 0/0; otherwise the indicator starts on the first page.
    if (pictures != null && pictures.size() > 0) {
      index_1.setText("1/" + pictures.size());
    } else {
      index_1.setText("0/0");
    }
  }
  
  public void setCurIndex(int index) {
    viewPagerLayoutManager.scrollToPosition(index);
  }
  
  @OnClick(R.id.download)
  public void onViewClicked() {
    // Ignores the click when no list is loaded or the stored position is past its end.
    if (strings == null || currentPosition >= strings.size()) {
      return;
    }
    shareBitmap(strings.get(currentPosition));
  }
  
  public void shareBitmap(String imagePath) {
    // Caches both original and transformed data on disk; saveBitmap returns a path, and an empty
    // string means the save failed.
    Glide.with(mController).asBitmap().load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        String file = CommonUtils.saveBitmap(mController, resource);
        if (!file.isEmpty()) {
          showMessage("图片已经保存到：" + file);
        } else {
          showErrorMessage("图片保存失败");
        }
      }
      
      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {
      }
    });
    
  }
}
