/*
 * Builds the screen's top bar: a titled bar, a back button that finishes the activity, and a
 * right-hand confirm button that asks the activity to run the bind. The confirm button starts
 * unclickable and unselected. setStatus is reached from the fragment through the activity's
 * listener, and it turns the button on or off as an account is selected or cleared.
 */
package com.mitezo.classes.page.main.mine.binddy;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class BindDYPlusView extends BaseView<BindDYPlusActivity> {
    @BindView(R.id.bind_top_bar)
    QMUITopBarLayout top_Bar;
    private Button rightButton;

    @Override
    public boolean isConfigToolbar() {
        return false;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_bind_dy_plus;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUIStatusBarHelper.setStatusBarDarkMode(mController);
        top_Bar.setTitle("绑定详情").setTextColor(mController.getResources().getColor(R.color.color_white));

        // The button gets id R.id.tv_dy_id, and its margins become 0 left, 14dp top, 10dp right
        // and 17dp bottom, converted to pixels for the current display.
        rightButton = top_Bar.addRightTextButton("确定", R.id.tv_dy_id);
        ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
        buttonLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(mController.getApplicationContext(), 14),
                QMUIDisplayHelper.dp2px(mController.getApplicationContext(), 10),
                QMUIDisplayHelper.dp2px(mController.getApplicationContext(), 17));
        rightButton.setLayoutParams(buttonLayoutParams);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextColor(mController.getResources().getColor(R.color.vest_main));
        rightButton.setTextSize(13);
        rightButton.setBackground(mController.getResources().getDrawable(R.drawable.selector_bind_detail));
        rightButton.setSelected(false);
        // Tapping confirm runs the fragment's dyBindTb through the activity.
        rightButton.setOnClickListener(v -> {
            mController.setTbLeagueFragmentData();

        });
        // setOnClickListener makes a view clickable, so clickable has to be reset to false after
        // it for the button to start disabled.
        rightButton.setClickable(false);
        rightButton.setSelected(false);
        top_Bar.setBottomDividerAlpha(0);
        top_Bar.setFitsSystemWindows(true);
        QMUIAlphaImageButton backButton = top_Bar.addLeftBackImageButton();
        backButton.setImageResource(R.mipmap.back_white);
        backButton.setOnClickListener(v -> {
            mController.finish();
        });
        top_Bar.setBackgroundColor(mController.getResources().getColor(R.color.vest_main));
    }

    /**
     * Clickable and selected always change together, so the button responds only while it also
     * shows the selected state of its background.
     */
    public void setStatus(boolean isClick) {
        rightButton.setClickable(isClick);
        rightButton.setSelected(isClick);
    }
}
