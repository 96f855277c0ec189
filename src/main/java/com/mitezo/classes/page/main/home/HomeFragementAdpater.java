/*
 * Drives the home screen list: one header holding a banner carousel and a horizontal category
 * strip, followed by a row per category item. The constructor inflates and binds the header first,
 * so setBannerData and setHorizontal can rely on the bound views. Banner images get rounded
 * corners. convert fills the title, description and cover, plus a lock marker that depends on the
 * user's VIP level.
 */
package com.mitezo.classes.page.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.HomeClassesList;
import com.mitezo.classes.entity.HomeClassesListBean;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.UserUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragementAdpater extends BaseQuickAdapter<HomeClassesListBean, BaseViewHolder> {

  @BindView(R.id.rv_transverse)
  RecyclerView rv_transverse;   //分类 横向列表

  @BindView(R.id.xb_banner)
  XBanner xb_banner;  //顶部轮播

  private HomeFragmentView homeFragmentView;

  private HomeFragemenTransverseAdpater homeFragemenTransverseAdpater; //分类 适配器

  public HomeFragementAdpater(LayoutInflater layoutInflater, HomeFragmentView homeFragmentView) {
    super(R.layout.item_home_fragment_layout, new ArrayList<>());
    this.homeFragmentView = homeFragmentView;
    createHeader(layoutInflater);
  }

  /**
   * 创建HEAD布局
   */
  private void createHeader(LayoutInflater layoutInflater) {

    // The header is inflated with no parent, so its root layout parameters are not taken from any
    // container. ButterKnife then fills rv_transverse and xb_banner from this view, which must
    // happen before they are used below.
    View headerView = layoutInflater.inflate(R.layout.header_home_fragment_layout, null, false);
    ButterKnife.bind(this, headerView);

    // One span with horizontal orientation lays the categories out as a single scrolling row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(layoutInflater.getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
    rv_transverse.setLayoutManager(gridLayoutManager);
    homeFragemenTransverseAdpater = new HomeFragemenTransverseAdpater();
    rv_transverse.setAdapter(homeFragemenTransverseAdpater);
    addHeaderView(headerView);

    xb_banner.loadImage(new XBanner.XBannerAdapter() {

      //创建一个圆角生成者
      private RoundedCorners roundedCorners = new RoundedCorners(5);

      @Override
      public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Banner models that are not BannerBean are skipped, and that page's view is left as it
        // is.
        if (model instanceof BannerBean) {
          BannerBean item = (BannerBean) model;
          RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
          ImageUtils.getDefaultImageLoader()
            .load(item.getBannerImg())
            .apply(options)
            .into(((ImageView) view));
        }
      }
    });

  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, HomeClassesListBean item) {
    helper.setText(R.id.tv_title, item.getName());
    helper.setText(R.id.tv_desc, item.getPresent());
    ImageUtils.getDefaultImageLoader().load(item.getCover()).into((ImageView) helper.getView(R.id.iv_clover));
    // The lock shows only when the user's level is below the item's getIsFree value. For example,
    // level 1 against 2 shows it, while 2 against 2 hides it.
    helper.setVisible(R.id.lock_group, UserUtils.GetVipLevel() < item.getIsFree());
  }


  //设置 轮播图数据
  public void setBannerData(List<BannerBean> datas) {
    xb_banner.setBannerData(datas);
  }

  //设置分类数据
  public void setHorizontal(HomeClassesList list) {
    // Replaces the strip's whole list with the new categories.
    homeFragemenTransverseAdpater.setNewData(list.getList());
  }

  public class HomeFragementAdpaterHoder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_study)
    TextView tv_study;

    public HomeFragementAdpaterHoder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
