/*
 * Shows the fragment's account list: a header for the account that matches the current selection,
 * a RecyclerView of all accounts, and an empty view whose button starts authorization for a
 * logged-in user. initView builds the adapter on the shared tbAccounts list and seeds its
 * selection from the fragment. Row clicks toggle one selected account and push it to both the
 * adapter and the fragment. setTbAccounts runs with each loaded list, refreshes the header and
 * replaces the list contents.
 */
package com.mitezo.classes.page.main.mine.binddy.tao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoLeagueView extends BaseFragmentView<TaoBaoLeagueFragment> {
    @BindView(R.id.iv_tb_bind_icon)
    ImageView tbBindIcon;
    @BindView(R.id.tv_tb_title)
    TextView tbBindTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rv_tb_data)
    RecyclerView tbContent;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    private TaoBaoLeagueAdapter taoBaoLeagueAdapter;
    /**
     * Shared with the adapter, which is built on this same list; click positions index into it, so
     * it must stay in the adapter's order.
     */
    private List<DouYinScreenBean> tbAccounts = new ArrayList<>();

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tao_bao_league, container, false);
    }

    @Override
    protected void initView() {

        taoBaoLeagueAdapter = new TaoBaoLeagueAdapter(tbAccounts);
        // Inflated with no parent; the adapter shows it in place of rows when the list is empty.
        final View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        Button button = emptyView.findViewById(R.id.bt_tao_bao);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> {
            // Authorization needs the logged-in user's id; otherwise only a message is shown.
            if (UserUtils.isLogin()) {
                WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
            } else {
                showMessage("请先登录");
            }

        });
        tvEmpty.setText("您暂无授权淘宝联盟\n快去授权淘宝联盟账号吧");
        imageView.setImageResource(R.mipmap.no_tb_account_bind);
        taoBaoLeagueAdapter.setEmptyView(emptyView);

        // Starts from the account the host passed in, so the matching row is checked before any
        // click.
        taoBaoLeagueAdapter.setSelectAccount(mController.getDouYinScreenBean());
        tbContent.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        tbContent.setHasFixedSize(true);
        tbContent.setAdapter(taoBaoLeagueAdapter);
        taoBaoLeagueAdapter.setOnItemClickListener((adapter, checkView, position) -> {
            // The checkbox still holds its state from before this click: unchecked means this row
            // is being selected, checked means the current selection is being cleared.
            CheckBox cbAccount = checkView.findViewById(R.id.cb_check);
            if (!cbAccount.isChecked()) {
                mController.setTbId(tbAccounts.get(position).getTbUid());
                taoBaoLeagueAdapter.setSelectAccount(tbAccounts.get(position));
                mController.setDouYinScreenBean(tbAccounts.get(position));
            } else {
                mController.setTbId(null);
                taoBaoLeagueAdapter.setSelectAccount(null);
                mController.setDouYinScreenBean(null);
            }
            // Negating the old state gives the new one, so the confirm button is enabled after a
            // row is selected and disabled after the selection is cleared.
            mController.setStatus(!cbAccount.isChecked());
            // Redraws every row so the previously checked row loses its check and only the new
            // selection shows one.
            taoBaoLeagueAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Example: if tbSelectBean has TbUid "7" and the list holds an account with TbUid "7", that
     * account's avatar and name fill the header and both header views become visible; with no
     * match, or with a null selection, both stay hidden.
     */
    public void setTbAccounts(DouYinScreenBean tbSelectBean, List<DouYinScreenBean> tbAccountBeans) {
        boolean isBind = false;
        for (DouYinScreenBean tbAccount : tbAccountBeans) {
            if (tbSelectBean != null) {
                if (tbAccount.getTbUid().equals(tbSelectBean.getTbUid())) {
                    isBind = true;
                    ImageUtils.getDefaultImageLoader().load(tbAccount.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.mipmap.unlogin)).into(tbBindIcon);
                    tbBindTitle.setText(tbAccount.getTbName());
                }

            }

        }

        tvHeadTitle.setVisibility(tbSelectBean != null && isBind ? View.VISIBLE : View.GONE);
        rlHead.setVisibility(tbSelectBean != null && isBind ? View.VISIBLE : View.GONE);

        // Clears and refills the shared list before replaceData, so tbAccounts and the adapter
        // hold the same entries in the same order for the click handler.
        tbAccounts.clear();
        tbAccounts.addAll(tbAccountBeans);
        taoBaoLeagueAdapter.replaceData(tbAccounts);
    }
}
