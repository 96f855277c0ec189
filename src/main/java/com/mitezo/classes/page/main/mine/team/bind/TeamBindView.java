/*
 * Holds the team-binding screen's views and decides which of three panels is visible: the
 * invitation-code entry panel, the pending-application panel, or the bound-team panel. onCreated
 * wires the code panel to the controller's search, the unbind button to a confirmation dialog, and
 * a top-bar button that opens the group VIP page. setData chooses the panel from the user's
 * group-bind state, while showEnterDialog and showWait continue the flow from search to pending
 * application.
 */
package com.mitezo.classes.page.main.mine.team.bind;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.BindFromUser;
import com.mitezo.classes.entity.GroupInfo;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class TeamBindView extends BaseView<TeamBindActivity> {

    @BindView(R.id.app_bar)
    QMUITopBarLayout appBar;
    @BindView(R.id.view_unbind)
    BindTeamContentView unBindView;
    @BindView(R.id.ll_binding)
    LinearLayout bindingView;
    @BindView(R.id.rl_bound)
    RelativeLayout boundView;
    @BindView(R.id.tv_team_id)
    TextView teamId;
    @BindView(R.id.tv_group_name)
    TextView groupName;
    @BindView(R.id.tv_player_name)
    TextView playerName;
    @BindView(R.id.text_info)
    TextView text_info;
    @BindView(R.id.iv_group_avatar)
    ImageView groupAvatar;
    @BindView(R.id.iv_group_avatar_right)
    ImageView groupAvatarRight;
    @BindView(R.id.bt_unbind)
    View bt_unbind;

    @Override
    public int setContentLayout() {
        return R.layout.activity_bind_team;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        appBar.setTitle("团队绑定");
        // Loading is shown here and hidden by whichever search callback runs in TeamBindActivity.
        unBindView.setOnBindSubmission(groupCode -> {
            showLoading();
            mController.doSubmission(groupCode);
        });
        // The dialog's confirm listener calls unBindGroup; title, text and button labels are
        // filled in before show is called.
        bt_unbind.setOnClickListener(v -> {
            AlertDialog dialog = AlertDialogUtils.showDialogCancelWarning(mController,
                    (dialog1, which) -> {
                        mController.unBindGroup();
                    }
            );
            TextView title = (TextView) dialog.findViewById(R.id.tv_alert_title);
            TextView context = (TextView) dialog.findViewById(R.id.tv_alert_content);
            title.setText("确定解绑");
            context.setText("解绑后将无法查看团队其他成员关注的抖音账号数据,同时团队无法查看您关注的抖音账号数据");
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_alert_cancel);
            Button okButton = (Button) dialog.findViewById(R.id.btn_alert_ok);
            cancelButton.setText("取消");
            okButton.setText("确定");
            dialog.show();
        });
        // The button is added to the right of the top bar, vertically centered, with its 16dp
        // right margin converted to pixels for the current screen density.
        View team_right_top_button_layout = View.inflate(mController, R.layout.team_right_top_button_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = QMUIDisplayHelper.dp2px(mController, 16);
        appBar.addRightView(team_right_top_button_layout, R.id.icon, layoutParams);
        team_right_top_button_layout.setOnClickListener(v -> {
            // Opens the group VIP page and closes this screen.
            VipActivity.jumpGroupVip();
            mController.finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when the field is no longer set.
        if (unBindView != null) {
            unBindView.unBind();
        }
    }

    /**
     * Does nothing for a null user or null inner user; otherwise exactly one of three panels is
     * shown for getGroupBind values 0, 1 and 2.
     */
    public void setData(UserBean userBean) {
        if (userBean == null || userBean.getUser() == null) {
            return;
        }
        // A VIP level of 3 returns before any panel is changed.
        if (userBean.getUser().getVipLevel() == 3) {
            return;
        }
        // Each branch sets all three panels' visibility, so the result does not depend on earlier
        // state; for example a value of 2 makes only bindingView visible. Values other than 0, 1
        // and 2 leave the panels unchanged.
        if (userBean.getBind().getGroupBind() == 1) {
            BindFromUser bind = userBean.getBind();
            boundView.setVisibility(bind.getGroupBind() == 1 ? View.VISIBLE : View.GONE);
            bindingView.setVisibility(bind.getGroupBind() == 2 ? View.VISIBLE : View.GONE);
            unBindView.setVisibility(bind.getGroupBind() == 0 ? View.VISIBLE : View.GONE);
            teamId.setText("已绑定团队" + bind.getGroupId());
            groupName.setText(bind.getGroupName());
            playerName.setText(userBean.getUser().getUserName());
            // Both images are loaded circle-cropped: the user's profile picture on the left and
            // the group avatar on the right.
            ImageUtils.getDefaultImageLoader()
                    .load(userBean.getUser().getUserProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(groupAvatar);
            ImageUtils.getDefaultImageLoader()
                    .load(bind.getGroupAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(groupAvatarRight);
        } else if (userBean.getBind().getGroupBind() == 2) {
            BindFromUser bind = userBean.getBind();
            boundView.setVisibility(bind.getGroupBind() == 1 ? View.VISIBLE : View.GONE);
            bindingView.setVisibility(bind.getGroupBind() == 2 ? View.VISIBLE : View.GONE);
            unBindView.setVisibility(bind.getGroupBind() == 0 ? View.VISIBLE : View.GONE);
            // The group id is inserted as HTML in dark gray inside the pending message.
            text_info.setText(Html.fromHtml("加入团队" + "<font color=\"#2E2E2E\">" + bind.getGroupId() + "</font>" + "申请中，请在4小时内及时联系团长 超时请重新提交"));
        } else if (userBean.getBind().getGroupBind() == 0) {
            BindFromUser bind = userBean.getBind();
            boundView.setVisibility(bind.getGroupBind() == 1 ? View.VISIBLE : View.GONE);
            bindingView.setVisibility(bind.getGroupBind() == 2 ? View.VISIBLE : View.GONE);
            unBindView.setVisibility(bind.getGroupBind() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first listener only dismisses the dialog; the second dismisses it and applies with the
     * group id returned by the search, not the typed code.
     */
    public void showEnterDialog(GroupInfo groupInfo) {
        AlertDialogUtils.showDialogBindingGroup(mController, groupInfo.getGroupAvatar(),
                groupInfo.getGroupName(), groupInfo.getGroupId(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mController.doRequest(groupInfo.getGroupId());
                    }
                });
    }

    /**
     * Swaps the entry panel for the pending panel; boundView is left as it was.
     */
    public void showWait(String groupCode) {
        unBindView.setVisibility(View.GONE);
        bindingView.setVisibility(View.VISIBLE);
    }
}
