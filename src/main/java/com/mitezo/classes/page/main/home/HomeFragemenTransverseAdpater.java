/*
 * Shows a horizontal list of category cards and loads each item's cover into R.id.bg. convert
 * sizes each row by its position so that the last card carries no trailing margin.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.HomeClassesListBean;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.ArrayList;

public class HomeFragemenTransverseAdpater extends BaseQuickAdapter<HomeClassesListBean, BaseViewHolder> {

  public HomeFragemenTransverseAdpater() {
    super(R.layout.item_home_transverse_list_layout, new ArrayList<>());
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, HomeClassesListBean item) {
    int adapterPosition = helper.getAdapterPosition();
    int itemCount = getItemCount();
    View view = helper.itemView;
    // getItemCount includes any header or footer views the adapter holds, so this test marks the
    // last row overall. The last row's card is 105dp wide with no right margin, and the item
    // itself shrinks to 105dp. Every other row is 110dp wide, and its card has a 10dp right
    // margin.
    if (adapterPosition == itemCount - 1) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.card).getLayoutParams();
      layoutParams.rightMargin = 0;
      layoutParams.width = QMUIDisplayHelper.dpToPx(105);
      helper.getView(R.id.card).setLayoutParams(layoutParams);
      ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
      layoutParams1.width = QMUIDisplayHelper.dpToPx(105);
      view.setLayoutParams(layoutParams1);
    } else {
      // Both branches set every value, because a recycled holder may still carry the sizes of the
      // row it showed before.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.card).getLayoutParams();
      layoutParams.rightMargin = QMUIDisplayHelper.dpToPx(10);
      layoutParams.width = QMUIDisplayHelper.dpToPx(105);
      helper.getView(R.id.card).setLayoutParams(layoutParams);
      ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
      layoutParams1.width = QMUIDisplayHelper.dpToPx(110);
      view.setLayoutParams(layoutParams1);
    }
    ImageUtils.getDefaultImageLoader().load(item.getCover()).into((ImageView) helper.getView(R.id.bg));
  }
}
