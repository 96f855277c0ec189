/*
 * Shows a paged list of videos for the account held in the controller's currentDyBean. initView
 * connects the adapter, row clicks and the refresh and load-more gestures; both gestures call the
 * controller's getDyVideoList. The controller then calls setVideoList, setExceptionStatus or
 * setUnBindDy, and each of these decides which of two panels is visible: the header plus list, or
 * the videoMonitor panel. Keep toggles start in the controller's setVideoKeep, and setItemStatus
 * or isKeep write the new flag back into a row. Click handlers read rows from the list field by
 * adapter position, so that field has to stay in step with what the adapter shows.
 */
package com.mitezo.classes.page.main.data.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.main.data.video_detail.VideoDetailActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class VideoDataView extends BaseFragmentView<VideoDataFragment> {
    @BindView(R.id.rl_screen_video_head)
    RelativeLayout screenVideoHead;
    @BindView(R.id.refresh_video)
    SmartRefreshLayout refreshVideo;
    @BindView(R.id.rv_video_data)
    RecyclerView rvVideo;
    @BindView(R.id.tv_video_user_name)
    TextView videoUserName;
    @BindView(R.id.fl_video_monitor)
    FrameLayout videoMonitor;
    @BindView(R.id.iv_empty)
    ImageView emptyIcon;
    @BindView(R.id.tv_empty_data)
    TextView emptyData;
    @BindView(R.id.tv_empty)
    TextView emptyContent;
    @BindView(R.id.bt_reClick)
    Button reClick;
    @BindView(R.id.bt_buy_vip)
    Button mBtBuyVip;
    private CommodityVideoAdapter commodityVideoAdapter;
    /**
     * Rows read by the item and child click handlers. Each change to this list is followed by an
     * adapter notify or replaceData call.
     */
    private List<VideoBean.VideoListBean> list = new ArrayList<>();
    /**
     * These views belong to the inflated empty view, not to the fragment-layout views bound as
     * emptyContent and emptyData. setVideoList and setExceptionStatus rewrite them.
     */
    private TextView emptyText, emptyDataTitle;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_data, container, false);
    }

    @Override
    protected void initView() {
        // The adapter must exist before initEmptyView runs, because that method attaches its empty
        // view to it.
        commodityVideoAdapter = new CommodityVideoAdapter(list);
        initEmptyView();
        rvVideo.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(commodityVideoAdapter);
        // Opens the detail screen with the tapped row as "video_bean" and the current account as
        // "dy_bean".
        commodityVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mController.getActivity(), VideoDetailActivity.class);
            intent.putExtra("video_bean", list.get(position));
            intent.putExtra("dy_bean", mController.currentDyBean);
            mController.startActivity(intent);
        });
        commodityVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Copies the row's share URL to the system clipboard, then confirms through
                // showMessage.
                case R.id.tv_video_copy_link:
                    ClipboardManager cmb = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", list.get(position).getShare_url()));
                    showMessage("已复制链接~");
                    break;
                // Only hands the keep toggle to the controller along with the current account; the
                // row itself is not changed here.
                case R.id.tv_video_attention_status:
                    VideoBean.VideoListBean listBean = list.get(position);
                    mController.setVideoKeep(mController.currentDyBean, listBean);
                    break;
                default:
                    break;
            }
        });

        // A refresh sets the controller's cursor to 0 before fetching, so the first page is
        // requested again. Load-more leaves the cursor as it is.
        refreshVideo.setOnRefreshListener(refreshLayout -> {
            mController.cursor = 0;
            mController.getDyVideoList(mController.currentDyBean);
        });
        refreshVideo.setOnLoadMoreListener(refreshLayout -> {
            mController.getDyVideoList(mController.currentDyBean);
        });
    }

    /**
     * Builds the adapter's empty view and hides that view's own two buttons. The listeners set
     * below go on reClick and mBtBuyVip, which come from the fragment layout rather than from this
     * empty view.
     */
    private void initEmptyView() {
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyDataTitle = emptyView.findViewById(R.id.tv_empty_data);
        Button btReClick = emptyView.findViewById(R.id.bt_reClick);
        Button btBuyVip = emptyView.findViewById(R.id.bt_buy_vip);
        imageView.setImageResource(R.mipmap.vest_no_attention_src);
        emptyText.setText("赶紧添加自己想要的吧");
        btReClick.setVisibility(View.GONE);
        btBuyVip.setVisibility(View.GONE);
        commodityVideoAdapter.setEmptyView(emptyView);
        // Logged-out users are sent to login. Logged-in users go to MyAttentionActivity when the
        // button shows the label that setUnBindDy writes; with any other label they go to
        // WebViewActivity.inviteInvitation.
        reClick.setOnClickListener(v -> {
            if (UserUtils.isLogin()) {
                if ("去绑定抖音".contentEquals(reClick.getText())) {
                    mController.startActivity(new Intent(mController.getActivity(), MyAttentionActivity.class));
                } else {
                    WebViewActivity.inviteInvitation();
                }
            } else {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
            }
        });
        // Logged-in users go to VipActivity.jumpTo2Me; everyone else goes to the login screen.
        mBtBuyVip.setOnClickListener(v -> {
            if (UserUtils.isLogin()) {
                VipActivity.jumpTo2Me();
            } else {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
            }
        });
    }

    @OnClick({R.id.tv_video_user_name, R.id.tv_screen_video})
    public void onViewClicked(View view) {
        // Only tv_screen_video has a case, so a tap on the user name reaches default and does
        // nothing. The account manager is opened with accountType 1, dyType 0 and currentDyBean
        // under "tagId".
        switch (view.getId()) {
            case R.id.tv_screen_video:
                Intent intent = new Intent(mController.getActivity(), AccountManagerActivity.class);
                intent.putExtra("accountType", 1);
                intent.putExtra("dyType", 0);
                intent.putExtra("tagId", mController.currentDyBean);
                mController.getActivity().startActivity(intent);
                break;
            default:
        }
    }

    public void setDyName(DouYinScreenBean bean) {
        // The check is on the controller's current account, not on the bean argument. When there
        // is no current account the label is left unchanged.
        if (mController.currentDyBean != null) {
            videoUserName.setText(bean.getNickname());
        }
    }

    public void setVideoList(boolean isLoadMore, boolean hasMore, List<VideoBean.VideoListBean> newData) {
        // Resets the empty view's title and text, stops the refresh spinner and shows the list
        // panel whatever the input is.
        mBtBuyVip.setVisibility(View.GONE);
        emptyDataTitle.setVisibility(View.VISIBLE);
        emptyText.setText("赶紧添加自己想要的吧！");
        refreshVideo.finishRefresh();
        visibleEmptyView();
        // With isLoadMore true, newData is appended and the load-more spinner stops. With
        // isLoadMore false, the list is cleared, refilled and newData is passed to replaceData.
        if (isLoadMore) {
            refreshVideo.finishLoadMore();
            this.list.addAll(newData);
            commodityVideoAdapter.notifyDataSetChanged();
        } else {
            this.list.clear();
            this.list.addAll(newData);
            commodityVideoAdapter.replaceData(newData);
        }
        // When hasMore is false the footer is marked as having no more data.
        if (!hasMore) {
            refreshVideo.finishLoadMoreWithNoMoreData();
        }
    }

    //可见底部视频列表
    private void visibleEmptyView() {
        // Hides the videoMonitor panel and shows the header and list. Each visibility is changed
        // only when it differs from the target state.
        if (videoMonitor.getVisibility() != View.GONE) videoMonitor.setVisibility(View.GONE);
        if (screenVideoHead.getVisibility() != View.VISIBLE)
            screenVideoHead.setVisibility(View.VISIBLE);
        if (refreshVideo.getVisibility() != View.VISIBLE)
            refreshVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Stops both spinners, empties the list and notifies the adapter. The empty view then shows an
     * error text, with its title hidden.
     */
    public void setExceptionStatus() {
        refreshVideo.finishRefresh();
        refreshVideo.finishLoadMore();
        mBtBuyVip.setVisibility(View.GONE);
        visibleEmptyView();
        list.clear();
        commodityVideoAdapter.notifyDataSetChanged();
        emptyDataTitle.setVisibility(View.GONE);
        emptyText.setText("数据异常，请稍后重试！");
    }

    /**
     * Does the reverse of visibleEmptyView: shows videoMonitor, hides the header and list, and
     * fills the panel. The reClick label set here is the text the reClick listener checks for.
     */
    public void setUnBindDy() {
        refreshVideo.finishRefresh();
        refreshVideo.finishLoadMore();
        mBtBuyVip.setVisibility(View.GONE);
        if (videoMonitor.getVisibility() == View.GONE)
            videoMonitor.setVisibility(View.VISIBLE);
        if (screenVideoHead.getVisibility() != View.GONE)
            screenVideoHead.setVisibility(View.GONE);
        if (refreshVideo.getVisibility() != View.GONE)
            refreshVideo.setVisibility(View.GONE);
        emptyIcon.setImageResource(R.mipmap.vest_no_bind_dy_bg);
        emptyData.setVisibility(View.GONE);
        emptyContent.setText("还未绑定抖音号，无法查看数据");
        reClick.setText("去绑定抖音");
    }

    /**
     * Copies the keep flag onto every row whose awemeId matches, then refreshes the last match.
     * When nothing matches, modifyItem is still the argument, so the index is that bean's own
     * position in the list, or -1 if it is absent.
     */
    public void setItemStatus(VideoBean.VideoListBean listBean) {
        VideoBean.VideoListBean modifyItem = listBean;
        for (VideoBean.VideoListBean bean : list) {
            if (bean.getAwemeId() == listBean.getAwemeId()) {
                bean.setKeep(listBean.isKeep());
                modifyItem = bean;
            }
        }
        int index = list.indexOf(modifyItem);
        commodityVideoAdapter.notifyItemChanged(index);
    }

    /**
     * Updates the row that still holds the given video, if any. The posted event carries the
     * current account under the tag "event_video_special".
     */
    public void isKeep(boolean isKeep, VideoBean.VideoListBean item) {
        int index = list.indexOf(item);
        // When indexOf returns -1, the row update is skipped, but the event below is still posted.
        if (index >= 0) {
            list.get(index).setKeep(isKeep);
            commodityVideoAdapter.notifyItemChanged(index);
        }
        EventBus.getDefault().post(mController.currentDyBean, "event_video_special");
    }

    public void clearListData() {
        // Clears the adapter's own data, and does nothing if initView has not yet created the
        // adapter.
        if (commodityVideoAdapter != null) {
            commodityVideoAdapter.getData().clear();
            commodityVideoAdapter.notifyDataSetChanged();
        }
    }
}
