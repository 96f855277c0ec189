// Stand-in for the customised FlycoTabLayout fork (not served): a row of icon-and-title tabs that shows the selected tab's fragment in a container.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Selecting a tab (a tap or setCurrentTab) hides the old tab's fragment and shows the new one's in
 * the container, adding it the first time; the old fragment hears onFragmentPause and the new one
 * onFragmentResume. The first tab is shown by setTabData without those calls (the screen's own
 * resume tells it).
 */
public class CommonTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<CommonTabLayoutSusupportFragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private int mCurrentTab = -1;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The fork picks which Lottie files to play; this stand-in shows the entities' icons instead. */
    public void setLoadJsonType(int type) {
    }

    /** Fragments pair with tabs by index and must be Fragments. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerViewId,
                           ArrayList<CommonTabLayoutSusupportFragment> fragments) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mFragments = fragments;
        mFragmentManager = activity.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // fragments left from an earlier instance of the screen give way to the new ones
            Fragment old = mFragmentManager.findFragmentByTag(tag(i));
            if (old != null) {
                transaction.remove(old);
            }
        }
        transaction.commitNow();
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(newTabView(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentTab = -1;
        showTab(0);
        updateTabs();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab == mCurrentTab || currentTab < 0 || currentTab >= mTabEntities.size()) {
            return;
        }
        int old = mCurrentTab;
        showTab(currentTab);
        updateTabs();
        if (old >= 0 && old < mFragments.size()) {
            mFragments.get(old).onFragmentPause();
        }
        if (currentTab < mFragments.size()) {
            mFragments.get(currentTab).onFragmentResume();
        }
    }

    private static String tag(int index) {
        return "common_tab_" + index;
    }

    private void showTab(int index) {
        mCurrentTab = index;
        if (mFragmentManager == null || index >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = (Fragment) mFragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(mContainerViewId, fragment, tag(i));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    private View newTabView(final int index) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setTextSize(11);
        title.setGravity(Gravity.CENTER);
        title.setText(mTabEntities.get(index).getTabTitle());
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> setCurrentTab(index));
        return tab;
    }

    /** Selected tab: selected icon and dark title; the others: unselected icon and grey title. */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = mTabEntities.get(i);
            boolean selected = i == mCurrentTab;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tab.setSelected(selected);
        }
    }

    /** A tab's fragment, told when its tab is shown and left. */
    public interface CommonTabLayoutSusupportFragment {
        void onFragmentResume();

        void onFragmentPause();
    }
}
