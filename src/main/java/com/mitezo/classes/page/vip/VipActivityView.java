/*
 * Drives the membership screen. On creation it checks login, fills the header with the user's
 * avatar, name and membership status, sets up a horizontal price list and a WebView banner, and
 * asks the controller for data. A logged-out user is sent to login and the screen closes. The
 * price list and its adapter share one list, which updateVipPrice refills in place for the chosen
 * tier (1 gold, 2 diamond, 3 king). showKingType decides which tiers and which banner are visible
 * and selects tier 1. showCheckedLevel restyles the tabs and the action button against the user's
 * own level before loading that tier's prices, and clicks on tabs, the action button and the
 * upgrade link all arrive through onViewClicked.
 */
package com.mitezo.classes.page.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class VipActivityView extends BaseView<VipActivity> {


    @BindView(R.id.iv_user_cover)
    ImageView ivUserCover;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_vip_time)
    TextView tvUserVipTime;
    @BindView(R.id.tv_checked_vip_gold)
    TextView tvCheckedVipGold;
    @BindView(R.id.tv_checked_vip_diamond)
    TextView tvCheckedVipDiamond;
    @BindView(R.id.tv_checked_vip_king)
    TextView tvCheckedVipKing;
    @BindView(R.id.tv_start_vip)
    TextView tvStartVip;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_top_check)
    LinearLayout llTopCheck;
    @BindView(R.id.rv_vip_item)
    RecyclerView rvVipItem;
    @BindView(R.id.iv_gold_equity)
    ImageView ivGoldEquity;
    @BindView(R.id.wv_vip_img)
    WebView wvVipImg;

    /**
     * Created only in initRecycleView, so updateVipPrice, the click handlers and updateVip all
     * rely on onCreated having taken the logged-in branch first.
     */
    private VipAdapter vipAdapter;
    /**
     * Handed by reference to the adapter, so it must be cleared and refilled rather than replaced,
     * or the adapter would keep showing the old list.
     */
    private List<VipPriceInfo> vipPriceInfoList = new ArrayList<>();
    /**
     * Settings read from the memory cache under the key settings; every use below checks it for
     * null first.
     */
    private SettingBean object;

    @Override
    public int setContentLayout() {
        return R.layout.vip_activcity;
    }

    @Override
    public void onCreated() {
        object = (SettingBean) MemoryCacheHelper.getObject("settings", SettingBean.class);
        QMUIStatusBarHelper.setStatusBarLightMode(mController);
        // Everything in this branch reads the user bean directly, so it needs a logged-in user.
        if (UserUtils.isLogin()) {
            ImageUtils.getDefaultImageLoader().load(UserUtils.getUserBean().getUser().getUserProfile()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserCover);
            tvUserName.setText(UserUtils.getUserBean().getUser().getUserName());
            if (UserUtils.isVip()) {
                tvStartVip.setText("立即续费");
                // Only the part of the VIP date before its first space is shown, so any trailing
                // time part is dropped; a value with no space is shown whole.
                tvUserVipTime.setText(String.format("您当前是" + App.getAppContext().getResources().getString(R.string.application_name) + "会员，有效期至%s", UserUtils.getUserBean().getUser().getVipDate().split(" ")[0]));
            } else {
                tvStartVip.setText("立即开通会员");
                tvUserVipTime.setText(String.format("您暂未开通%s会员", App.getAppContext().getResources().getString(R.string.application_name)));
            }
            // The adapter must exist before updateVipPrice can run, so the list and WebView are
            // set up before the controller is asked for data.
            initRecycleView();
            initWebView();
            mController.getData();
        } else {
            // Without a login the screen closes at once and none of the views below are
            // initialized.
            UserUtils.go2Login();
            mController.finish();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mController);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVipItem.setLayoutManager(linearLayoutManager);
        vipAdapter = new VipAdapter(vipPriceInfoList, mController);
        // Tapping a price card only moves the highlight; the highlighted entry is what the start
        // button later sends to the pay screen.
        vipAdapter.setOnItemListener((v, position) -> {
            vipAdapter.setDefSelect(position);
        });

        rvVipItem.setAdapter(vipAdapter);
    }

    private void initWebView() {
        WebSettings settings = wvVipImg.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        wvVipImg.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after the asset page has loaded, so its replace_img function can be called;
                // backslashes are escaped before quotes so the backslash put in front of each
                // quote is not doubled.
                if (object != null) {
                    // escape the value so it stays inside the JS string literal
                    String image = String.valueOf(object.getVipCenterImage()).replace("\\", "\\\\").replace("'", "\\'");
                    // Example: an image value a'b becomes the call replace_img('a\'b').
                    wvVipImg.loadUrl("javascript:replace_img('" + image + "')");
                }
            }
        });
        // Loading the bundled page is what triggers onPageFinished above, which then injects the
        // image.
        wvVipImg.loadUrl("file:///android_asset/vipcenter.html");
    }

    /**
     * Clears the shared list and refills it from the controller's list for the tier; a level other
     * than 1, 2 or 3 leaves it empty, and the adapter is told to redraw either way.
     */
    public void updateVipPrice(int level) {
        vipPriceInfoList.clear();
        switch (level) {
            case 1:
                vipPriceInfoList.addAll(((VipActivity) mController).getGoldBeans());
                break;
            case 2:
                vipPriceInfoList.addAll(((VipActivity) mController).getDiamondBeans());
                break;
            case 3:
                vipPriceInfoList.addAll(((VipActivity) mController).getKingBeans());
                break;
        }
        vipAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for the three tier tabs, the start button and the upgrade link; the tabs map to
     * levels 1, 2 and 3.
     */
    @OnClick({R.id.tv_checked_vip_gold, R.id.tv_checked_vip_diamond, R.id.tv_checked_vip_king, R.id.tv_start_vip, R.id.tv_update_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_vip:
                updateVip();
                break;
            case R.id.tv_checked_vip_gold:
                showCheckedLevel(1);
                break;
            case R.id.tv_checked_vip_diamond:
                showCheckedLevel(2);
                break;
            case R.id.tv_checked_vip_king:
                showCheckedLevel(3);
                break;
            case R.id.tv_start_vip:
                Intent intent = new Intent(mController, PayActivity.class);
                // Sends whichever price card the adapter has highlighted, so the list needs at
                // least one entry here.
                intent.putExtra("intent_pay_info", vipAdapter.getCurrentInfo());
                mController.startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        mController.finish();
    }

    /**
     * For a VIP, level 1 moves to the diamond tab and level 2 to the king tab, each only if that
     * tier has prices, and the first card is then highlighted; other levels change nothing.
     */
    private void updateVip() {
        if (!UserUtils.isVip()) {//普通用户
            if (((VipActivity) mController).getKingBeans().size() > 0) {
                showCheckedLevel(1);
            } else if (((VipActivity) mController).getDiamondBeans().size() > 0) {
                showCheckedLevel(2);
            }
            vipAdapter.setDefSelect(0);
        } else {//判断升级 只有金--》钻--》王
            if (UserUtils.getUserBean().getUser().getVipLevel() == 1 && ((VipActivity) mController).getDiamondBeans().size() > 0) {
                showCheckedLevel(2);
                vipAdapter.setDefSelect(0);

            } else if (UserUtils.getUserBean().getUser().getVipLevel() == 2 && ((VipActivity) mController).getKingBeans().size() > 0) {
                showCheckedLevel(3);
                vipAdapter.setDefSelect(0);
            }
        }

    }

    /**
     * Sets the start button from how the chosen level compares with the user's level, then
     * highlights that tab and loads its prices. Example: a level 2 user picking 3 gets the upgrade
     * label, picking 2 gets renew, and picking 1 gets a grey button that cannot be clicked.
     */
    public void showCheckedLevel(int level) {
        if (UserUtils.getUserBean().getUser().getVipLevel() < level) {//升级
            tvStartVip.setText("立即升级");
            tvStartVip.setClickable(true);
            tvStartVip.setBackground(mController.getDrawable(R.drawable.bg_eccba0_fce5c8_radius30));
            tvStartVip.setTextColor(Color.parseColor("#CA8723"));
        } else if (UserUtils.getUserBean().getUser().getVipLevel() == level) {//续费
            tvStartVip.setText("立即续费");
            tvStartVip.setClickable(true);
            tvStartVip.setBackground(mController.getDrawable(R.drawable.bg_eccba0_fce5c8_radius30));
            tvStartVip.setTextColor(Color.parseColor("#CA8723"));
        } else {//不可点击
            tvStartVip.setText("立即开通");
            tvStartVip.setClickable(false);
            tvStartVip.setBackground(mController.getDrawable(R.drawable.bg_f6f6f6_radius30));
            tvStartVip.setTextColor(Color.parseColor("#b9b9b9"));
        }
        // A non-VIP user always gets an enabled open button, overriding whatever the comparison
        // above chose.
        if (!UserUtils.isVip()) {
            tvStartVip.setText("立即开通");
            tvStartVip.setClickable(true);
            tvStartVip.setBackground(mController.getDrawable(R.drawable.bg_eccba0_fce5c8_radius30));
            tvStartVip.setTextColor(Color.parseColor("#CA8723"));
        }
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so bounds are set
        // from its own size; the one drawable is shared and placed below the text of the chosen
        // tab only.
        Drawable topDrawable = ContextCompat.getDrawable(mController, R.drawable.vip_select_vip_level);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        // Each tab gets the accent color, fake bold and 17sp when it is the chosen level,
        // otherwise grey, normal weight and 15sp.
        tvCheckedVipGold.setTextColor(level == 1 ? ((VipActivity) mController).getResources().getColor(R.color.color_f5c368) : ((VipActivity) mController).getResources().getColor(R.color.color_888888));
        tvCheckedVipGold.getPaint().setFakeBoldText(level == 1);
        tvCheckedVipGold.setCompoundDrawables(null, null, null, level == 1 ? topDrawable : null);
        tvCheckedVipGold.setTextSize(level == 1 ? 17.0f : 15.0f);
        tvCheckedVipDiamond.setTextColor(level == 2 ? ((VipActivity) mController).getResources().getColor(R.color.color_f5c368) : ((VipActivity) mController).getResources().getColor(R.color.color_888888));
        tvCheckedVipDiamond.getPaint().setFakeBoldText(level == 2);
        tvCheckedVipDiamond.setCompoundDrawables(null, null, null, level == 2 ? topDrawable : null);
        tvCheckedVipDiamond.setTextSize(level == 2 ? 17.0f : 15.0f);
        tvCheckedVipKing.setTextColor(level == 3 ? mController.getResources().getColor(R.color.color_f5c368) : mController.getResources().getColor(R.color.color_888888));
        tvCheckedVipKing.getPaint().setFakeBoldText(level == 3);
        tvCheckedVipKing.setCompoundDrawables(null, null, null, level == 3 ? topDrawable : null);
        tvCheckedVipKing.setTextSize(level == 3 ? 17.0f : 15.0f);
        updateVipPrice(level);
    }

    /**
     * A tier tab is shown only when its list has prices, except that the king tab also stays for a
     * level 3 user; with king prices the WebView banner is shown, otherwise the image view with
     * the settings image loaded through Glide.
     */
    public void showKingType() {
        boolean noKing = ((VipActivity) mController).getKingBeans().size() <= 0;

        tvCheckedVipGold.setVisibility(((VipActivity) mController).getGoldBeans().size() > 0 ? View.VISIBLE : View.GONE);
        tvCheckedVipDiamond.setVisibility(((VipActivity) mController).getDiamondBeans().size() > 0 ? View.VISIBLE : View.GONE);
        tvCheckedVipKing.setVisibility(UserUtils.getUserBean().getUser().getVipLevel() == 3 || !noKing ? View.VISIBLE : View.GONE);
        wvVipImg.setVisibility(!noKing ? View.VISIBLE : View.GONE);
        ivGoldEquity.setVisibility(!noKing ? View.GONE : View.VISIBLE);
        if (noKing) {
            if (object != null) {
                Glide.with(mController).load(object.getVipCenterImage()).into(ivGoldEquity);
            }
        }
        if (object != null) {
            tvDesc.setText(object.getVipPurchaseDescription());
        }

        // Tier 1 is selected at the end, which also fills the price list and sets the start
        // button.
        showCheckedLevel(1);
    }

    public void showDialog() {
        // The first listener opens the service page through the controller, the second closes the
        // screen.
        AlertDialogUtils.showDialogAddService(mController, (dialog, which) -> ((VipActivity) mController).gotoService(), (dialog, which) -> ((VipActivity) mController).finish());
    }
}
