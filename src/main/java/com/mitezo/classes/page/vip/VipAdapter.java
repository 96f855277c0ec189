/*
 * Shows the price cards of one membership tier in a horizontal list, reading from a list it shares
 * with the caller, and tracks the highlighted card in defItem. A card click goes to the registered
 * listener with its position; the caller moves the highlight through setDefSelect, which redraws
 * every card. Binding picks each card's duration label from its type, shows either a struck-out
 * original price or a per-month figure, and sizes cards so one, two or three fit across the
 * screen. getCurrentInfo returns the highlighted entry.
 */
package com.mitezo.classes.page.vip;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.math.BigDecimal;
import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {

    private List<VipPriceInfo> priceBeans;
    private Context mContext;
    /**
     * Index of the highlighted card; it is reset to 0 during binding when the list has shrunk
     * below it.
     */
    private int defItem = 0;
    private OnItemListener onItemListener;

    public VipAdapter(List<VipPriceInfo> priceBeans, Context mContext) {
        this.priceBeans = priceBeans;
        this.mContext = mContext;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        // Example: three cards with the third highlighted, then a refill to one card, leaves
        // defItem at 2, above the last index 0, so it becomes 0 and the first card is highlighted.
        if (defItem > priceBeans.size() - 1) defItem = 0;

        if (defItem == position) {
            holder.rlPriceItem.setBackground(mContext.getResources().getDrawable(R.drawable.vip_price_select));
        } else {
            holder.rlPriceItem.setBackground(mContext.getResources().getDrawable(R.drawable.vip_price_unselect));
        }

        // The corner badge appears only for type 0, which also falls into the 12 month case below;
        // type 2 means one month and type 1 three months.
        holder.tvVipCorner.setVisibility(priceBeans.get(position).getVipType() == 0 ? View.VISIBLE : View.GONE);
        int dateMonth =12;
        if(priceBeans.get(position).getVipType()==2){
            holder.tvVipTime.setText("1个月");
            dateMonth=1;
        }else if(priceBeans.get(position).getVipType()==1){
            holder.tvVipTime.setText("3个月");
            dateMonth=3;
        }else{
            holder.tvVipTime.setText("12个月");
            dateMonth=12;
        }
        holder.tvVipPrice.setText(priceBeans.get(position).getVipRealPrice());
        // compareTo ignores scale, so an original price of 0 or 0.00 both count as none; then the
        // real price and month count go to CommonUtils.getConvertFloatNum and the result is shown
        // with a per-month suffix.
        if(new BigDecimal(priceBeans.get(position).getVipPrice()).compareTo(new BigDecimal("0.00"))==0){
            holder.tvVipOriginalPrice.setText(String.format("%s元/月", CommonUtils.getConvertFloatNum(Float.parseFloat(priceBeans.get(position).getVipRealPrice()),dateMonth)));
        }else{
            holder.tvVipOriginalPrice.setText(priceBeans.get(position).getVipPrice());
            holder.tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Card widths start from the screen width less 26dp: one card takes all of it, two take
        // half each, three or more take a third. Example at 3 px per dp on a 1080 px screen: 1080
        // - 78 = 1002, a third is 334 px, and the inner card is 334 - 18 = 316 px.
        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) holder.rlPriceItem.getLayoutParams();
        RecyclerView.LayoutParams recyclerInfo = (RecyclerView.LayoutParams) holder.rlOut.getLayoutParams();
        if (priceBeans.size() == 1) {
            priceLayoutParams.width = QMUIDisplayHelper.dpToPx(140);
            recyclerInfo.width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 26);
            holder.rlPriceItem.setLayoutParams(priceLayoutParams);
            holder.rlOut.setLayoutParams(recyclerInfo);
        } else if (priceBeans.size() == 2) {
            priceLayoutParams.width = QMUIDisplayHelper.dpToPx(130);
            recyclerInfo.width = (QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 26)) / 2;
            holder.rlPriceItem.setLayoutParams(priceLayoutParams);
            holder.rlOut.setLayoutParams(recyclerInfo);
        } else {
            int itemWidth = (QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 26)) / 3;
            priceLayoutParams.width = itemWidth - QMUIDisplayHelper.dp2px(mContext, 6);
            recyclerInfo.width = itemWidth;
            holder.rlPriceItem.setLayoutParams(priceLayoutParams);
            holder.rlOut.setLayoutParams(recyclerInfo);
        }
    }

    @Override
    public int getItemCount() {
        return priceBeans.size();
    }

    public class VipViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlPriceItem, rlOut;
        TextView tvVipTime, tvVipPrice, tvVipCorner, tvVipOriginalPrice;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            rlOut = itemView.findViewById(R.id.rl_out);
            rlPriceItem = itemView.findViewById(R.id.rl_price_item);
            tvVipTime = itemView.findViewById(R.id.tv_vip_time);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            tvVipOriginalPrice = itemView.findViewById(R.id.tv_vip_original_price);
            tvVipCorner = itemView.findViewById(R.id.tv_vip_corner);
            // getLayoutPosition is read at click time, so the position matches the row as
            // currently laid out.
            itemView.setOnClickListener(v -> {
                if (onItemListener != null) {
                    onItemListener.onClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemListener {
        public void onClick(View view, int position);
    }

    public VipPriceInfo getCurrentInfo() {
        return priceBeans.get(defItem);
    }

    /**
     * Redraws every card, because both the old and the new highlight need new backgrounds.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }


}
