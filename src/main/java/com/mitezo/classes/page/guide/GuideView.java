/*
 * Shows a four-page swipeable introduction, then sends the user on to the main or login screen.
 * onCreated builds the list of page images, turns off autoplay and the page indicator, and fades a
 * continue button in on the last page and out on the others. Tapping that button records in shared
 * preferences that the guide has been seen, and turn() then picks the next screen from the cached
 * settings and the login state. The fade helpers change visibility only at an animation's start or
 * end.
 */
package com.mitezo.classes.page.guide;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.GuideBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.stx.xhb.xbanner.XBanner;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends BaseView<GuideActivity> {
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_turn_main)
    TextView tvTurnMain;

    @Override
    public int setContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreated() {
        super.onCreated();

        List<GuideBean> list = new ArrayList<>();

        // The order of these entries is the swipe order. onPageSelected hard-codes the last index,
        // 3, so adding or removing a page also means changing that check.
        list.add(new GuideBean(R.mipmap.bg_guide1));
        list.add(new GuideBean(R.mipmap.bg_guide2));
        list.add(new GuideBean(R.mipmap.bg_guide3));
        list.add(new GuideBean(R.mipmap.bg_guide4));

        banner.setAutoPlayAble(false);

        banner.setPointsIsVisible(false);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping onto the fourth page (index 3) fades the button in over 1000
                // ms. Swiping back to index 2 fades it out over 200 ms, but only if it is visible,
                // so the other pages don't restart a hide.
                if (position == 3) {
                    setShowAnimation(tvTurnMain, 1000);
                } else {
                    if (tvTurnMain.getVisibility() == View.VISIBLE) {
                        setHideAnimation(tvTurnMain, 200);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //loadImage()加载页面和数据
        banner.loadImage((XBanner.XBannerAdapter) (banner, model, view, position) -> {
            ((ImageView) view).setImageResource(list.get(position).getImgId());
        });
        // Each page inflates layout_banner_guide, and the loader above casts its root to ImageView
        // and sets that page's image, so the layout's root must be an ImageView.
        banner.setBannerData(R.layout.layout_banner_guide, list);

        tvTurnMain.setOnClickListener(v -> {
            //把是否第一次进入置为false
            SPUtils.putBooleanValue("sp_guide", false);
            //销毁引导页
            mController.finish();
            //跳转到主页或登录页
            turn();
        });
    }

    private void turn() {
        SettingBean settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // Login is required only when settings are cached and their audit login status is not 1.
        // With no cached settings, or with a status of 1, the user goes straight to the main
        // screen.
        if ((settings != null && settings.getAuditLoginStatus() != 1)) {
            if (UserUtils.isLogin()) {
                //去首页
                go2Main();
            } else {
                //登录
                go2login();
            }
        } else {
            //直接去首页 不登陆
            go2Main();
        }
    }

    private void go2login() {
        Intent intent = new Intent(mController, LoginActivity.class);
        mController.startActivity(intent);
        mController.finish();
    }

    private void go2Main() {
        mController.startActivity(new Intent(mController, MainActivity.class));
        mController.finish();
    }


    /**
     * 隐藏的动画效果
     *
     * @param view     将要执行动画的view
     * @param duration 动画的执行时间
     */
    public void setHideAnimation(final View view, int duration) {
        if (null == view) {
            return;
        }
        if (duration < 0) {
            return;
        }
        // fillAfter keeps the view at alpha 0 once the fade ends, and onAnimationEnd then sets
        // GONE, so the hidden button takes no space and gets no taps.
        AlphaAnimation hiddenAction = new AlphaAnimation(1.0f, 0.0f);
        hiddenAction.setDuration(duration);
        hiddenAction.setFillAfter(true);
        hiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(hiddenAction);
    }

    /**
     * 显示的动画效果
     *
     * @param view     将要执行的动画的view
     * @param duration 显示动画执行的时间
     */
    public void setShowAnimation(final View view, int duration) {
        if (null == view) {
            return;
        }
        if (duration < 0) {
            return;
        }
        AlphaAnimation hiddenAction = new AlphaAnimation(0.0f, 1.0f);
        hiddenAction.setDuration(duration);
        hiddenAction.setFillAfter(true);
        hiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set as the fade starts, so the button can be tapped during the
                // whole 0-to-1 fade, not only after it ends.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(hiddenAction);
    }


}
