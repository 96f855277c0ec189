/*
 * Adapter for a ranked list of VideoEntry rows, with one header that holds a collapsible tips
 * panel, a VIP button and a sort area. The constructor inflates and binds the header and adds it
 * before any rows. convert fills each row's counts through format, picks a trend arrow, loads the
 * cover and draws a rank badge. Because the header occupies adapter position 0, the first row sits
 * at position 1.
 */
package com.mitezo.classes.page.main.list;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.VideoEntry;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.widget.UMExpandLayout;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import timber.log.Timber;

public class ListFragmentUniversalAdpater extends BaseQuickAdapter<VideoEntry, BaseViewHolder> {

    public View headerLayout;
    @BindView(R.id.header)
    public View tipsView;
    @BindView(R.id.title)
    public TextView tipTextView;
    @BindView(R.id.ume_layout)
    public UMExpandLayout umeLayout;
    @BindView(R.id.pay_vip)
    public View pay_vip;
    @BindView(R.id.header_sort_layout)
    public View header_sort_layout;

    public ListFragmentUniversalAdpater(LayoutInflater inflater) {
        super(R.layout.item_video_list_layout, new ArrayList<>());
        createHeader(inflater);
    }

    private void createHeader(LayoutInflater inflater) {
        headerLayout = inflater.inflate(R.layout.header_video_list_layout, null, false);
        // Fills the header fields, which the listeners below use.
        ButterKnife.bind(this, headerLayout);
        addHeaderView(headerLayout);
        // Toggles the panel. The label and the arrow follow the state, because isExpand is read
        // again after the toggle.
        tipTextView.setOnClickListener((v)->{
            if(umeLayout.isExpand()){
                tipTextView.setText("展开查看提示");
                umeLayout.collapse();
            }else{
                tipTextView.setText("收起小提示");
                umeLayout.expand();
            }
            Drawable right = ContextCompat.getDrawable(mContext, umeLayout.isExpand()? R.mipmap.con_up : R.mipmap.con_down);
            // setCompoundDrawables draws a drawable using its bounds, so the bounds must be set
            // first.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tipTextView.setCompoundDrawables(null, null, right, null);
        });
        pay_vip.setOnClickListener((v)->{
            VipActivity.jumpTo2Me();
        });
        TextView content = (TextView) headerLayout.findViewById(R.id.content);
        // Uses the cached settings only when they exist and rankTips is not empty; otherwise the
        // text from the layout stays.
        SettingBean jsonObject = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // Server-provided tips carry escaped line breaks
        CharSequence c = jsonObject == null ? content.getText() : TextUtils.isEmpty(jsonObject.getRankTips()) ? content.getText() : jsonObject.getRankTips().replace("\\n", "\n");
        content.setText(c);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoEntry item) {
        TextView count = helper.getView(R.id.count);
        // Shows the up arrow only when diggAdd is above 0; otherwise the count view is hidden
        // anyway.
        Drawable down = ContextCompat.getDrawable(mContext, item.getDiggAdd() > 0 ? R.mipmap.red_up : R.mipmap.green_down);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        count.setCompoundDrawables(down, null, null, null);
        count.setText(format(item.getDiggAdd()));
        helper.setVisible(R.id.count, item.getDiggAdd() > 0 );
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_fans_count, format(item.getFansCount()));
        helper.setText(R.id.comment_count, format(item.getCommentCount()));
        helper.setText(R.id.send_count, format(item.getForwardCount()));
        // The like group is hidden only when diggCount is exactly 0.
        if(item.getDiggCount() == 0) {
            helper.setVisible(R.id.like_group, false);
        }else{
            helper.setVisible(R.id.like_group, true);
        }
        helper.setText(R.id.like_count, format(item.getDiggCount()));
        ImageView imgCover = helper.getView(R.id.iv_clover);
        ImageUtils.getDefaultImageLoader()
                  .load(item.getCover()).into(imgCover);
        // Adapter positions 1 to 3 are the top three rows and get medal images. Later rows show
        // their position as text, so the fifth row shows "5".
        if(helper.getAdapterPosition() <= 3){
            helper.setVisible(R.id.icon, true);
            helper.setVisible(R.id.icon_text, false);
            Timber.e("position %s", String.valueOf(helper.getAdapterPosition()));
            switch (helper.getAdapterPosition()){
                case 3 :
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon3);
                    break;
                case 2 :
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon2);
                    break;
                case 1 :
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon1);
                    break;
            }
        }else{
            helper.setVisible(R.id.icon, false);
            helper.setVisible(R.id.icon_text, true);
            helper.setText(R.id.icon_text, String.valueOf(helper.getAdapterPosition()));
        }
    }

    /**
     * Values strictly above 10000 are shown in units of ten thousand, with one decimal rounded
     * half up and the suffix " w". For example, 12345 gives 1.2345, shown as "1.2 w", and 15550
     * gives "1.6 w". Values of 10000 or less are cut toward zero, so 10000 stays "10000" and 99.9
     * gives "99".
     */
    public static String format(float n) {
        if(n > 10000){
            return new BigDecimal(n).divide(new BigDecimal(10000), 1, RoundingMode.HALF_UP).toString() + " w";
        }
        return String.valueOf((long) n);
    }
}
