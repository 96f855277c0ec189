/*
 * Wires the views of a video detail layout into the fields of a VideoDetailView and sends clicks
 * on four of them to its onViewClicked method. The constructor does all of the lookups in one pass
 * over the source view. Each required view is found by id and cast to the field's declared type.
 * The unbind method later reverses this by nulling every field and detaching every listener. The
 * constructor has to run before unbind, and unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.mitezo.classes.page.main.data.video_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoDetailView_ViewBinding implements Unbinder {
  /**
   * Holds the target between construction and unbind. A null value means the bindings have already
   * been cleared, and unbind checks for exactly that.
   */
  private VideoDetailView target;

  /**
   * Kept so that unbind can remove the listener set on this view. The other three click-view
   * fields below exist for the same reason.
   */
  private View ivVideoCoverClickView;

  private View tvVideoAttentionStatusClickView;

  private View btReClickClickView;

  /**
   * The copy-link view is not stored on the target at all. This field is the only reference the
   * binding keeps to it, and it exists solely so the listener can be removed later.
   */
  private View tvVideoCopyLinkClickView;

  /**
   * Must run on the UI thread. The source view must contain every id listed here, or the
   * required-view lookups fail and the constructor does not complete.
   */
  @UiThread
  public VideoDetailView_ViewBinding(VideoDetailView target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
    target.ivUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserCover'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvFunCount = Utils.findRequiredViewAsType(source, R.id.tv_fun_count, "field 'tvFunCount'", TextView.class);
    // The lookup and the cast are done in two steps because the same view is needed both as a
    // field and as the click source. The description string names both uses so that a failed
    // lookup reports them.
    view = Utils.findRequiredView(source, R.id.iv_video_cover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    ivVideoCoverClickView = view;
    // Uses ButterKnife's debouncing listener so that rapid repeat clicks are suppressed. All four
    // clickable views share onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvDyId = Utils.findRequiredViewAsType(source, R.id.tv_dy_id, "field 'tvDyId'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_attention_status, "field 'tvVideoAttentionStatus' and method 'onViewClicked'");
    target.tvVideoAttentionStatus = Utils.castView(view, R.id.tv_video_attention_status, "field 'tvVideoAttentionStatus'", TextView.class);
    tvVideoAttentionStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.tvTransmitCount = Utils.findRequiredViewAsType(source, R.id.tv_transmit_count, "field 'tvTransmitCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvPlayCountDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_count_desc, "field 'tvPlayCountDesc'", TextView.class);
    target.tvCommodityInformation = Utils.findRequiredViewAsType(source, R.id.tv_commodity_information, "field 'tvCommodityInformation'", TextView.class);
    target.ivCommodityCover = Utils.findRequiredViewAsType(source, R.id.iv_commodity_cover, "field 'ivCommodityCover'", ImageView.class);
    target.tvCommodityTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvCommissionRate'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'tvSalesCount'", TextView.class);
    target.tvPredictIncome = Utils.findRequiredViewAsType(source, R.id.tv_predict_income, "field 'tvPredictIncome'", TextView.class);
    target.rlNotPermission = Utils.findRequiredViewAsType(source, R.id.rl_no_permission, "field 'rlNotPermission'", RelativeLayout.class);
    target.rlHavePermission = Utils.findRequiredViewAsType(source, R.id.rl_have_permission, "field 'rlHavePermission'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reClick, "field 'btReClick' and method 'onViewClicked'");
    target.btReClick = Utils.castView(view, R.id.bt_reClick, "field 'btReClick'", Button.class);
    btReClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btBuyVip = Utils.findRequiredViewAsType(source, R.id.bt_buy_vip, "field 'btBuyVip'", Button.class);
    // This lookup only attaches a click handler, so its description names the method and no field.
    view = Utils.findRequiredView(source, R.id.tv_video_copy_link, "method 'onViewClicked'");
    tvVideoCopyLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailView target = this.target;
    // Clearing twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a later unbind call hits the check
    // above.
    this.target = null;

    target.topbar = null;
    target.rlAuthor = null;
    target.ivUserCover = null;
    target.tvUserName = null;
    target.tvWorkCount = null;
    target.tvLikeCount = null;
    target.tvFollowCount = null;
    target.tvFunCount = null;
    target.ivVideoCover = null;
    target.tvVideoTitle = null;
    target.tvDyId = null;
    target.tvVideoTime = null;
    target.tvVideoAttentionStatus = null;
    target.tvVideoCount = null;
    target.tvTransmitCount = null;
    target.tvCommentCount = null;
    target.tvPlayCount = null;
    target.tvPlayCountDesc = null;
    target.tvCommodityInformation = null;
    target.ivCommodityCover = null;
    target.tvCommodityTitle = null;
    target.tvCommodityPrice = null;
    target.tvSellCount = null;
    target.tvCommissionRate = null;
    target.tvOrderCount = null;
    target.tvSalesCount = null;
    target.tvPredictIncome = null;
    target.rlNotPermission = null;
    target.rlHavePermission = null;
    target.ivEmpty = null;
    target.tvEmptyData = null;
    target.tvEmpty = null;
    target.btReClick = null;
    target.btBuyVip = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // target, from the view. Without this the views would keep the target reachable after unbind.
    ivVideoCoverClickView.setOnClickListener(null);
    ivVideoCoverClickView = null;
    tvVideoAttentionStatusClickView.setOnClickListener(null);
    tvVideoAttentionStatusClickView = null;
    btReClickClickView.setOnClickListener(null);
    btReClickClickView = null;
    tvVideoCopyLinkClickView.setOnClickListener(null);
    tvVideoCopyLinkClickView = null;
  }
}
