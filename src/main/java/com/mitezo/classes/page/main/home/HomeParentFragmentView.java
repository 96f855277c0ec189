/*
 * Builds the home screen's three-tab pager and gates the history and favourites buttons behind
 * login. initView creates the three page fragments and the tab titles, then feeds both to two
 * adapters. The title list feeds a MagicIndicator navigator, and the pager adapter draws its pages
 * from the fragment map. ViewPagerHelper then ties the indicator and the ViewPager together, so
 * swiping and tapping a title stay in step. onViewClicked sends a logged-out user to the login
 * screen and a logged-in one to the course history or favourites screen.
 */
package com.mitezo.classes.page.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.collect.CourseCollectActivity;
import com.mitezo.classes.page.main.home.commodity.CommodityParentFragment;
import com.mitezo.classes.page.main.home.history.CourseHistoryActivity;
import com.mitezo.classes.page.main.home.pic_depository.PicDepositoryFragment;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeParentFragmentView extends BaseFragmentView<HomeParentFragment> {

    @BindView(R.id.tl_data_label)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Maps pager position (0 to 2) to its page fragment. The map is filled once in initView, and
     * getItem hands back these same instances rather than creating new ones.
     */
    private ArrayMap<Integer, Fragment> fragmentMap;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_parent_home, container, false);
    }

    @Override
    protected void initView() {
        // Built with the host activity as context; its adapter is set below and it is attached to
        // the indicator only after the pager adapter exists.
        CommonNavigator commonNavigator = new CommonNavigator(mController.getActivity());

        // Must be filled before the pager adapter is set, because getItem reads from it by
        // position.
        fragmentMap = new ArrayMap<>();
        fragmentMap.put(0, new HomeFragment());
        fragmentMap.put(1, new PicDepositoryFragment());
        fragmentMap.put(2, new CommodityParentFragment());

        // Tab titles, one per key in fragmentMap. Both adapters take their count from this list
        // while getItem looks pages up by position, so the two must keep the same length and
        // order.
        List<String> strings = new ArrayList<>();
        strings.add("教程");
        strings.add("图库");
        strings.add("商品");

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    // Titles shrink to 80% when not selected; canScale is never changed here, so
                    // scaling is always on.
                    private float mMinScale = 0.8f;
                    private boolean canScale = true;
                    //进入
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        if (canScale) {
                            // Scale grows linearly from mMinScale to 1 as the tab becomes
                            // selected: enterPercent 0 gives 0.8, 0.5 gives 0.9 and 1 gives 1.0.
                            setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
                            setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
                        }
                        // The incoming title turns bold, and onLeave resets the outgoing one to
                        // the normal face.
                        this.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    //离开
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        if (canScale) {
                            // Mirror of onEnter: leavePercent 0 keeps scale 1.0, 0.5 gives 0.9 and
                            // 1 shrinks it to 0.8.
                            setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
                            setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
                        }
                        this.setTypeface(Typeface.DEFAULT);
                    }
                };

                String text = strings.get(index);
                // Only left padding is set, so the 17dp gap sits before each title and none after.
                titleView.setPadding(QMUIDisplayHelper.dp2px(context,17), 0, 0, 0);
                titleView.setNormalColor(Color.parseColor("#848484"));
                titleView.setSelectedColor(Color.parseColor("#2E2E2E"));
                titleView.setText(text);
                titleView.setTextSize(20);
                // Tapping a title moves the pager; the bind call below then carries the page
                // change back to the indicator.
                titleView.setOnClickListener(view -> view_pager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is marked only by its color, scale
                // and bold face.
                return null;
            }
        });

        // Pages are added to this fragment's child fragment manager. Only the visible page is resumed;
        // the others stop at STARTED.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(mController.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragmentMap.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return strings.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the item id, so FragmentPagerAdapter tags and later
                // finds each page fragment by its position.
                return position;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reports every page as changed whenever notifyDataSetChanged is called, so the
                // pager rebuilds all of them.
                return POSITION_NONE;
            }
        };

        magicIndicator.setNavigator(commonNavigator);
        view_pager.setAdapter(adapter);
        // Forwards the pager's scroll and selection events to the indicator, which drives the
        // onEnter and onLeave callbacks above.
        ViewPagerHelper.bind(magicIndicator, view_pager);


    }

    public void onFragmentResume() {

    }

    public void onFragmentPause() {

    }

    /**
     * Both buttons take the same path: a logged-out user goes to LoginActivity, and a logged-in
     * one opens the favourites or history screen. The click arrives through the generated binding,
     * which debounces it.
     */
    @OnClick({R.id.iv_course_history, R.id.iv_course_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_collect://收藏
                if (!UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), LoginActivity.class));
                } else {
                    mController.startActivity(new Intent(mController.getContext(), CourseCollectActivity.class));
                }
                break;
            case R.id.iv_course_history://历史
                if (!UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), LoginActivity.class));
                } else {
                    mController.startActivity(new Intent(mController.getContext(), CourseHistoryActivity.class));
                }
                break;
        }
    }
}
