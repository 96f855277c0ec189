/*
 * Renders a ranked list of accounts in a RecyclerView, topped by one header that holds an
 * expandable tips panel, a VIP purchase button and a sort bar. The constructor inflates the header
 * and binds the header fields through ButterKnife, so those fields point into the header before
 * any row is drawn. Each row shows the follower gain, follower and work counts, the name and a
 * circle-cropped avatar. It also shows a rank badge whose form depends on the row's adapter
 * position.
 */
package com.mitezo.classes.page.main.list.account;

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

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DarenEntry;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.main.list.ListFragmentUniversalAdpater;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.widget.UMExpandLayout;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The annotated fields below are filled by the matching _ViewBinding class when createHeader binds
 * this adapter to the header layout, and they stay null until then.
 */
public class AccountListAdpater extends BaseQuickAdapter<DarenEntry, BaseViewHolder> {
    @BindView(R.id.header)
    View tipsView;
    @BindView(R.id.title)
    public TextView tipTextView;
    @BindView(R.id.ume_layout)
    public UMExpandLayout umeLayout;
    @BindView(R.id.pay_vip)
    View pay_vip;
    @BindView(R.id.header_sort_layout)
    View header_sort_layout;
    View headerLayout;



    /**
     * Must run before the adapter is shown. It inflates the header without a parent, binds the
     * annotated fields to it and registers it, so the header takes adapter position 0 and every
     * data row is shifted by one.
     */
    private void createHeader(LayoutInflater inflater) {
        headerLayout =
                inflater.inflate(R.layout.header_video_list_layout, null, false);
        ButterKnife.bind(this, headerLayout);
        addHeaderView(headerLayout);
        // The label text is picked from the state before toggling, while the arrow icon is picked
        // after it, so an expanded panel shows the up arrow.
        tipTextView.setOnClickListener(view -> {
            if (umeLayout.isExpand()) {
                tipTextView.setText("展开查看提示");
                umeLayout.collapse();
            } else {
                tipTextView.setText("收起小提示");
                umeLayout.expand();
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, umeLayout.isExpand() ? R.mipmap.con_up : R.mipmap.con_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tipTextView.setCompoundDrawables(null, null, drawable, null);
        });
        pay_vip.setOnClickListener((v) -> {
            VipActivity.jumpTo2Me();
        });
        // The tips body comes from the cached settings object; when that object is absent or its
        // rank tips are empty, the layout's own text stays.
        TextView content = headerLayout.findViewById(R.id.content);
        SettingBean settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
        if (settings != null) {
            if (!TextUtils.isEmpty(settings.getRankTips())) {
                // Stored tips hold the two characters backslash and n, which are turned into real
                // line breaks here.
                content.setText(settings.getRankTips().replace("\\n", "\n"));
            }
        }
    }

    public AccountListAdpater(LayoutInflater inflater) {
        // Starts with an empty list; rows arrive later through the view's setNewData and addData
        // calls.
        super(R.layout.item_account_list_layout, new ArrayList<>());
        createHeader(inflater);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DarenEntry item) {
        TextView textView = helper.getView(R.id.count);
        // A positive gain shows the up icon and the count. Zero or a negative gain hides the count
        // view, so the down icon is set but not seen.
        Drawable drawable = ContextCompat.getDrawable(mContext, item.getFansAdd() > 0 ? R.mipmap.red_up : R.mipmap.green_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(ListFragmentUniversalAdpater.format(item.getFansAdd()));
        helper.setVisible(R.id.count, item.getFansAdd() > 0);
        helper.setText(R.id.fans_count, ListFragmentUniversalAdpater.format(item.getFansCount()));
        helper.setText(R.id.works_count, ListFragmentUniversalAdpater.format(item.getAwmeCount()));
        helper.setText(R.id.nick_name, item.getName());
        ImageView iv = helper.getView(R.id.header_view);
        ImageUtils.getDefaultImageLoader().load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        // Adapter positions count the header as 0, so positions 1 to 3 are the first three rows
        // and get image badges. The fourth row, at position 4, shows the text 4.
        if (helper.getAdapterPosition() <= 3) {
            helper.setVisible(R.id.icon, true);
            helper.setVisible(R.id.icon_text, false);
            Timber.e("position %s", String.valueOf(helper.getAdapterPosition()));
            switch (helper.getAdapterPosition()) {
                case 1:
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon1);
                    break;
                case 2:
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon2);
                    break;
                case 3:
                    helper.setImageResource(R.id.icon, R.mipmap.video_list_icon3);
                    break;
            }
        } else {
            helper.setVisible(R.id.icon, false);
            helper.setVisible(R.id.icon_text, true);
            helper.setText(R.id.icon_text, String.valueOf(helper.getAdapterPosition()));
        }
    }
}
