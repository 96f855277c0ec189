/*
 * Renders the video detail screen, with VideoDetailActivity as its controller (mController). The
 * controller pushes data in three steps: initVideoData for the video, updateAuthorData for the
 * author card and updatePromotionData for the product card. The product card has three visible
 * states depending on the result. Taps on the follow button, copy link and retry button are routed
 * back to controller methods. The follow button's own label decides whether a tap follows or
 * unfollows.
 */
package com.mitezo.classes.page.main.data.video_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DyAuthorBean;
import com.mitezo.classes.entity.DyPromotionBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

import java.text.MessageFormat;

public class VideoDetailView extends BaseView<VideoDetailActivity> {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_video_attention_status)
    TextView tvVideoAttentionStatus;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.tv_transmit_count)
    TextView tvTransmitCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.iv_user_cover)
    ImageView ivUserCover;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_dy_id)
    TextView tvDyId;
    @BindView(R.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_fun_count)
    TextView tvFunCount;
    @BindView(R.id.iv_commodity_cover)
    ImageView ivCommodityCover;
    @BindView(R.id.tv_commodity_information)
    TextView tvCommodityInformation;
    @BindView(R.id.tv_commodity_title)
    TextView tvCommodityTitle;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_commission_rate)
    TextView tvCommissionRate;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_sales_count)
    TextView tvSalesCount;
    @BindView(R.id.tv_predict_income)
    TextView tvPredictIncome;
    @BindView(R.id.tv_play_count_desc)
    TextView tvPlayCountDesc;
    @BindView(R.id.rl_no_permission)
    RelativeLayout rlNotPermission;
    @BindView(R.id.rl_have_permission)
    RelativeLayout rlHavePermission;
    @BindView(R.id.rl_author)
    RelativeLayout rlAuthor;
    @BindView(R.id.bt_buy_vip)
    Button btBuyVip;
    @BindView(R.id.bt_reClick)
    Button btReClick;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private VideoBean.VideoListBean videoDetailBean;

    /**
     * Rounded-corner transform, built once in onCreated and shared by the video cover and product
     * cover loads.
     */
    private RequestOptions options;

    @Override
    public void onCreated() {
        super.onCreated();
        topbar.setTitle("视频详情页");
        // Glide's RoundedCorners takes its radius in pixels, so this is 10 px whatever the screen
        // density.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    /**
     * 初始化数据
     */
    public void initVideoData(VideoBean.VideoListBean videoDetailBean) {
        this.videoDetailBean = videoDetailBean;
        // A null bean closes the screen and shows an error message with code 9809 instead of
        // binding any fields.
        if (videoDetailBean == null) {
            mController.finish();
            showErrorMessage("服务器数据繁忙,请稍后再试 错误码:9809~");
            return;
        }
        ImageUtils.getDefaultImageLoader().load(videoDetailBean.getCover()).apply(options).into(ivVideoCover);
        tvVideoTitle.setText(videoDetailBean.getTitle());
        // The creation time is multiplied by 1000L before formatting, in long arithmetic. For
        // example, a value of 1500 is passed as 1500000.
        tvVideoTime.setText(CommonUtils.getTimeString(videoDetailBean.getCreate_time() * 1000L));
        // Reuses isKeep so the first render of the follow button matches the bean's keep flag.
        isKeep(videoDetailBean.isKeep());
        tvVideoCount.setText(String.valueOf(videoDetailBean.getStatistics().getDigg_count()));
        tvTransmitCount.setText(String.valueOf(videoDetailBean.getStatistics().getForward_count()));
        tvCommentCount.setText(String.valueOf(videoDetailBean.getStatistics().getComment_count()));
        // -1 is the marker the activity's setVideoBean writes for saved records. INVISIBLE keeps
        // the layout space, unlike GONE.
        if (videoDetailBean.getStatistics().getPlay_count() == -1) {
            tvPlayCount.setVisibility(View.INVISIBLE);
            tvPlayCountDesc.setVisibility(View.INVISIBLE);
        } else {
            tvPlayCount.setText(String.valueOf(videoDetailBean.getStatistics().getPlay_count()));
        }
    }


    /**
     * 显示是否已关注
     */
    public void isKeep(boolean keep) {
        // The label, text color and stroke background all switch on the one flag. onViewClicked
        // compares this label with "关注" to choose follow or unfollow, so these strings must stay
        // consistent with it.
        tvVideoAttentionStatus.setText(keep ? "已关注" : "关注");
        int textColor = keep ? R.color.color_bfbfbf : R.color.vest_main;
        tvVideoAttentionStatus.setTextColor(mController.getResources().getColor(textColor));
        int textBg = keep ? R.drawable.bg_bfbfbf_stroke_radius30 : R.drawable.bg_vest_main_stroke_radius30;
        tvVideoAttentionStatus.setBackground(mController.getResources().getDrawable(textBg));
    }

    public void updateAuthorData(DyAuthorBean result) {
        // A null author hides the whole author section.
        if (result == null) {
            rlAuthor.setVisibility(View.GONE);
            return;
        }

        // The avatar uses a circle crop instead of the shared rounded-corner options.
        ImageUtils.getDefaultImageLoader().load(result.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserCover);
        tvUserName.setText(result.getNickname());
        tvWorkCount.setText(CommonUtils.numInt2String(result.getAwemeCount()));
        tvLikeCount.setText(CommonUtils.numInt2String(result.getFavoritingCount()));
        tvFollowCount.setText(CommonUtils.numInt2String(result.getFollowingCount()));
        tvFunCount.setText(CommonUtils.numInt2String(result.getFollowerCount()));
    }


    public void updatePromotionData(DyPromotionBean result) {
        // Three states. A non-null result with a product id shows the product details. A non-null
        // result with an empty product id shows the empty product image and text. A null result
        // shows the authorization prompt with the retry button relabelled.
        if (result != null && !TextUtils.isEmpty(result.getProductId())) {
            //有权限 并且 有商品id
            rlHavePermission.setVisibility(View.VISIBLE);
            rlNotPermission.setVisibility(View.GONE);

            ImageUtils.getDefaultImageLoader().load(result.getImage()).apply(options).into(ivCommodityCover);
            tvCommodityTitle.setText(result.getTitle());
            tvCommodityPrice.setText(CommonUtils.getConvertNum(result.getPrice()));
            // The "sold" label comes from a string resource and is joined with the count. If the
            // count is a Number, MessageFormat applies locale grouping, so 12345 may appear as
            // "12,345" here while tvOrderCount shows "12345".
            tvSellCount.setText(MessageFormat.format("{0}{1}", mController.getResources().getString(R.string.sold), result.getCount()));
            tvCommissionRate.setText(String.valueOf(result.getRate()));
            tvOrderCount.setText(String.valueOf(result.getCount()));
            tvSalesCount.setText(String.valueOf(result.getAlipayTotalPriceTotal()));
            tvPredictIncome.setText(String.valueOf(result.getPubSharePreFeeTotal()));
        } else if (result != null && TextUtils.isEmpty(result.getProductId())) {
            //有权限 但是没有商品id
            rlHavePermission.setVisibility(View.GONE);
            rlNotPermission.setVisibility(View.VISIBLE);
            ivEmpty.setImageDrawable(mController.getResources().getDrawable(R.mipmap.no_commodity));
            tvEmpty.setVisibility(View.GONE);
            tvEmptyData.setVisibility(View.VISIBLE);
            // In the no-product state both buttons are hidden, so there is no action to take.
            btReClick.setVisibility(View.GONE);
            btBuyVip.setVisibility(View.GONE);
        } else {
            //没有权限
            rlHavePermission.setVisibility(View.GONE);
            rlNotPermission.setVisibility(View.VISIBLE);
            ivEmpty.setImageDrawable(mController.getResources().getDrawable(R.mipmap.no_record));
            tvEmpty.setText("需要授权淘宝联盟才可以查看商品详\n细信息，赶快去授权吧");
            tvEmptyData.setVisibility(View.GONE);
            btBuyVip.setVisibility(View.GONE);
            // In this state bt_reClick acts as the authorization button, and onViewClicked routes
            // its taps to taoBaoAuthorization.
            btReClick.setText("授权淘宝联盟");
        }
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_video_detail;
    }


    @OnClick({R.id.tv_video_attention_status, R.id.tv_video_copy_link
            , R.id.bt_reClick, 2131231180})
    public void onViewClicked(View view) {
        // Dispatches on the view id. Bound ids with no case fall through to default and do
        // nothing.
        switch (view.getId()) {
            //是否收藏
            case R.id.tv_video_attention_status:
                // A label of "关注" (not yet followed) sends 1 to follow. Any other label, such as
                // "已关注", sends 0 to unfollow.
                mController.setVideoKeep(tvVideoAttentionStatus.getText().toString().equals("关注") ? 1 : 0);
                break;
            //复制链接
            case R.id.tv_video_copy_link:
                mController.copyToClip();
                break;
            //授权淘宝联盟
            case R.id.bt_reClick:
                mController.taoBaoAuthorization();
                break;
            default:
                break;
        }
    }

}
