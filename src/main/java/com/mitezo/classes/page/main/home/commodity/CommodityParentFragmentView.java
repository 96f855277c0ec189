/*
 * Builds the commodity page: a tab strip and ViewPager of CommodityDetailFragment pages, plus a
 * header with two dropdown menus and a full-screen filter panel. Every menu choice or filter
 * submission updates one shared CommodityRequestBean and pushes it, through setRequestParams, to
 * each child fragment created so far. setTags fills the tag list that drives both the pager page
 * count and the custom tab views, and setTagsUI rebuilds them. Opening one dropdown closes the
 * other. Each dropdown's dismiss listener resets the header arrow and its expand flag, so every
 * way a menu closes leaves the same state.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CommodityRequestBean;
import com.mitezo.classes.entity.TagBean;
import com.mitezo.classes.page.main.data.market.ScreenMenuPopWindow;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class CommodityParentFragmentView extends BaseFragmentView<CommodityParentFragment> {


    @BindView(R.id.magic_indicator)
    TabLayout magicIndicator;

    @BindView(R.id.tv_screen_count)
    TextView tvScreenCount;

    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.vp_homepage_content)
    ViewPager homepageContent;

    @BindView(R.id.rl_screen_head)
    RelativeLayout rlScreenHead;

    @BindView(R.id.ll_page)
    LinearLayout llPage;
    /**
     * Built once in initPopWindow and never null after initView, so the click handlers dismiss
     * them without null checks.
     */
    private PopupWindow comprehensiveWindow;
    private PopupWindow listWindow;
    private PopupWindow screenWindow;

    /**
     * Mirror whether each dropdown is showing, so a header click can toggle it; only the dismiss
     * listeners set them back to false.
     */
    private boolean isComprehensiveExpand;
    private boolean isListExpand;
    private PagerAdapter pagerAdapter;
    private HomepageScreenView homepageScreenView;
    /**
     * Null until the first menu choice or filter submission; new pages get the current value when
     * getItem creates them.
     */
    private CommodityRequestBean mCommodityRequestBean;

    /**
     * Backs both the pager count and the tab views, so both must be refreshed together after it
     * changes.
     */
    private List<TagBean> mTagList = new ArrayList<>();
    /**
     * Keyed by pager position, filled only in getItem, so it holds just the pages the fragment
     * manager has asked this adapter to create.
     */
    private ArrayMap<Integer, BaseFragmentController> fragments = new ArrayMap<>();

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_commodity_parent, container, false);
    }

    @Override
    protected void initView() {
        // Popups are built first; initTabTag then needs the bound TabLayout and ViewPager and
        // assigns pagerAdapter, which setTagsUI checks for.
        initPopWindow();

        initTabTag();
    }

    /**
     * 设置标签并刷新
     *
     * @param tagList
     */
    public void setTags(List<TagBean> tagList) {

        // The three fixed tabs, all with tag id 0, are prepended only while the list is empty;
        // later calls append tagList after whatever is already stored.
        if (mTagList.isEmpty()) {
            TagBean tagBean = new TagBean();
            tagBean.setTagId(0);
            tagBean.setTagName("精选好物");
            TagBean tagBean2 = new TagBean();
            tagBean2.setTagId(0);
            tagBean2.setTagName("视频");
            TagBean tagBean3 = new TagBean();
            tagBean3.setTagId(0);
            tagBean3.setTagName("实物");
            mTagList.add(tagBean);
            mTagList.add(tagBean2);
            mTagList.add(tagBean3);
        }
        mTagList.addAll(tagList);
        setTagsUI();
    }

    public void setTagsUI() {
        // Before initView has run, the tags stay in mTagList and the UI step is skipped.
        if (magicIndicator == null || pagerAdapter == null) {
            return;
        }
        // With getItemPosition returning POSITION_NONE, this makes the pager ask again for every
        // page of the new list.
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.removeAllTabs();
        for (TagBean tab : mTagList) {
            TabLayout.Tab tabTag = magicIndicator.newTab();//先得到一个tab
            Drawable drawable = ContextCompat.getDrawable(mController.getContext(), R.mipmap.home_hot);//在代码中设置drawable的大小
            // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            View inflate = LayoutInflater.from(mController.getContext())
                    .inflate(R.layout.widget_choose_icon_tab_bg, null);
            TextView tv = inflate.findViewById(R.id.choose_icon_tab_tv);
            TextView iv = inflate.findViewById(R.id.iv_tab_icon);
            tv.setText(tab.getTagName());
            // Only the fixed tab named 视频 gets the icon, placed to the right of its text.
            if (tab.getTagName().equals("视频")) {
                tv.setCompoundDrawables(null, null, drawable, null);
            }
            iv.setText(tab.getTagName());
            // The view is tagged with the tag's index in mTagList.
            inflate.setTag(mTagList.indexOf(tab));

            tabTag.setCustomView(inflate);
            magicIndicator.addTab(tabTag);
        }
    }

    private void initPopWindow() {
        comprehensive();
        initList();
        initHomepageScreen();
    }

    /**
     * 综合
     */
    private void comprehensive() {
        // Width -1 is MATCH_PARENT, so the menu spans the screen and drops below the header.
        comprehensiveWindow = new PopupWindow(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenMenuPopWindow screenMenuPopWindow = new ScreenMenuPopWindow(mController.getActivity());
        screenMenuPopWindow.setMenuType(2);
        screenMenuPopWindow.setOnScreenMenuClickListener(new ScreenMenuPopWindow.OnScreenMenuClickListener() {
            @Override
            public void clickToDay() {
                // Each row stores a sort code in the shared bean and shows its label in
                // tvScreenCount, for example code "1" with 月销量高.
                setRequestSort("1");
                setScreenText(1, "月销量高");
            }

            @Override
            public void clickYesterday() {
                setRequestSort("2");
                setScreenText(1, "月销量低");
            }

            @Override
            public void clickThisWeek() {
                setRequestSort("3");
                setScreenText(1, "佣金比例高");
            }

            @Override
            public void clickThisMonth() {
                setRequestSort("4");
                setScreenText(1, "佣金比例低");
            }

            @Override
            public void clickFive() {
                setRequestSort("5");
                setScreenText(1, "种草视频高");
            }

            @Override
            public void clickSix() {
                setRequestSort("6");
                setScreenText(1, "种草视频低");
            }
        });
        // Tapping outside does not close it; the header buttons and the menu rows do.
        comprehensiveWindow.setOutsideTouchable(false);
        comprehensiveWindow.setContentView(screenMenuPopWindow);
        // Runs for every dismissal, whether from a row choice or a second header tap.
        comprehensiveWindow.setOnDismissListener(() -> {
            setScreenTextColor(1, false);
            isComprehensiveExpand = false;
        });
    }

    /**
     * 榜单
     */
    private void initList() {
        listWindow = new PopupWindow(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenMenuPopWindow screenMenuPopWindow = new ScreenMenuPopWindow(mController.getActivity());
        screenMenuPopWindow.setMenuType(3);
        screenMenuPopWindow.setOnScreenMenuClickListener(new ScreenMenuPopWindow.OnScreenMenuClickListener() {
            @Override
            public void clickToDay() {
                // The day count goes to CommonUtils.getTimeDay and the returned string becomes the
                // bean's dateStr; for example 7 is shown as 周榜.
                setRequestDateStr(0);
                setScreenText(2, "日榜");
            }

            @Override
            public void clickYesterday() {
                setRequestDateStr(7);
                setScreenText(2, "周榜");
            }

            @Override
            public void clickThisWeek() {
                setRequestDateStr(30);
                setScreenText(2, "月榜");
            }

            @Override
            public void clickThisMonth() {

            }

            @Override
            public void clickFive() {

            }

            @Override
            public void clickSix() {

            }
        });
        listWindow.setOutsideTouchable(false);
        listWindow.setContentView(screenMenuPopWindow);
        listWindow.setOnDismissListener(() -> {
            setScreenTextColor(2, false);
            isListExpand = false;
        });
    }

    private void initHomepageScreen() {
        // Fills the whole window; without clipping it may also extend past the screen edges.
        screenWindow = new PopupWindow(-1, -1);
        homepageScreenView = new HomepageScreenView(mController.getActivity());
        homepageScreenView.setOnBeginListener(new HomepageScreenView.OnBeginListener() {
            @Override
            public void disMiss() {
                screenWindow.dismiss();
            }

            @Override
            public void onBegin(CommodityRequestBean commodityRequestBean) {
                // Keeps the sort and date already chosen in the two dropdowns, so submitting the
                // filter panel does not drop them.
                if (null != mCommodityRequestBean) {
                    commodityRequestBean.setSort(mCommodityRequestBean.getSort());
                    commodityRequestBean.setDateStr(mCommodityRequestBean.getDateStr());
                }
                mCommodityRequestBean = commodityRequestBean;
                setRequestParams(mCommodityRequestBean);
                screenWindow.dismiss();
            }
        });
        screenWindow.setOutsideTouchable(true);
        screenWindow.setClippingEnabled(false);
        // Focusable so the panel takes touch and back input, and outside touches close it.
        screenWindow.setFocusable(true);
        screenWindow.setContentView(homepageScreenView);
        screenWindow.setAnimationStyle(R.style.pop_animation);
    }

    /**
     * 处理数据刷新
     *
     * @param mCommodityRequestBean
     */
    public void setRequestParams(CommodityRequestBean mCommodityRequestBean) {
        this.mCommodityRequestBean = mCommodityRequestBean;
        // The cast assumes every page made by getItem is a CommodityDetailFragment, which is the
        // only type it creates.
        for (Integer position : fragments.keySet()) {
            CommodityDetailFragment fragment = (CommodityDetailFragment) fragments.get(position);
            if (null != fragment) {
                fragment.setRequestParams(mCommodityRequestBean);
            }
        }
    }

    private void setRequestSort(String sort) {
        // Created lazily because a dropdown can be used before any filter has been submitted.
        if (mCommodityRequestBean == null) {
            mCommodityRequestBean = new CommodityRequestBean();
        }
        mCommodityRequestBean.setSort(sort);
        setRequestParams(mCommodityRequestBean);
        // Dismissing after the update fires the dismiss listener, which restores the arrow and
        // clears isComprehensiveExpand.
        comprehensiveWindow.dismiss();
    }

    private void setRequestDateStr(int day) {
        if (mCommodityRequestBean == null) {
            mCommodityRequestBean = new CommodityRequestBean();
        }
        String timeDay = CommonUtils.getTimeDay(day);
        mCommodityRequestBean.setDateStr(timeDay);
        setRequestParams(mCommodityRequestBean);
        listWindow.dismiss();
    }

    /**
     * The adapter reads mTagList on each call, so it always reflects the list as it currently
     * stands.
     */
    private void initTabTag() {
        //viewpager
        pagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags fragments by this id, so a page keeps its fragment
                // while name plus id stay the same; the fixed tabs share id 0 and differ only by
                // name, for example 视频 gives the hash of "视频0".
                return mTagList.get(position).getTagName()
                        .concat(String.valueOf(mTagList.get(position).getTagId())).hashCode();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Treats every existing page as gone on each notifyDataSetChanged, forcing a full
                // rebuild against the new tag list.
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 1 maps to type 1, position 2 to type 2, every other position to 0.
                int type = 0;
                if (position == 1) {
                    type = 1;
                } else if (position == 2) {
                    type = 2;
                }
                CommodityDetailFragment fragment =
                        CommodityDetailFragment.newInstance(mTagList.get(position).getTagId(), type, mCommodityRequestBean);
                fragments.put(position, fragment);
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTagList.get(position).getTagName();
            }

        };
        homepageContent.setAdapter(pagerAdapter);
        // Links both directions: swipes move the tab indicator, and tab taps set the pager page in
        // onTabSelected.
        homepageContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(magicIndicator));

        magicIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                homepageContent.setCurrentItem(tab.getPosition());

                View tabView = tab.getCustomView();
                // Assumes the custom tab root is a RelativeLayout whose second child is a
                // TextView; other roots are left unstyled.
                if (tabView instanceof RelativeLayout) {
                    TextView textView = (TextView) ((RelativeLayout) tabView).getChildAt(1);
                    textView.setTextSize(17);
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof RelativeLayout) {
                    TextView textView = (TextView) ((RelativeLayout) tabView).getChildAt(1);
                    textView.setTextSize(15);
                    textView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Type 1 writes to the sort header, any other value to the ranking header.
     */
    public void setScreenText(int type, String content) {
        if (type == 1) {
            tvScreenCount.setText(content);
        } else {
            tvOrder.setText(content);
        }
    }

    public void setScreenTextColor(int type, boolean isShowsMore) {
        Drawable drawable;
        // Open menus show the data_dismiss icon and selected state; closed menus show data_more.
        if (isShowsMore) {
            drawable = ContextCompat.getDrawable(mController.getContext(), R.mipmap.data_dismiss);//在代码中设置drawable的大小
        } else {
            drawable = ContextCompat.getDrawable(mController.getContext(), R.mipmap.data_more);//在代码中设置drawable的大小
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (type == 1) {

            tvScreenCount.setCompoundDrawables(null, null, drawable, null);
            tvScreenCount.setSelected(isShowsMore);
        } else {
            tvOrder.setCompoundDrawables(null, null, drawable, null);
            tvOrder.setSelected(isShowsMore);
        }

    }

    @OnClick({R.id.tv_screen_count, R.id.tv_order, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes both dropdowns before showing the filter panel at the top-left of llPage's
            // window.
            case R.id.tv_screen:
                comprehensiveWindow.dismiss();
                listWindow.dismiss();
                screenWindow.showAtLocation(llPage, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_screen_count:
                listWindow.dismiss();
                // The first tap opens the menu under the header; a second tap dismisses it and the
                // listener resets the flag.
                if (!isComprehensiveExpand) {
                    comprehensiveWindow.showAsDropDown(rlScreenHead);
                    setScreenTextColor(1, true);
                    isComprehensiveExpand = true;

                } else {
                    comprehensiveWindow.dismiss();
                }

                break;
            case R.id.tv_order:
                comprehensiveWindow.dismiss();
                if (!isListExpand) {
                    listWindow.showAsDropDown(rlScreenHead);
                    setScreenTextColor(2, true);
                    isListExpand = true;

                } else {
                    listWindow.dismiss();
                }
                break;
            case R.id.magic_indicator:
                if (comprehensiveWindow != null) {
                    comprehensiveWindow.dismiss();
                }
                if (listWindow != null) {
                    listWindow.dismiss();
                }
                break;
        }
    }
}
