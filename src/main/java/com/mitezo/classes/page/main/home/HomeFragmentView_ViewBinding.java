/*
 * Connects HomeFragmentView's annotated fields and click handler to the views of an inflated
 * layout. The constructor finds six views by id and stores them in the target's fields. It also
 * wires ten clickable views to onViewClicked through debouncing listeners. unbind undoes all of
 * this: it clears the fields and listeners and drops the target. The constructor must run before
 * the view uses its fields, and unbind may run only once.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragmentView_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragmentView target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View viewRlSearch;
  private View viewIvClassify;
  private View viewIvCourseHistory;
  private View viewIvCourseCollect;
  private View viewTvServiceKefu;
  private View viewIvCloseService;
  private View viewLlIconPic;
  private View viewLlIconResource;
  private View viewLlIconList;
  private View viewLlIconCommodity;

  @UiThread
  public HomeFragmentView_ViewBinding(HomeFragmentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that error.
    target.reflash = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'reflash'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vp_homepage_content, "field 'recyclerView'", RecyclerView.class);
    target.flServiceRoot = Utils.findRequiredViewAsType(source, R.id.fl_service_root, "field 'flServiceRoot'", FrameLayout.class);
    viewRlSearch = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    // Clicks arriving in quick succession are dropped, so a double tap does not open a screen
    // twice.
    viewRlSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvClassify = Utils.findRequiredView(source, R.id.iv_classify, "method 'onViewClicked'");
    viewIvClassify.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvCourseHistory = Utils.findRequiredView(source, R.id.iv_course_history, "method 'onViewClicked'");
    viewIvCourseHistory.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvCourseCollect = Utils.findRequiredView(source, R.id.iv_course_collect, "method 'onViewClicked'");
    viewIvCourseCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvServiceKefu = Utils.findRequiredView(source, R.id.tv_service_kefu, "method 'onViewClicked'");
    viewTvServiceKefu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvCloseService = Utils.findRequiredView(source, R.id.iv_close_service, "method 'onViewClicked'");
    viewIvCloseService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlIconPic = Utils.findRequiredView(source, R.id.ll_icon_pic, "method 'onViewClicked'");
    viewLlIconPic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlIconResource = Utils.findRequiredView(source, R.id.ll_icon_resource, "method 'onViewClicked'");
    viewLlIconResource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlIconList = Utils.findRequiredView(source, R.id.ll_icon_list, "method 'onViewClicked'");
    viewLlIconList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewLlIconCommodity = Utils.findRequiredView(source, R.id.ll_icon_commodity, "method 'onViewClicked'");
    viewLlIconCommodity.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentView target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared the view no longer holds old views. setBannerData checks banner
    // for null for this reason.
    target.reflash = null;
    target.banner = null;
    target.magicIndicator = null;
    target.appBar = null;
    target.recyclerView = null;
    target.flServiceRoot = null;

    // Removing the listeners cuts the link from the views back to the view object.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewIvClassify.setOnClickListener(null);
    viewIvClassify = null;
    viewIvCourseHistory.setOnClickListener(null);
    viewIvCourseHistory = null;
    viewIvCourseCollect.setOnClickListener(null);
    viewIvCourseCollect = null;
    viewTvServiceKefu.setOnClickListener(null);
    viewTvServiceKefu = null;
    viewIvCloseService.setOnClickListener(null);
    viewIvCloseService = null;
    viewLlIconPic.setOnClickListener(null);
    viewLlIconPic = null;
    viewLlIconResource.setOnClickListener(null);
    viewLlIconResource = null;
    viewLlIconList.setOnClickListener(null);
    viewLlIconList = null;
    viewLlIconCommodity.setOnClickListener(null);
    viewLlIconCommodity = null;
  }
}
