/*
 * Fills one grid cell per CommodityDetailBean with cover, title, a price or time line, an optional
 * sold-out mark, video count, commission rate and amount, and coupon. Rows with a createTime show
 * that time in grey in place of the red price, and the sold-out mark is touched only after setType
 * has set a non-zero type.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CommodityBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

public class CommodityNewAdapter extends BaseQuickAdapter<CommodityBean.CommodityDetailBean, BaseViewHolder> {

    /**
     * Defaults to 0, which leaves the sold-out view as the layout sets it.
     */
    int type;//区分已售罄和未售罄

    public CommodityNewAdapter(List<CommodityBean.CommodityDetailBean> data) {
        super(R.layout.item_commoditydetail_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityBean.CommodityDetailBean commodityDetailBean) {

        //封面
        ImageView thumbIV = holder.itemView.findViewById(R.id.iv_commodity_cover);
        ImageUtils.getDefaultImageLoader().load(commodityDetailBean.getCommodityCover()).into(thumbIV);

        //标题
        holder.setText(R.id.tv_commodity_title, commodityDetailBean.getCommodityName());

        //价格区别列表页和已售罄Tab页面
        if (TextUtils.isEmpty(commodityDetailBean.getCreateTime())) {
            //商城列表
            holder.setTextColor(R.id.tv_commodity_price, Color.parseColor("#F55358"));
            // An empty or null createTime marks a regular list row, shown as a red price with a ¥
            // sign.
            holder.setText(R.id.tv_commodity_price, "¥" + commodityDetailBean.getCommodityMoney());
        } else {
            //已售罄只显示时间
            holder.setTextColor(R.id.tv_commodity_price, mContext.getResources().getColor(R.color.color_b3b3b3));
            holder.setText(R.id.tv_commodity_price, commodityDetailBean.getCreateTime());
        }


        //区别页面显示已售罄
        if (type != 0) {
            // Status 0 shows the sold-out mark, and any other status hides it.
            holder.setVisible(R.id.sold_out, commodityDetailBean.getCommodityStatus() == 0 ? true : false);
        }

        //种草视频数量
        holder.setText(R.id.tv_video_count, commodityDetailBean.getGrassVideo() + "个种草视频");
        //佣金比例
        TextView tvCommodityRewardRate = (TextView) holder.getView(R.id.tv_commodity_reward_rate);
        // The rate sits inside HTML font markup, so Html.fromHtml renders only the value in red.
        tvCommodityRewardRate.setText(Html.fromHtml("佣金比例:" + "<font color=\"#F7474A\">" + commodityDetailBean.getVipRatio() + "%" + "</font>"));
        //佣金
        TextView tvCommodityReward = (TextView) holder.getView(R.id.tv_commodity_reward);
        tvCommodityReward.setText(Html.fromHtml("佣金" + "<font color=\"#F7474A\">" + "¥" + commodityDetailBean.getVipMoney() + "</font>"));
        //优惠券
        String coupon = commodityDetailBean.getCoupon();
        TextView tvCouponPrice = (TextView) holder.getView(R.id.coupon_price);
        // An empty or null coupon shows a bare 0 without the ¥ sign.
        tvCouponPrice.setText(TextUtils.isEmpty(coupon) ? "0" : ("¥" + coupon));

    }

    public void setType(int type) {
        this.type = type;
    }
}
