/*
 * Builds the two-tab ranking screen of ListFragment: a MagicIndicator title strip above a
 * ViewPager, with a VideoListFragement at page 0 and an AccountListFragment at page 1. initView
 * must run first. It creates the page fragments, the title navigator and the pager adapter, then
 * binds the indicator to the pager so that swipes and title taps stay in step. Both adapters take
 * their page count from the same local title list, so adding a tab means adding a title and a map
 * entry together. setAllClassifyList later pushes classification data into the fragment instances
 * the pager holds.
 */
package com.mitezo.classes.page.main.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.page.main.list.account.AccountListFragment;
import com.mitezo.classes.page.main.list.video.VideoListFragement;
import com.mitezo.classes.page.main.mine.team.manage.MyLinePagerIndicator;
import com.mitezo.classes.utils.CommonUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ListFragmentView extends BaseFragmentView<ListFragment> {

    /**
     * Keyed by page index. It is created in initView and updated by instantiateItem, so calling
     * setAllClassifyList before initView throws a NullPointerException.
     */
    private ArrayMap<Integer, Fragment> integerFragmentArrayMap;
    @BindView(R.id.tl_data_label)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_list_layout, container, false);
    }

    @Override
    protected void initView() {
        final CommonNavigator commonNavigator = new CommonNavigator(mController.getActivity());
        // Each fragment is created once here and returned by getItem. instantiateItem replaces an
        // entry with the instance the pager actually uses, so that instance receives the data
        // passed to setAllClassifyList.
        integerFragmentArrayMap = new ArrayMap<>();
        integerFragmentArrayMap.put(0, VideoListFragement.newInstance());
        integerFragmentArrayMap.put(1, AccountListFragment.newInstance());


        // Titles in page order. Index 0 and 1 must match the fragment keys in the map, and both
        // adapters use this list's size as the page count.
        List<String> strings = new ArrayList<>();
        strings.add("视频榜");
        strings.add("账号榜");

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    // The title is drawn at 80% size when unselected and grows to full size as it
                    // becomes selected.
                    private float mMinScale = 0.8f;
                    private boolean canScale = true;

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        if (canScale) {
                            // enterPercent runs from 0 to 1, so the scale goes from 0.8 to 1.0;
                            // halfway through a swipe it is 0.8 + 0.2 × 0.5 = 0.9.
                            setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
                            setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        if (canScale) {
                            // The reverse of onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.9, and
                            // 1 shrinks the title back to 0.8.
                            setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
                            setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
                        }
                    }
                };
                String s = strings.get(index);
                // 30dp on the left and 33dp on the right set the width each title takes in the
                // strip.
                colorTransitionPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(context, 30), 0, QMUIDisplayHelper.dp2px(context, 33), 0);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#797979"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#2D2D2D"));
                SimplePagerTitleView simplePagerTitleView = colorTransitionPagerTitleView;
                simplePagerTitleView.setText(s);
                simplePagerTitleView.setTextSize(18);

                // Tapping a title moves the pager, and ViewPagerHelper.bind then reports the
                // change back to the indicator.
                simplePagerTitleView.setOnClickListener(v -> view_pager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {

                MyLinePagerIndicator myLinePagerIndicator = new MyLinePagerIndicator(context);
                Paint paint = myLinePagerIndicator.getmPaint();
                paint.setColor(((ListFragment) mController).getResources().getColor(R.color.vest_main));
                myLinePagerIndicator.setMode(1);
                // Insets the line by 9dp on each side of the title; the next lines give it 2dp
                // rounded corners and a 3dp thickness.
                myLinePagerIndicator.setPadding(QMUIDisplayHelper.dp2px(context, 9), 0,
                        QMUIDisplayHelper.dp2px(context, 9), 0);
                myLinePagerIndicator.setRoundRadius(QMUIDisplayHelper.dp2px(context, 2));
                myLinePagerIndicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 3));
                return myLinePagerIndicator;
            }
        });

        // Uses the child fragment manager so the pages belong to ListFragment rather than to its
        // activity.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager()) {

            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public Fragment getItem(int position) {
                return integerFragmentArrayMap.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                integerFragmentArrayMap.put(position, fragment);
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return strings.get(position);
            }

            // Returning the position keeps each page's fragment tag stable, which lets the manager
            // find the existing instance for that slot.
            @Override
            public long getItemId(int position) {
                return position;
            }

            // POSITION_NONE marks every page as changed on notifyDataSetChanged, so the pager runs
            // instantiateItem again, and that refreshes the map.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        // The navigator is attached before binding so the indicator already has title views when
        // pager scroll events arrive.
        magicIndicator.setNavigator(commonNavigator);
        view_pager.setAdapter(fragmentPagerAdapter);
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    public void onFragmentPause() {

    }

    public void onFragmentResume() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        CommonUtils.finishCurrentPage();
    }

    /**
     * Passes the same list to both pages. Each entry is cast to a fixed type, so the map must
     * still hold a VideoListFragement at 0 and an AccountListFragment at 1.
     */
    public void setAllClassifyList(List<ClassifyEntity> type) {
        ((VideoListFragement) integerFragmentArrayMap.get(0)).setAllClassifyList(type);
        ((AccountListFragment) integerFragmentArrayMap.get(1)).setAllClassifyList(type);
    }
}
