/*
 * Renders the followed-video screen and forwards taps to SpecialAttentionFragment. It switches
 * between two layouts: the list layout (header, refresh layout and recycler), and a panel with an
 * icon, messages and buttons for the unbound and error states. visibleEmptyView shows the list
 * layout and setNegativeStatus shows the panel. Click handlers index the field list with adapter
 * positions, so list is changed in step with the adapter. dyBean is the account set by the
 * fragment, and refreshes, follow taps, detail pages and the account-manager intent all use it.
 */
package com.mitezo.classes.page.main.data.attention;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.VideoKeepBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.main.data.video_detail.VideoDetailActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SpecialAttentionView extends BaseFragmentView<SpecialAttentionFragment> {

    @BindView(R.id.rv_special_attention)
    RecyclerView rvSpecialAttention;
    @BindView(R.id.refresh_special)
    SmartRefreshLayout refreshSpecial;
    @BindView(R.id.tv_screen_today)
    TextView specialName;
    @BindView(R.id.rl_screen_special_head)
    RelativeLayout specialHead;
    @BindView(R.id.fl_special_monitor)
    FrameLayout specialMonitor;
    @BindView(R.id.iv_empty)
    ImageView emptyErrorIcon;
    @BindView(R.id.tv_empty_data)
    TextView emptyData;
    @BindView(R.id.tv_empty)
    TextView emptyContent;
    @BindView(R.id.bt_reClick)
    Button reClick;
    @BindView(R.id.bt_buy_vip)
    Button btBuyVip;
    /**
     * These two belong to the adapter's empty view, not to the panel. The bound emptyData and
     * emptyContent use the same ids inside the fragment layout.
     */
    private TextView emptyTitle;
    private TextView emptyDataTitle;

    private SpecialAttentionAdapter commodityVideoAdapter;
    private DouYinScreenBean dyBean;
    private List<VideoKeepBean> list = new ArrayList<>();


    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_attention, container, false);
    }

    @Override
    protected void initView() {
        // The adapter is created first because initEmptyView installs its empty view on it.
        commodityVideoAdapter = new SpecialAttentionAdapter(list);
        initEmptyView();
        rvSpecialAttention.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        rvSpecialAttention.setHasFixedSize(true);
        rvSpecialAttention.setAdapter(commodityVideoAdapter);

        commodityVideoAdapter.setOnItemClickListener((adapter, view, position) -> { //跳转到对应的视频链接
            Intent intentVideo = new Intent(mController.getActivity(), VideoDetailActivity.class);
            intentVideo.putExtra("video_bean", list.get(position));
            intentVideo.putExtra("dy_bean", dyBean);
            mController.startActivity(intentVideo);
        });

        commodityVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_video_attention_status: //关注
                    VideoKeepBean bean = list.get(position);
                    // Passes the account currently held. The reply updates the row holding this
                    // same video.
                    mController.setVideoKeep(dyBean, bean);
                    break;
                case R.id.tv_video_copy_link: //复制链接
                    CommonUtils.copy2cliped(list.get(position).getShare_url());
                    showMessage("已复制链接~");
                    break;
                default:
                    break;
            }
        });

        // Pull to refresh reloads the account this view holds, which may be null. Load more is
        // turned off below.
        refreshSpecial.setOnRefreshListener(refreshLayout -> {
            mController.getAttentionVideo(dyBean);
        });
        refreshSpecial.setEnableAutoLoadMore(false);
        refreshSpecial.setEnableLoadMore(false);

    }

    private void initEmptyView() {
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        emptyDataTitle = emptyView.findViewById(R.id.tv_empty_data);
        emptyTitle = emptyView.findViewById(R.id.tv_empty);
        Button btnEmptyBuyVip = emptyView.findViewById(R.id.bt_buy_vip);
        Button btnReClick = emptyView.findViewById(R.id.bt_reClick);
        iv_empty.setImageResource(R.mipmap.vest_no_attention_src);
        // Both buttons in the empty view are hidden, so it shows only the icon and text. The bound
        // reClick and btBuyVip in the panel remain in use.
        btnReClick.setVisibility(View.GONE);
        btnEmptyBuyVip.setVisibility(View.GONE);
        commodityVideoAdapter.setEmptyView(emptyView);

        reClick.setOnClickListener(view -> {
            if (!UserUtils.isLogin()) {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                return;
            }
            // The button's label picks the action. With the binding label it opens
            // MyAttentionActivity; with any other label it calls WebViewActivity.inviteInvitation.
            if ("去绑定抖音".contentEquals(reClick.getText())) {
                mController.startActivity(new Intent(mController.getActivity(), MyAttentionActivity.class));
            } else { //获得监控卡
                WebViewActivity.inviteInvitation();
            }
        });

        btBuyVip.setOnClickListener(view -> {
            if (!UserUtils.isLogin()) {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                return;
            }
            VipActivity.jumpTo2Me();
        });
    }

    @OnClick(R.id.tv_screen_attention)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_attention: //绑定抖音账号
                Intent intent = new Intent(mController.getActivity(), AccountManagerActivity.class);
                // The current account, which may be null, is sent as tagId along with the two type
                // extras.
                intent.putExtra("accountType", 1);
                intent.putExtra("dyType", 1);
                intent.putExtra("tagId", dyBean);
                mController.getActivity().startActivity(intent);
                break;
        }
    }

    public void isKeep(boolean isKeep, VideoKeepBean bean) {
        // The row is found with indexOf, so this relies on VideoKeepBean's equals. If a refresh
        // has replaced the list in the meantime and no equal bean remains, no row changes, but the
        // event with the current account is still posted.
        int index = list.indexOf(bean);
        if (index >= 0) {
            list.get(index).setKeep(isKeep);
            commodityVideoAdapter.notifyItemChanged(index);
        }
        EventBus.getDefault().post(dyBean, "event_video_refresh");
    }

    public void setDyName(DouYinScreenBean dyBean) {
        // The account is stored even when it is null, but the name text changes only for a
        // non-null account, so after logout the old nickname stays on screen.
        this.dyBean = dyBean;
        if (specialName.getVisibility() == View.GONE) {
            specialName.setVisibility(View.VISIBLE);
        }
        if (dyBean != null)
            this.specialName.setText(dyBean.getNickname());
    }

    public void setAttentionVideo(List<VideoKeepBean> video, DouYinScreenBean dyBean) {
        // Undoes what setErrorStatus and setExceptionStatus changed: the buy button is hidden, the
        // empty-view subtitle is shown and its title is restored. An empty result therefore shows
        // the normal no-data message.
        btBuyVip.setVisibility(View.GONE);
        emptyDataTitle.setVisibility(View.VISIBLE);
        emptyTitle.setText("赶紧添加自己想要的吧！");
        refreshSpecial.finishRefresh();
        visibleEmptyView();
        this.dyBean = dyBean;
        // Clearing and refilling the field before replaceData keeps it in the same order as the
        // rows, which the position-based click handlers need.
        list.clear();
        list.addAll(video);
        commodityVideoAdapter.replaceData(list);
    }

    private void visibleEmptyView() {
        // Shows the list layout by hiding the panel and showing the header and refresh layout.
        // Each change is made only when it is needed.
        if (specialMonitor.getVisibility() != View.GONE) {
            specialMonitor.setVisibility(View.GONE);
        }
        if (specialHead.getVisibility() != View.VISIBLE) {
            specialHead.setVisibility(View.VISIBLE);
        }
        if (refreshSpecial.getVisibility() != View.VISIBLE) {
            refreshSpecial.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the list layout but switches the empty view to an error message with its subtitle
     * hidden. The next setAttentionVideo undoes this.
     */
    public void setExceptionStatus() {
        btBuyVip.setVisibility(View.GONE);
        refreshSpecial.finishRefresh();
        visibleEmptyView();
        emptyDataTitle.setVisibility(View.GONE);
        emptyTitle.setText("数据异常，请稍后重试！");
    }

    public void setErrorStatus() {
        refreshSpecial.finishRefresh();
        // The buy button appears only for users who are not VIP, and the panel offers the
        // monitor-card action through reClick.
        btBuyVip.setVisibility(UserUtils.isVip() ? View.GONE : View.VISIBLE);
        setNegativeStatus();
        emptyErrorIcon.setImageResource(R.mipmap.no_commodity);
        emptyData.setVisibility(View.VISIBLE);
        emptyContent.setText("参与分享好友活动可免费获得监控卡，实时监控数据。VIP用户可直接监控数据！");
        reClick.setText("获得监控卡");
    }

    public void setUnBindDy() {

        btBuyVip.setVisibility(View.GONE);
        refreshSpecial.finishRefresh();
        // In this state the panel has no retry button and shows a plain no-data message. The
        // header with the account name is hidden along with the list.
        setNegativeStatus();
        emptyErrorIcon.setImageResource(R.mipmap.vest_no_attention_src);
        emptyData.setVisibility(View.GONE);
        emptyContent.setText("暂无数据\n赶紧添加自己想要的吧！");
        reClick.setVisibility(View.GONE);
    }

    private void setNegativeStatus() {
        // The reverse of visibleEmptyView: the panel is shown and the header and list are hidden.
        if (specialMonitor.getVisibility() == View.GONE) {
            specialMonitor.setVisibility(View.VISIBLE);
        }
        if (specialHead.getVisibility() == View.VISIBLE) {
            specialHead.setVisibility(View.GONE);
        }
        if (refreshSpecial.getVisibility() == View.VISIBLE) {
            refreshSpecial.setVisibility(View.GONE);
        }
    }

    /**
     * 同步列表中对应视频的关注状态
     *
     * @param videoKeepBean
     */
    public void setItemStatus(VideoKeepBean videoKeepBean) {
        // A null argument, as passed on logout, finds no row when the list holds no null, so the
        // method returns. A found row takes the given keep state, and only that row is redrawn.
        int position = list.indexOf(videoKeepBean);
        if (position < 0) {
            return;
        }
        list.get(position).setKeep(videoKeepBean.isKeep());
        commodityVideoAdapter.notifyItemChanged(position);
    }

    public void judgeRefresh(DouYinScreenBean dyBean) {
        // Matching is by the displayed nickname, not by id, so two accounts with the same nickname
        // both pass. A null nickname never matches.
        if (specialName.getText().toString().equals(dyBean.getNickname())) {
            mController.getAttentionVideo(dyBean);
        }
    }
}
