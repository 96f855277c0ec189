/*
 * Renders the "mine" tab with ButterKnife-bound views and routes its taps; MineFragment is its
 * controller (mController). setData is the main render: it takes a UserBean or null. It shows the
 * logged-in layout only when the bean is non-null and UserUtils.isLogin() is true, and otherwise
 * resets the avatar, VIP texts and badges to their logged-out state. Team-management visibility
 * depends on both the user's bind data and mSettingBean, which starts from the memory cache filled
 * by MineFragment and is later replaced through setSettingBean. Taps that need an account open the
 * login screen when no user is logged in.
 */
package com.mitezo.classes.page.main.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.BindFromUser;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.mine.about.AboutUsActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.main.mine.attention.MyDyAttentionActivity;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.main.mine.message.MessageActivity;
import com.mitezo.classes.page.main.mine.taobao.BindTaoBaoActivity;
import com.mitezo.classes.page.main.mine.team.bind.TeamBindActivity;
import com.mitezo.classes.page.main.mine.team.manage.TeamManageListActivity;
import com.mitezo.classes.page.main.question.myqst.MyQuestionActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.stx.xhb.xbanner.XBanner;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.List;

public class MineView extends BaseFragmentView<MineFragment> {

    @BindView(R.id.xb_banner)
    XBanner banner;

    @BindView(R.id.tv_login_out)
    TextView login;

    @BindView(R.id.tv_bound)
    TextView tvBound;

    @BindView(R.id.iv_user_cover)
    ImageView userCover;

    @BindView(R.id.iv_user_type)
    ImageView userType;

    @BindView(R.id.iv_unread_message)
    ImageView unReadMessage;

    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;

    @BindView(R.id.tv_user_name)
    TextView userName;


    @BindView(R.id.tv_team_management)
    TextView tvTeamManage;

    @BindView(R.id.tv_team_management_level)
    TextView teamManagementLevel;

    @BindView(R.id.tv_bound_tao_bao)
    TextView tvBoundTaoBao;

    @BindView(R.id.tv_my_qst_unread_num)
    TextView tvUnreadNum;

    @BindView(R.id.tv_user_vip_time)
    TextView tvUserVipTime;

    @BindView(R.id.tv_update_vip)
    TextView tvGoStartVip;

    @BindView(R.id.tv_contact_teacher)
    TextView tvContactTeacher;

    @BindView(R.id.tv_copy_id)
    TextView tvCopyId;

    @BindView(R.id.tv_teacher_arrow)
    TextView tvTeacherArrow;


