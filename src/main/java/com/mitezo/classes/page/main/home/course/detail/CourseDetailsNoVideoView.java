/*
 * View for the course detail screen: it inflates the layout, routes rich-text clicks and mirrors
 * the controller's state. setUiData sets the title, picks the top-bar collect button from the
 * entry's collect flag, renders the HTML content and decides whether the VIP overlay shows. The
 * right-hand button is rebuilt on every change; its click calls the controller's collect or cancel
 * method, whose success callbacks call setCollect to flip it back. showShawder runs again on
 * restart, so returning from login or the VIP screen refreshes the overlay without reloading the
 * course.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.RichTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;

public class CourseDetailsNoVideoView extends BaseView<CourseDetailsNoVideoActivity> {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.richTextView)
    RichTextView richTextView;
    @BindView(R.id.rl_vip_root)
    RelativeLayout rlVipRoot;

    @Override
    public int setContentLayout() {
        return R.layout.coruse_details_no_video_activity;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUIStatusBarHelper.setStatusBarLightMode(mController);
        // Image clicks open a full-screen viewer, video clicks are ignored, and link clicks go to
        // any app that handles ACTION_VIEW.
        richTextView.setClickCallback(new RichTextView.ClickCallback() {
            @Override
            public void clickImage(String url) {
                Intent intent = new Intent(mController, BigPictureActivity.class);
                // The viewer gets a list under "pictures", here with only the clicked image.
                ArrayList pictures = new ArrayList();
                pictures.add(url);
                intent.putExtra("pictures", pictures);
                mController.startActivity(intent);
            }

            @Override
            public void clickVideo(String url) {
            }

            @Override
            public void clickUrl(String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mController.startActivity(intent);
            }
        });
    }


    private void addRightCollectButton() {
        // Clearing the right views first keeps repeated toggles from stacking buttons; this icon
        // marks the course as collected and its click cancels.
        topBar.removeAllRightViews();
        topBar.addRightImageButton(R.mipmap.vest_course_has_collect, R.id.index)
                .setOnClickListener(v -> mController.cancelCollectCourse());
    }

    private void addRightUnCollectButton() {
        topBar.removeAllRightViews();
        topBar.addRightImageButton(R.mipmap.vest_course_collect_black, R.id.index)
                .setOnClickListener(v -> mController.collectCourse());
    }

    public void setUiData(ClassDetailEntry classDetailEntry) {
        topBar.setTitle(classDetailEntry.getClassName());
        // A collect value of 0 means not collected, so the button offered collects; any other
        // value shows the collected button.
        if (classDetailEntry.getCollect() == 0) {
            addRightUnCollectButton();
        } else {
            addRightCollectButton();
        }

        if (richTextView != null) {
            richTextView.setHtml(classDetailEntry.getClassContent());
            showShawder(classDetailEntry);
        }
    }

    /**
     * Logged in, it opens the VIP screen preselected with the course's class type; this needs
     * classEntry to be loaded.
     */
    @OnClick(R.id.tv_look_more)
    public void onViewClicked() {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(mController, VipActivity.class);
            intent.putExtra("intent_vip_select_type", mController.classEntry.getClassType());
            mController.startActivity(intent);
        } else {
            mController.startActivity(new Intent(mController, LoginActivity.class));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mController.classEntry != null) {
            showShawder(mController.classEntry);
        }
    }

    /**
     * The overlay is hidden for class type 0 or when the logged-in user's VIP level is at least
     * the class type; for type 2, level 1 shows it, level 2 hides it, and logged out it shows for
     * any nonzero type.
     */
    private void showShawder(ClassDetailEntry classDetailEntry) {
        if (classDetailEntry.getClassType() == 0 || (UserUtils.isLogin() &&
                UserUtils.getUserBean().getUser().getVipLevel() >= classDetailEntry.getClassType())) {
            rlVipRoot.setVisibility(View.GONE);
        } else {
            rlVipRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the rich text view's resources when the screen goes away.
        if (richTextView != null) {
            richTextView.destroy();
        }
    }

    /**
     * Called from the controller's collect and cancel callbacks; true shows the collected button,
     * false shows the collect button.
     */
    public void setCollect(boolean isCollect) {
        if (isCollect) {
            addRightCollectButton();
        } else {
            addRightUnCollectButton();
        }
    }
}
