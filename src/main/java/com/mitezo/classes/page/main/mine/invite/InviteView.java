/*
 * Renders the invite page and handles its taps. InviteActivity feeds it the invite record, which
 * fills the count, the rule text, the reward button state and the adapter's list. It also feeds
 * the text list, which starts a TextSwitcher that cycles every two seconds. Tapping a share row
 * sends the invite link to a WeChat chat or timeline, and the poster row opens
 * InviteBigImgActivity. The reward button opens the customer-service dialog once enough invites
 * have succeeded.
 */
package com.mitezo.classes.page.main.mine.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.InviteRecordBean;
import com.mitezo.classes.entity.WeChatCustomerBean;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yzk.lightweightmvc.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InviteView extends BaseView<InviteActivity> {
    @BindView(R.id.tvf_text)
    TextSwitcher tvfText;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_get_vip)
    TextView tvInviteGetVip;
    @BindView(R.id.rv_invite_list)
    RecyclerView rvInviteList;
    @BindView(R.id.desc_1)
    TextView desc1;

    private InviteAdapter mAdapter;
    /**
     * Set by setData when successful invites reach the limit; until then, taps on the reward
     * button are ignored.
     */
    private boolean isCanGetVip = false;
    private List<String> textList = new ArrayList<>();
    /**
     * Backing list shared with mAdapter; setData appends to it and then notifies the adapter.
     */
    private List<InviteRecordBean.PageBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public void onCreated() {
        super.onCreated();

        mAdapter = new InviteAdapter(listBeans);
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_invite_record, null);
        // The adapter shows this while listBeans is empty, which is the case until setData runs.
        mAdapter.setEmptyView(emptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mController);
        rvInviteList.setLayoutManager(layoutManager);
        rvInviteList.setHasFixedSize(true);
        rvInviteList.setNestedScrollingEnabled(false);
        rvInviteList.setItemAnimator(new DefaultItemAnimator());
        rvInviteList.setAdapter(mAdapter);

    }

    private void initTvfText() {
        // The factory must be set before setText so the switcher has child TextViews to show; each
        // child is centred vertically with 12sp text.
        tvfText.setFactory(() -> {
            TextView textView = new TextView(mController);
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(12);
            textView.setTextColor(mController.getResources().getColor(R.color.color_e8562b));
            return textView;
        });

        // Index 0 exists because setTextWatchData returns early on an empty list.
        tvfText.setText(textList.get(0));

        //设置切换动画
        tvfText.setInAnimation(mController, R.anim.text_show);
        tvfText.setOutAnimation(mController, R.anim.text_hide);
        beginTurns();
    }

    @SuppressLint("CheckResult")
    private void beginTurns() {
        // interval first emits 0 after two seconds, and adding 1 makes that first tick show item
        // 1, since item 0 is already displayed. The lifecycle binding stops the timer when the
        // activity ends.
        Observable.interval(2, 2, TimeUnit.SECONDS).map(aLong -> aLong + 1).compose(mController.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(position -> {
            // The modulo wraps the index: with three texts the sequence is 1, 2, 0, 1, and so on;
            // with one text it stays on item 0.
            tvfText.setText(textList.get((int) (position % textList.size())));
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_invite_get_vip, R.id.rl_invite_wechat, R.id.rl_invite_circle, R.id.rl_invite_hai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mController.finish();
                break;
            // Both share rows send the same link, title and description; only the scene differs,
            // chat session here and timeline for rl_invite_circle.
            case R.id.rl_invite_wechat:
                shareWeChatUrl(Api.URL_INVITE + UserUtils.getUserBean().getUser().getUserId(),
                        App.getAppContext().getResources().getString(R.string.application_name) + " - 短视频实战教学",
                        "视频拍摄，剪辑，运营，案例讲解交流学习平台",
                        SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.rl_invite_circle:
                shareWeChatUrl(Api.URL_INVITE + UserUtils.getUserBean().getUser().getUserId(),
                        App.getAppContext().getResources().getString(R.string.application_name) + " - 短视频实战教学",
                        "视频拍摄，剪辑，运营，案例讲解交流学习平台",
                        SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.rl_invite_hai:
                mController.startActivity(new Intent(mController, InviteBigImgActivity.class));
                break;
            case R.id.tv_invite_get_vip:
                // Taps are ignored until setData has found successCount at or above inviteLimit.
                if (isCanGetVip) {
                    showTeacherDialog();
                }
                break;
        }
    }

    /**
     * Reads the contact loaded by InviteActivity's settingWeChat request and passes its name, QR
     * code and account to the dialog.
     */
    public void showTeacherDialog() {
        WeChatCustomerBean weChatCustomerBean = mController.weChatCustomerBean;
        // 客服信息尚未加载成功
        if (weChatCustomerBean == null) {
            return;
        }

        AlertDialogUtils.showDialogInviteTeacher(mController,
                weChatCustomerBean.getWxName(),
                weChatCustomerBean.getWxQrcode(),
                weChatCustomerBean.getWxAccount());

    }

    public void setData(InviteRecordBean inviteRecordBean) {

        // Example: 3 successes with a limit of 3 enables the reward, while 2 of 3 does not; a
        // limit of 0 enables it even with no invites.
        isCanGetVip = inviteRecordBean.getSuccessCount() >= inviteRecordBean.getInviteLimit();

        tvInviteNum.setText(String.valueOf(inviteRecordBean.getSuccessCount()));
        desc1.setText(String.format(mController.getResources().getString(R.string.invite_rule1), String.valueOf(inviteRecordBean.getInviteLimit())));
        // Same test as isCanGetVip: the full-colour background when the reward is available, the
        // faded one otherwise.
        if (inviteRecordBean.getSuccessCount() >= inviteRecordBean.getInviteLimit()) {
            tvInviteGetVip.setBackground(mController.getResources().getDrawable(R.drawable.bg_e8562b_radius30));
        } else {
            tvInviteGetVip.setBackground(mController.getResources().getDrawable(R.drawable.bg_50e8562b_radius30));
        }

        // Appends rather than replaces, so each call adds the page's records after those already
        // shown.
        listBeans.addAll(inviteRecordBean.getPageBean().getList());
        mAdapter.notifyDataSetChanged();
    }

    public void setTextWatchData(List<String> data) {
        textList.addAll(data);
        // 没有轮播文字时不启动轮播
        if (textList.isEmpty()) {
            return;
        }
        initTvfText();
    }

    /**
     * Builds a WeChat webpage message for url and sends it through the app-wide IWXAPI; scene
     * picks chat session or timeline.
     */
    public void shareWeChatUrl(String url, String title, String description, int scene) {
        IWXAPI wxApi = App.getWXApi();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(mController.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The launcher icon is JPEG-compressed at quality 50 to form the thumbnail bytes.
        thumb.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        wxApi.sendReq(req);

    }

    /**
     * Returns type followed by the current millisecond count, or just the count when type is null
     * or empty, so ids built in different milliseconds differ.
     */
    private String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_invite;
    }
}