    /**
     * Settings used only to decide whether team-management rows show; null counts as group status
     * other than 1.
     */
    private SettingBean mSettingBean;
    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false so the inflated tree is returned unattached and container only
        // supplies layout params.
        return inflater.inflate(R.layout.fragment_mine_layout_factory, container, false);
    }


    @Override
    protected void initView() {
        // Null on first use if MineFragment has not yet cached a settings response; setData copes
        // with a null value.
        mSettingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        initBanner();
    }

    private void initBanner() {
        // Each banner model is cast to BannerBean, which holds because setBannerData hands XBanner
        // a List<BannerBean>; corners are rounded by 5dp converted to pixels for the current
        // screen density.
        banner.loadImage((XBanner.XBannerAdapter) (banner1, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            BannerBean bannerBean = (BannerBean) model;
            ImageUtils.getDefaultImageLoader().load(bannerBean.getBannerImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mController.getContext(), 5))))
                    .into(imageView);
        });
        // The tap hands the banner's jump type, link and Android URL to CommonUtils.bannerTurn,
        // which decides where to go.
        banner.setOnItemClickListener((XBanner.OnItemClickListener) (banner1, model, view, position) -> {
            BannerBean bannerBean = (BannerBean) model;
            CommonUtils.bannerTurn(mController.getContext(),
                    bannerBean.getBannerJumpType(),
                    bannerBean.getBannerLink(),
                    bannerBean.getAndroidUrl());
        });
    }



    @OnClick({ R.id.tv_about_us, R.id.iv_message, R.id.tv_bound, R.id.tv_bind_dou_yin, R.id.iv_user_cover,
            2131231746, R.id.tv_copy_id, R.id.iv_user_type, R.id.tv_info, 2131231742,
            R.id.tv_team_management, R.id.tv_team_management_level, R.id.tv_my_attention,
            R.id.tv_bind_tao_bao, R.id.tv_bound_tao_bao, R.id.tv_contact_teacher,
            R.id.tv_source_talk, R.id.tv_login_out, R.id.tv_my_qst})
    public void onViewClicked(View view) {
        // A view id listed in @OnClick but with no case below falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_about_us:
                mController.startActivity(new Intent(mController.getContext(), AboutUsActivity.class));

                break;
            case R.id.tv_bind_dou_yin:
            // Both Douyin entries lead to MyAttentionActivity; the early return has the same
            // effect as the break in the other cases.
            case R.id.tv_bound:
                if (!UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), LoginActivity.class));

                    return;
                }
                mController.startActivity(new Intent(mController.getContext(), MyAttentionActivity.class));
                break;
            case R.id.tv_bind_tao_bao:
            case R.id.tv_bound_tao_bao:
                // Only the Taobao entries use the double-tap guard; the unbraced if wraps the
                // whole if/else, so a tap caught by isDoubleClick opens neither screen.
                if (!CommonUtils.isDoubleClick())
                    if (UserUtils.isLogin()) {
                        mController.startActivity(new Intent(mController.getContext(), BindTaoBaoActivity.class));
                    } else {
                        mController.goToLogin();
                    }
                break;
            case R.id.iv_message:
                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), MessageActivity.class));
                } else {
                    mController.goToLogin();
                }
                break;
            case R.id.tv_my_attention:

                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), MyDyAttentionActivity.class));
                } else {
                    mController.goToLogin();
                }


                break;
            // Every part of the profile header goes to the same place: user info when logged in,
            // login otherwise.
            case R.id.iv_user_cover:
            case R.id.tv_info:
            case R.id.tv_user_name:
            case R.id.tv_user_vip_time:
            case R.id.iv_user_type:
                if (UserUtils.isLogin()) {
                    mController.goToUserInfo();
                } else {
                    mController.goToLogin();
                }

                break;
            case R.id.tv_my_qst:
                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), MyQuestionActivity.class));
                } else {
                    mController.goToLogin();
                }
                break;
            case R.id.tv_team_management:
            case R.id.tv_team_management_level:
                if (UserUtils.isLogin()) {
                    UserBean bean = UserUtils.getUserBean();
                    // VIP level 3 or group status -1 opens the team list; anything else opens the
                    // bind page. For example, level 2 with status 0 opens TeamBindActivity, while
                    // level 1 with status -1 opens TeamManageListActivity.
                    if (bean.getUser().getVipLevel() == 3 || bean.getBind().getGroupStatus() == -1)
                        mController.startActivity(new Intent(mController.getContext(), TeamManageListActivity.class));
                    else
                        mController.startActivity(new Intent(mController.getContext(), TeamBindActivity.class));

                } else {
                    mController.goToLogin();
                }
                break;
            case R.id.tv_update_vip:
                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), VipActivity.class));
                } else {
                    mController.goToLogin();
                }

                break;
            case R.id.tv_source_talk:
                // Both customer entries open WeChatCustomerActivity and differ only in the "page"
                // extra: 1 here and 2 for the teacher entry below.
                Intent talk = new Intent(mController.getContext(), WeChatCustomerActivity.class);
                talk.putExtra("page", 1);
                mController.startActivity(talk);
                break;
            case R.id.tv_copy_id:
                // Reads the id from UserUtils rather than from a bean; the copy button is shown
                // only in setData's logged-in branch.
                CommonUtils.copy2cliped(UserUtils.getUserBean().getUser().getUserId());
                showMessage("已复制id到粘贴板");
                break;
            case R.id.tv_contact_teacher:
                // Writing false before opening means the next isShowContactTeacher(true) call
                // draws the arrow without the red dot.
                SPUtils.putBooleanValue("sp_mine_teacher", false);
                Intent contactIntent =new Intent(mController.getContext(), WeChatCustomerActivity.class);
                contactIntent.putExtra("page", 2);
                mController.startActivity(contactIntent);


                break;
            case R.id.tv_login_out:
                // Logging out happens only through the dialog's confirm callback, never directly
                // on tap.
                AlertDialogUtils.showDialogLogout(mController.getContext(), "确定退出登录吗？", (dialog, which) -> {
                    mController.outLogin();
                });
                break;
        }
    }


    /**
     * Callable with null or with a stale bean; both cases render as logged out unless UserUtils
     * also reports a login.
     */
    public void setData(UserBean bean) {
        if (null != bean && UserUtils.isLogin()) {
            ImageUtils.getDefaultImageLoader()
                    .load(bean.getUser().getUserProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(mController.getResources().getDrawable(R.mipmap.vest_login))
                    .into(userCover);
            // VIP status comes from UserUtils.isVip(), not from the bean. A level outside 1–3
            // leaves drawable null, so the badge stays visible but shows no image.
            if (UserUtils.isVip()) {
                userType.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                switch (bean.getUser().getVipLevel()) {
                    case 1:
                        drawable = mController.getResources().getDrawable(R.mipmap.vip1);
                        break;
                    case 2:
                        drawable = mController.getResources().getDrawable(R.mipmap.vip2);
                        break;
                    case 3:
                        drawable = mController.getResources().getDrawable(R.mipmap.vip3);
                        break;
                    default:
                        break;
                }
                userType.setImageDrawable(drawable);
                tvVipDesc.setText(String.format("有效期至%s", bean.getUser().getVipDate()));
                tvGoStartVip.setText("立即续费");
                // VIP users get the contact-teacher row; the non-VIP and logged-out branches hide
                // it.
                isShowContactTeacher(true);
            } else {
                userType.setVisibility(View.GONE);
                tvVipDesc.setText("开通会员 专享特权");
                tvGoStartVip.setText("立即开通");
                isShowContactTeacher(false);

            }
            tvCopyId.setVisibility(View.VISIBLE);
            // The ID line takes the id from UserUtils.getUserBean() rather than from the bean
            // passed in.
            tvUserVipTime.setText(String.format("ID:%s", UserUtils.getUserBean().getUser().getUserId()));
            tvUnreadNum.setText(String.valueOf(bean.getUnreadQuestion()));
            // The badge is hidden at zero. An unread count of 3 shows "3"; a count of 0 is set as
            // text but not displayed.
            tvUnreadNum.setVisibility(bean.getUnreadQuestion() == 0 ? View.GONE : View.VISIBLE);


        } else {
            tvUnreadNum.setVisibility(View.GONE);
            tvCopyId.setVisibility(View.GONE);
            userCover.setImageResource(R.mipmap.vest_login);
            userType.setVisibility(View.GONE);
            tvUserVipTime.setText("登录查看会员状态");
            tvVipDesc.setText("开通会员 专享特权");
            tvGoStartVip.setText("立即开通");
            isShowContactTeacher(false);
        }
        // Uses the same login test as the branch above, falling back to the un_login string
        // resource.
        userName.setText(null != bean && UserUtils.isLogin() ? bean.getUser().getUserName() : mController.getResources().getString(R.string.un_login));
        // The team rows are hidden first and shown again only when settings group status is 1 or
        // the bind's groupBind is non-zero.
        isShowTeamManager(false);
        // A stored user may have no bind data; it then counts as no bind.
        BindFromUser bind = null != bean ? bean.getBind() : null;
        if ((null != mSettingBean && mSettingBean.getGroupStatus() == 1) || (null != bind && bind.getGroupBind() != 0)) {
            isShowTeamManager(true);
            // User group status 0, 1 and 2 map to the unbound, leader and member labels. Any other
            // value, or a null bean, leaves the label empty while the rows stay visible.
            if (null != bean && bean.getUser().getUserGroupStatus() == 0) {
                teamManagementLevel.setText("未绑定");
                teamManagementLevel.setTextColor(mController.getResources().getColor(R.color.color_f7474a));
            } else if (null != bean && bean.getUser().getUserGroupStatus() == 1) {
                teamManagementLevel.setText("团长");
                teamManagementLevel.setTextColor(mController.getResources().getColor(R.color.color_999999));
            } else if (null != bean && bean.getUser().getUserGroupStatus() == 2) {
                teamManagementLevel.setText("团员");
                teamManagementLevel.setTextColor(mController.getResources().getColor(R.color.color_f7474a));
            } else {
                teamManagementLevel.setText("");
            }
        }

        // The Douyin and Taobao labels follow the same rule: 0 is unbound in red, 1 is bound in
        // grey, and any other value or missing bind data clears the text.
        if (null != bind && bind.getDouyinBind() == 0) {
            tvBound.setText("未绑定");
            tvBound.setTextColor(mController.getResources().getColor(R.color.color_f7474a));
        } else if (null != bind && bind.getDouyinBind() == 1) {

            tvBound.setText("已绑定");
            tvBound.setTextColor(mController.getResources().getColor(R.color.color_999999));
        } else {
            tvBound.setText("");
        }
        if (null != bind && bind.getTaobaoBind() == 0) {
            tvBoundTaoBao.setText("未绑定");
            tvBoundTaoBao.setTextColor(mController.getResources().getColor(R.color.color_f7474a));
        } else if (null != bind && bind.getTaobaoBind() == 1) {
            tvBoundTaoBao.setText("已绑定");
            tvBoundTaoBao.setTextColor(mController.getResources().getColor(R.color.color_999999));
        } else {
            tvBoundTaoBao.setText("");
        }
        // INVISIBLE rather than GONE, so the message icon's dot keeps its space when hidden.
        unReadMessage.setVisibility(null != bean && bean.getMsgStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The logout entry depends only on UserUtils.isLogin(), not on whether a bean was passed.
        login.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    /**
     * Title and level label always change visibility together.
     */
    private void isShowTeamManager(boolean show) {
        tvTeamManage.setVisibility(show ? View.VISIBLE : View.GONE);
        teamManagementLevel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the contact-teacher row and its arrow together; when shown, it rebuilds the
     * arrow's compound drawables each time.
     */
    private void isShowContactTeacher(boolean show) {
        tvContactTeacher.setVisibility(show ? View.VISIBLE : View.GONE);
        tvTeacherArrow.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {

            // The red dot stays until the teacher entry has been opened once
            Boolean isTeacher = SPUtils.getBooleanValue("sp_mine_teacher", true);
            Drawable rightDraw = ContextCompat.getDrawable(mController.getContext(), R.mipmap.arrow_right);
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, does not size the drawables itself.
            rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());

            Drawable redDraw = ContextCompat.getDrawable(mController.getContext(), R.drawable.shape_ff3233_6_round);
            redDraw.setBounds(0, 0, redDraw.getMinimumWidth(), redDraw.getMinimumHeight());

            // The left slot holds the red dot or nothing, and the right slot always holds the
            // arrow.
            tvTeacherArrow.setCompoundDrawables(isTeacher ? redDraw : null, null,  rightDraw, null);
        }
    }

    public void setBannerData(List<BannerBean> result) {
        // Returns without effect if the banner view is not bound.
        if (null == banner)
            return;
        // A null or empty list hides the banner.
        if (null == result || result.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            // Removes the banner's background and page indicator dots before the data is applied.
            banner.setBackground(null);
            banner.setPointsIsVisible(false);
            // Auto-play needs at least two items; a list of one banner is shown without scrolling.
            banner.setAutoPlayAble(result.size() > 1);
            banner.setBannerData(result);
        }
    }

    /**
     * Only stores the value; team-row visibility reflects it on the next setData call.
     */
    public void setSettingBean(SettingBean settingBean) {
        this.mSettingBean = settingBean;
    }
}
