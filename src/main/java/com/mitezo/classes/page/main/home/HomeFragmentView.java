/*
 * Builds the home screen: a pull-to-refresh banner carousel, a strip of course category tabs, and
 * a two-column grid of course sections. The controller owns the section list courseMultiHomeBeans
 * and pushes banner and tag data in through setBannerData and setTags. initView must run first,
 * because setTags uses the adapter and layout manager it creates. Tabs and grid drive each other:
 * picking a tab scrolls the grid to the section with the same title, and scrolling selects the tab
 * named like the first visible section. The flags stopChange and stopScroll make the other
 * listener skip one event, which stops that loop.
 */
package com.mitezo.classes.page.main.home;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.entity.LearnRoadBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.collect.CourseCollectActivity;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.mitezo.classes.page.main.home.course_classify.CourseClassifyActivity;
import com.mitezo.classes.page.main.home.history.CourseHistoryActivity;
import com.mitezo.classes.page.main.home.search.CourseSearchActivity;
import com.mitezo.classes.page.main.list.VideoClassifyPopWindow;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 主页分页视图
 */
public class HomeFragmentView extends BaseFragmentView<HomeFragment> {

    @BindView(R.id.reflash)
    SmartRefreshLayout reflash;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.magic_indicator)
    TabLayout magicIndicator;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.vp_homepage_content)
    RecyclerView recyclerView;
    @BindView(R.id.fl_service_root)
    FrameLayout flServiceRoot;

    /**
     * Tab names in tab order. Index i here is also tab i and popup row i, and the scroll listener
     * relies on that match.
     */
    private List<CourseClassifyBean> mTagList = new ArrayList<>();
    private CourseMultiSection2Adapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Popup listing every category. It is created by the first setTags call and stays null until
     * then.
     */
    private VideoClassifyPopWindow selectClassifyDialog;

    /**
     * The scroll listener sets this just before it selects a tab itself. onTabSelected then
     * restyles the tab but does not scroll the grid back.
     */
    private boolean stopChange = false;//标记是否需要忽略 onTabSelected 事件
    /**
     * onTabSelected sets this before it scrolls the grid. The next onScrolled call returns at once
     * instead of choosing a tab from the new position.
     */
    private boolean stopScroll = false;
    /**
     * One Intent shared by the four shortcut icons. Each click replaces its "type" extra before
     * launching.
     */
    private Intent intent;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage_layout, container, false);
    }

    @Override
    protected void initView() {
        //需要在代码里设置 black text
        QMUIStatusBarHelper.setStatusBarLightMode(mController.getActivity());

        // Defaults to true, so the service bar shows until the user closes it. The
        // iv_close_service click stores false.
        if (SPUtils.getBooleanValue("sp_wechat_service", true)) {
            flServiceRoot.setVisibility(View.VISIBLE);
        }

        initBanner();
        initTabTag();
        init();

        // Only pull-down reload is offered; the controller refetches everything.
        reflash.setOnRefreshListener(refreshLayout -> mController.loadData());
        reflash.setEnableLoadMore(false);

        intent = new Intent(mController.getContext(), HomeContentActivity.class);
    }

    /**
     * Sets up the grid: span rules, spacing, tab-sync scrolling and click routing. All of it reads
     * the controller's courseMultiHomeBeans directly.
     */
    private void init() {

        adapter = new CourseMultiSection2Adapter(mController.courseMultiHomeBeans);
        gridLayoutManager = new GridLayoutManager(mController.getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Full-width rows get no offsets. Half-width cells get 16dp on the outer side and 8dp on
        // the inner side, so the gap between columns (8+8) equals each edge margin. They also get
        // 15dp below.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // A span size of 2 equals the span count, meaning the item fills the whole row.
                if (lp.getSpanSize() == gridLayoutManager.getSpanCount()) {
                    //当前切换时item占满整行

                } else {
                    if (lp.getSpanIndex() == 0) { // 第0个
                        outRect.left = QMUIDisplayHelper.dp2px(mController.getContext(), 16);
                        outRect.right = QMUIDisplayHelper.dp2px(mController.getContext(), 8);
                    } else {
                        outRect.left = QMUIDisplayHelper.dp2px(mController.getContext(), 8);
                        outRect.right = QMUIDisplayHelper.dp2px(mController.getContext(), 16);
                    }
                    outRect.bottom = QMUIDisplayHelper.dp2px(mController.getContext(), 15);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CourseMultiHomeBean multiHomeBean;
                // May be a partly visible item. Returns NO_POSITION while the list is empty.
                int position = findFirstVisibleItem();
                // Consumes the flag left by onTabSelected, so the scroll it caused does not
                // reselect a tab.
                if (stopScroll) {
                    stopScroll = false;
                    return;
                }
                if (position == RecyclerView.NO_POSITION) return;
                // The position indexes the controller's list, the same list the adapter was built
                // on.
                multiHomeBean = mController.courseMultiHomeBeans.get(position);
                String title = multiHomeBean.getTitle();
                String select = "";

                // The selected tab's title is read from the TextView at child index 1 of its
                // RelativeLayout custom view. Tabs without such a view stop the sync.
                if (magicIndicator.getTabAt(magicIndicator.getSelectedTabPosition()) == null)
                    return;
                if (magicIndicator.getTabAt(magicIndicator.getSelectedTabPosition()).getCustomView() == null)
                    return;

                View selectedTabView = magicIndicator.getTabAt(magicIndicator.getSelectedTabPosition()).getCustomView();
                if (selectedTabView instanceof RelativeLayout) {
                    ViewGroup v1 = (ViewGroup) selectedTabView;
                    TextView textView = (TextView) v1.getChildAt(1);
                    select = textView.getText().toString();
                }

                // Nothing changes if the first visible section already matches the selected tab. A
                // title that matches no tag leaves the tab as is.
                if (title.equals(select)) return;

                // Tab i and mTagList entry i are the same category. stopChange keeps onTabSelected
                // from scrolling again, and the popup highlight moves to row i.
                for (int i = 0; i < mTagList.size(); i++) {
                    if (title.equals(mTagList.get(i).getClassifyName())) {
                        stopChange = true;
                        magicIndicator.getTabAt(i).select();
                        selectClassifyDialog.setSelectPositionChange(i);
                        break;
                    }
                }
            }
        });
        // 课程(2)与系统学习(1)条目各占一列，其余占满整行
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // A null entry also spans the full row.
            if (mController.courseMultiHomeBeans.get(position) == null)
                return 2;
            else if (mController.courseMultiHomeBeans.get(position).getItemType() == 2) {
                return 1;
            } else if (mController.courseMultiHomeBeans.get(position).getItemType() == 1) {
                return 1;
            } else {
                return 2;
            }
        });
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is bound after the layout manager and span lookup are set up.
        adapter.bindToRecyclerView(recyclerView);

        // Type 1 opens the learning path web page by its system id. Type 2 hands the course to the
        // controller. Other types, such as section headers, ignore clicks.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseMultiHomeBean homeBean = (CourseMultiHomeBean) adapter.getData().get(position);
            switch (homeBean.getItemType()) {
                case 1:
                    LearnRoadBean learnRoadBean = (LearnRoadBean) homeBean.getTypeObj();
                    WebViewActivity.fnTurnLearnRoad(mController.getActivity(), learnRoadBean.getSystemId());
                    break;
                case 2:
                    CourseBean o = (CourseBean) homeBean.getTypeObj();
                    mController.itemClick(o);
                    break;
                default:
                    break;
            }
        });

        // Only the "look more" button of a type 0 header whose payload is a CourseClassifyBean
        // opens the category screen. classifyId goes through Integer.parseInt, which throws
        // NumberFormatException for a non-numeric id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_look_more) {
                CourseMultiHomeBean multiHomeBean = (CourseMultiHomeBean) adapter.getData().get(position);
                if (multiHomeBean.getItemType() == 0) {
                    if (multiHomeBean.getTypeObj() instanceof CourseClassifyBean) {
                        CourseClassifyBean dataBean = (CourseClassifyBean) multiHomeBean.getTypeObj();
                        Intent intent = new Intent(mController.getContext(), CourseClassifyActivity.class);
                        intent.putExtra("id", Integer.parseInt(dataBean.getClassifyId()));
                        intent.putExtra("classifyName", dataBean.getClassifyName());
                        mController.startActivity(intent);
                    }
                }
            }
        });
    }

    private int findFirstVisibleItem() {
        int position = gridLayoutManager.findFirstVisibleItemPosition();
        return position;
    }

    /**
     * Each banner image is loaded with 5dp rounded corners. setElevation takes pixels, so 5 is
     * 5px, not dp.
     */
    private void initBanner() {
        //设置广告图片加载与点击事件
        banner.loadImage((banner, model, view, position) -> {
            ImageView iamgeView = (ImageView) view;
            iamgeView.setElevation(5);
            BannerBean bean = (BannerBean) model;
            ImageUtils.getDefaultImageLoader()
                    .load(bean.getBannerImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mController.getContext(), 5))))
                    .into(iamgeView);
        });

        // The jump type, link and Android URL are handed to CommonUtils.bannerTurn, which decides
        // where the tap leads.
        banner.setOnItemClickListener((banner, model, view, position) -> {
            BannerBean beanInfo = (BannerBean) model;
            CommonUtils.bannerTurn(mController.getContext(), beanInfo.getBannerJumpType(), beanInfo.getBannerLink(), beanInfo.getAndroidUrl());
        });
    }

    /**
     * Selected tabs show 17sp fake-bold text and unselected tabs drop back to 16sp regular.
     * Selecting a tab also scrolls the grid unless the scroll listener made the selection.
     */
    private void initTabTag() {
        magicIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = "";
                View customView = tab.getCustomView();
                if (customView instanceof RelativeLayout) {
                    ViewGroup v = (ViewGroup) customView;
                    TextView textView = (TextView) v.getChildAt(1);
                    textView.setTextSize(17f);
                    title = textView.getText().toString();
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(true);
                }

                // Styling runs before this check, so a selection made by the scroll listener still
                // restyles the tab.
                if (stopChange) {
                    stopChange = false;
                    return;
                }

                int index = 0;
                // Scrolls the first section whose title equals the tab name to the top (offset 0).
                // If none matches, nothing scrolls and stopScroll stays false.
                for (int i = 0; i < mController.courseMultiHomeBeans.size(); i++) {
                    if (title.equals(mController.courseMultiHomeBeans.get(i).getTitle())) {
                        index = i;
                        stopScroll = true;
                        gridLayoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                }
                // Keeps the popup's highlighted row in step with the tab.
                selectClassifyDialog.setSelectPositionChange(magicIndicator.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView instanceof RelativeLayout) {
                    ViewGroup v = (ViewGroup) customView;
                    TextView textView = (TextView) v.getChildAt(1);
                    textView.setTextSize(16f);
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setBannerData(List<BannerBean> list) {
        // banner is null after the bindings are cleared, so late data is dropped.
        if(banner == null) return;
        if (list == null || list.size() == 0) {
            //没有广告图片时隐藏banner
            banner.setVisibility(View.GONE);
        } else {
            //有图片返回则赋值给banner进行显示
            banner.setVisibility(View.VISIBLE);
            // With 1 image, the dots and autoplay are off. With 3 images, both are on.
            banner.setPointsIsVisible(list.size() != 1);
            banner.setAutoPlayAble(list.size() > 1);
            banner.setBannerData(list);
        }
    }

    /**
     * Collect and history screens need a signed-in user; otherwise the login screen opens. The
     * four shortcut icons open the same content screen with type 0 to 3.
     */
    @OnClick({R.id.rl_search, R.id.iv_classify, R.id.iv_course_history, R.id.iv_course_collect,
            R.id.tv_service_kefu, R.id.iv_close_service,
            R.id.ll_icon_pic, R.id.ll_icon_resource, R.id.ll_icon_list, R.id.ll_icon_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service_kefu:
                mController.startActivity(new Intent(mController.getContext(), WeChatCustomerActivity.class));
                break;
            case R.id.iv_close_service:
                flServiceRoot.setVisibility(View.GONE);
                SPUtils.putBooleanValue("sp_wechat_service", false);
                break;
            case R.id.rl_search:
                mController.startActivity(new Intent(mController.getContext(), CourseSearchActivity.class));
                break;
            case R.id.iv_classify:
                // Before the first setTags there is no popup, so the button does nothing.
                if (selectClassifyDialog != null) {
                    selectClassifyDialog.show();
                }
                break;
            case R.id.iv_course_collect:
                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), CourseCollectActivity.class));
                } else {
                    mController.startActivity(new Intent(mController.getContext(), LoginActivity.class));
                }
                break;
            case R.id.ll_icon_pic:
                intent.putExtra("type", 0);
                mController.startActivity(intent);
                break;
            case R.id.ll_icon_resource:
                intent.putExtra("type", 1);
                mController.startActivity(intent);
                break;
            case R.id.ll_icon_list:
                intent.putExtra("type", 2);
                mController.startActivity(intent);
                break;
            case R.id.ll_icon_commodity:
                intent.putExtra("type", 3);
                mController.startActivity(intent);
                break;
            case R.id.iv_course_history:
                if (UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController.getContext(), CourseHistoryActivity.class));
                } else {
                    mController.startActivity(new Intent(mController.getContext(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the tab list. When the controller has learning-path data, a "系统学习" entry with no id
     * is put first. For example, tags [A, B] give tabs 系统学习, A, B at indexes 0, 1, 2. Then the
     * popup, grid and tab strip are refreshed.
     */
    public void setTags(List<CourseClassifyBean> tagList) {
        mTagList.clear();
        if (mController.hasLearnRoadData) {
            CourseClassifyBean classifyBean = new CourseClassifyBean();
            classifyBean.setClassifyName("系统学习");
            mTagList.add(classifyBean);
        }
        mTagList.addAll(tagList);
        if (selectClassifyDialog == null) {
            selectClassifyDialog = new VideoClassifyPopWindow(mController.getActivity());
            selectClassifyDialog.name.setText("所有分类");
            selectClassifyDialog.setCourseData(mTagList);
            // The chosen popup item's id is parsed as a tab index. An index with no tab is
            // ignored.
            selectClassifyDialog.setCallBack(entity -> {
                int position = Integer.parseInt(entity.getId());
                if (magicIndicator.getTabAt(position) == null)
                    return;
                magicIndicator.getTabAt(position).select();
            });
        } else {
            selectClassifyDialog.setCourseData(mTagList);
        }
        if(magicIndicator == null)return;
        adapter.notifyDataSetChanged();

        // Tabs are rebuilt from scratch so their order matches mTagList.
        magicIndicator.removeAllTabs();
        for (CourseClassifyBean entity : mTagList) {
            TabLayout.Tab tab = magicIndicator.newTab();

            View customLayout = LayoutInflater.from(mController.getContext()).inflate(R.layout.widget_choose_icon_tab_bg, null);
            TextView tvTabText = customLayout.findViewById(R.id.choose_icon_tab_tv);
            TextView ivTabIcon = customLayout.findViewById(R.id.iv_tab_icon);
            tvTabText.setText(entity.getClassifyName());
            ivTabIcon.setText(entity.getClassifyName());
            // The tag stores the entry's index in mTagList.
            customLayout.setTag(Integer.valueOf(mTagList.indexOf(entity)));
            tab.setCustomView(customLayout);
            magicIndicator.addTab(tab);
        }
        // Moves the strip back to the first tab without animation.
        magicIndicator.setScrollPosition(0, 0f, false);
    }

    @Override
    public boolean isConfigToolbar() {
        return false;
    }
}
