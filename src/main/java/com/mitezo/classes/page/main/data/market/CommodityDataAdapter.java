/*
 * Binds one row per market order record into item_commodity_data. When built with a Context, it
 * also owns a summary header whose seven text views ButterKnife binds to fields of this adapter.
 * convert fills each row: the title, id text and cover come from the record or from fixed privacy
 * placeholders, depending on a stored flag, and the order status code picks a label and colours
 * through setTbStatus. setHeadData writes summary totals into the header fields, so it needs the
 * Context constructor, the only one that binds them.
 */
package com.mitezo.classes.page.main.data.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.entity.MarketCollectBean;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.SPUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CommodityDataAdapter extends BaseQuickAdapter<MarketBean.MarketListBean, BaseViewHolder> {

    /**
     * Header fields. They stay null unless the Context constructor has bound them to the inflated
     * header.
     */
    @BindView(R.id.tv_price_total_data)
    TextView priceTotal;
    @BindView(R.id.tv_pre_total_data)
    TextView preTotal;
    @BindView(R.id.tv_refund_rate_data)
    TextView refundRate;
    @BindView(R.id.tv_fee_total_data)
    TextView feeTotal;
    @BindView(R.id.tv_refund_data)
    TextView refund;
    @BindView(R.id.tv_unPay_rate_data)
    TextView unPayRate;
    @BindView(R.id.tv_unPay_count_data)
    TextView unPayCount;

    public CommodityDataAdapter(Context context, @Nullable List<MarketBean.MarketListBean> beans) {
        super(R.layout.item_commodity_data, beans);

        // The header is inflated without a parent and bound before it is attached, so the fields
        // are set by the time the constructor returns.
        View headerView = View.inflate(context, R.layout.market_data_head, null);
        ButterKnife.bind(this, headerView);
        setHeaderView(headerView);
        setHeaderViewAsFlow(true);
    }

    /**
     * Builds a row-only adapter with no data and no header. setHeadData must not be called on it,
     * because the header fields are never bound.
     */
    public CommodityDataAdapter() {
        super(R.layout.item_commodity_data, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MarketBean.MarketListBean item) {
        ImageView commodityCover = helper.getView(R.id.iv_commodity_data_cover);
        // The eye icon follows the record's own isSeePrivacy flag, while the text and cover below
        // follow the stored is_see_privacy setting, so the two can differ.
        Drawable see = ContextCompat.getDrawable(mContext, item.isSeePrivacy() ? R.mipmap.eye_see : R.mipmap.eye_not_see);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set here
        // to the drawable's minimum size.
        see.setBounds(0, 0, see.getMinimumWidth(), see.getMinimumHeight());
        TextView tvTaoBaoId = helper.getView(R.id.tv_tao_bao_id);
        tvTaoBaoId.setCompoundDrawables(null, null, see, null);
        // With the setting off, the real title, adzone name and cover are shown. The cover path is
        // prefixed with "http:" and clipped to 2dp rounded corners, the same radius used for the
        // placeholder image.
        if (!SPUtils.getBooleanValue("is_see_privacy")) {
            helper.setText(R.id.tv_commodity_data_title, item.getItemTitle());
            helper.setText(R.id.tv_tao_bao_id, item.getAdzoneName());
            ImageUtils.getDefaultImageLoader().load("http:" + item.getItemImg()).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(), 2))))
                    .into(commodityCover);
        } else {
            helper.setText(R.id.tv_commodity_data_title, mContext.getResources().getString(R.string.privacy_title));
            helper.setText(R.id.tv_tao_bao_id, mContext.getResources().getString(R.string.privacy_ad));
            ImageUtils.getDefaultImageLoader().load(R.mipmap.privacy_image).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(), 2)))).into(commodityCover);
        }
        helper.setText(R.id.tv_commodity_date, item.getTkCreateTime());
        helper.setText(R.id.tv_price, String.valueOf(item.getItemPrice()));
        helper.setText(R.id.tv_rate, String.valueOf(item.getTotalCommissionRate()));
        helper.setText(R.id.tv_pub_share_pre, String.valueOf(item.getPubSharePreFee() + "元"));
        helper.setText(R.id.tv_time, item.getTime());
        // Clicks on the id text are reported through the adapter's child click listener rather
        // than as a row click.
        helper.addOnClickListener(R.id.tv_tao_bao_id);
        TextView status = helper.getView(R.id.tv_commodity_buy_status);
        // Each handled status code (12, 14, 13, 3, 0) sets its own label, text colour and
        // background. Any other code leaves the status view untouched.
        switch (item.getTkStatus()) {
            case 12:
                setTbStatus(status, "已付款", R.color.color_ff9641, R.drawable.bg_70ffe4b0_radius2);
                break;
            case 14:
                setTbStatus(status, "已收货", R.color.color_b872ff, R.drawable.bg_70f8c6ff_radius2);
                break;
            case 13:
                setTbStatus(status, "已关闭", R.color.color_ff5741, R.drawable.bg_70ffd1d1_radius2);
                break;
            case 3:
                setTbStatus(status, "已结算", R.color.color_68a296, R.drawable.bg_70bdf4e0_radius2);
                break;
            case 0:
                setTbStatus(status, "待付款", R.color.color_4184ff, R.drawable.bg_70c8e8ff_radius2);
                break;
        }
    }

    /**
     * Applies a status label with colour and background resources resolved from the adapter's
     * context.
     */
    private void setTbStatus(TextView tv, String status, int color, int background) {
        tv.setText(status);
        tv.setTextColor(mContext.getResources().getColor(color));
        tv.setBackground(mContext.getResources().getDrawable(background));
    }

    /**
     * Fills the header from summary totals, or shows zero amounts and rates when data is null.
     */
    public void setHeadData(MarketCollectBean data) {
        if (data == null) {
            priceTotal.setText("￥ 0.00");
            preTotal.setText("￥ 0.00");
            refundRate.setText("0.00 %");
            feeTotal.setText("￥ 0.00");
            refund.setText("￥ 0.00");
            unPayRate.setText("0.00 %");
            unPayCount.setText("0");
            return;
        }
        // Each string field equal to "0" is shown as 0.00. Any other value is shown as received,
        // with its prefix or suffix, so "12.5" becomes "￥ 12.5" and a refund rate of "3" becomes
        // "3 %".
        if (!"0".equals(data.getAlipayTotalPriceTotal()))
            priceTotal.setText("￥ " + data.getAlipayTotalPriceTotal());
        else priceTotal.setText("￥ 0.00");
        if (!"0".equals(data.getPubSharePreFeeTotal()))
            preTotal.setText("￥ " + data.getPubSharePreFeeTotal());
        else preTotal.setText("￥ 0.00");
        if (!"0".equals(data.getRefundRate()))
            refundRate.setText(data.getRefundRate() + " %");
        else refundRate.setText("0.00 %");
        if (!"0".equals(data.getPubShareFeeTotal()))
            feeTotal.setText("￥ " + data.getPubShareFeeTotal());
        else feeTotal.setText("￥ 0.00");
        if (!"0".equals(data.getRefundFeeTotal()))
            refund.setText("￥ " + data.getRefundFeeTotal());
        else refund.setText("￥ 0.00");
        if (!"0".equals(data.getUnPayRate()))
            unPayRate.setText(data.getUnPayRate() + " %");
        else unPayRate.setText("0.00 %");
        // The unpaid count has no zero special case; it is shown through String.valueOf as it is.
        unPayCount.setText(String.valueOf(data.getUnPayCount()));
        // Rebinds the adapter's rows, which include the header.
        notifyDataSetChanged();
    }
}
