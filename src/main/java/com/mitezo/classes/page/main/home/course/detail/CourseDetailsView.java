/*
 * Runs the course-detail screen: a two-tab pager (course, material) with an animated tab strip,
 * under a video player that sits in a collapsing app bar. The owning activity passes course data
 * to setUiData, which pushes it into both tab fragments and the player's collect button, and then
 * calls playVideo with a play-auth token to start one video from that data. When the player
 * reports the video size, a landscape clip gets a fixed header sized to the screen width. A
 * portrait clip gets a collapsible header whose video surface is laid out again on every app-bar
 * offset. Back, collect and key events go back to the activity to save progress or toggle
 * collection. classDetailEntry must be set by setUiData before playVideo, showHeader, saveProgress
 * or the back handler can use it.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.google.android.material.appbar.AppBarLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.VideoSubBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.mine.team.manage.MyLinePagerIndicator;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunScreenMode;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunVodPlayerView;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.choice.AlivcShowMoreDialog;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.control.ControlView;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.more.AliyunShowMoreValue;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.more.ShowMoreView;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.more.SpeedValue;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import timber.log.Timber;

/**
 * Screen view for a course: owns the tab pager and the video player, and turns player events into
 * calls on the controller activity.
 */
public class CourseDetailsView extends BaseView<CourseDetailsActivity> {

    @BindView(R.id.viewpager)
    ViewPager view_pager;
    @BindView(R.id.tl_data_label)
    MagicIndicator magicIndicator;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    /**
     * Tab fragments keyed by page index 0 (course) and 1 (material); the pager adapter, setUiData
     * and setCourseFragmentPosition all look them up by these keys and cast them.
     */
    private ArrayMap<Integer, Fragment> fragments;
    @BindView(R.id.video_course)
    AliyunVodPlayerView mAliYunVodPlayerView;
    @BindView(R.id.fl_course_head)
    FrameLayout fl_course_head;
    @BindView(R.id.video_c)
    FrameLayout video_c;
    /**
     * Header height worked out for a portrait video; setScrimAlpha shrinks the video container
     * from it as the app bar collapses.
     */
    private int initHeight;
    private ClassDetailEntry classDetailEntry;
    /**
     * Index into classDetailEntry.getVideos() of the video last started by playVideo, used when
     * saving progress.
     */
    private int currentVideoPosition;
    /**
     * Video width and height from the last size callback; setScrimAlpha uses their ratio to size
     * the surface, and both stay 0 until that callback runs.
     */
    private int video_Width;
    private int video_Height;
    /**
     * Dialog built by the latest showMore call; each call replaces it, so only the newest one can
     * be dismissed by hideShowMoreDialog.
     */
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Non-null once setOffset has registered it; this stops the listener being added again on
     * later size callbacks.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Sets up the tab strip, then the pager adapter, binds the two together, and only then hands
     * the container to the player and installs the player listeners.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        CommonNavigator commonNavigator = new CommonNavigator(mController);
        fragments = new ArrayMap<>();
        fragments.put(0, CourseDetailFragment.newInstance());
        fragments.put(1, CourseDetailMaterialFragment.newInstance(1));
        List<String> titles = new ArrayList<>();
        titles.add("课程");
        titles.add("素材");
        // Both the strip and the adapter read their count from titles, so a tab added here also
        // needs an entry in fragments.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    // Titles scale between 0.8 (unselected) and 1.0 (selected), linearly with the
                    // swipe fraction.
                    private float mMinScale = 0.8f;
                    private boolean canScale = true;

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);    // 实现颜色渐变
                        if (canScale) {
                            // Example: enterPercent 0.5 gives 0.8 + 0.2 * 0.5 = 0.9, and a fully
                            // entered title reaches 1.0.
                            setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
                            setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);    // 实现颜色渐变
                        if (canScale) {
                            // Mirror of onEnter: leavePercent 0.5 gives (0.8 - 1) * 0.5 + 1 = 0.9,
                            // and a fully left title is back at 0.8.
                            setScaleX((mMinScale - 1) * leavePercent + 1);
                            setScaleY((mMinScale - 1) * leavePercent + 1);
                        }
                    }

                };
                String title = titles.get(index);
                simplePagerTitleView.setPadding(QMUIDisplayHelper.dp2px(context, 25), 0, QMUIDisplayHelper.dp2px(context, 25), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(mController.getResources().getColor(R.color.vest_main));
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(18);
                // Tapping a title switches the pager to that tab; the bind below then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener(view -> view_pager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(1);
                // The line uses the same vest_main color as the selected title text.
                indicator.getmPaint().setColor(mController.getResources().getColor(R.color.vest_main));
                indicator.setPadding(QMUIDisplayHelper.dp2px(context, 9), 0, QMUIDisplayHelper.dp2px(context, 9), 0);
                indicator.setRoundRadius(QMUIDisplayHelper.dp2px(context, 2));
                indicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 4));
                return indicator;
            }

        });
        // Pages come from the prebuilt fragments map instead of new instances, and getItemId
        // returns the position, so each tab keeps one stable identity.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(mController.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed whenever the adapter
                // is notified.
                return POSITION_NONE;
            }
        };
        magicIndicator.setNavigator(commonNavigator);
        view_pager.setAdapter(adapter);
        // Lets pager scroll and page-change events drive the indicator's position and title
        // colors.
        ViewPagerHelper.bind(magicIndicator, view_pager);
        mAliYunVodPlayerView.setBarLayout(appBarLayout);
        int width = mAliYunVodPlayerView.getWidth();
        int height = mAliYunVodPlayerView.getHeight();
        Timber.e("width m " + width);
        Timber.e("height h " + height);
        // Copies the player's current size onto the video container before the player is
        // re-initialised into it.
        ViewGroup.LayoutParams layoutParams = video_c.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mAliYunVodPlayerView.reInit(video_c);
        initAliYunPlayerView();
    }

    /**
     * Stores the course and shares it with both tabs; a collect value of 1 shows the collect
     * button as active.
     */
    public void setUiData(ClassDetailEntry data) {
        this.classDetailEntry = data;
        ((CourseDetailFragment) fragments.get(0)).setData(data);
        ((CourseDetailMaterialFragment) fragments.get(1)).setData(data);
        mAliYunVodPlayerView.setCollectStatus(data.getCollect() == 1);
    }

    /**
     * Marks the position in the course tab, remembers it for progress saving, and builds an
     * SD-quality auth for that video's id. The position must be a valid index into the video list.
     */
    public void playVideo(int position, String playAuth) {
        setCourseFragmentPosition(position);
        this.currentVideoPosition = position;
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(classDetailEntry.getVideos().get(position).getVideoId());
        aliyunPlayAuthBuilder.setPlayAuth(playAuth);
        aliyunPlayAuthBuilder.setQuality("SD");
        AliyunPlayAuth aliyunPlayAuth = aliyunPlayAuthBuilder.build();
        // Only the video the user last watched resumes at lastTime; every other video starts from
        // the beginning.
        if (classDetailEntry.getVideos().get(position).getVideoId().equals(classDetailEntry.getLastVideoId())) {//上次播放的视频
            //如果当前是上一次播放的视频，则seek到上次播放的时间
            mAliYunVodPlayerView.seekTo(classDetailEntry.getLastTime());
        }
        // Setting the auth with auto-play on starts playback. Circle play is turned off here,
        // which overrides the true set in initAliYunPlayerView.
        mAliYunVodPlayerView.setAuthInfo(aliyunPlayAuth);
        mAliYunVodPlayerView.setAutoPlay(true);
        mAliYunVodPlayerView.setCirclePlay(false);
        // Clears an error tip left from earlier so it does not cover the new video.
        if (mAliYunVodPlayerView.getmTipsView().isErrorShow()) {
            mAliYunVodPlayerView.getmTipsView().hideErrorTipView();
        }
    }

    public void setCourseFragmentPosition(int position) {
        CourseDetailFragment courseDetailFragment = (CourseDetailFragment) fragments.get(0);
        // Guarded because the map entry may be missing.
        if (courseDetailFragment != null) {
            courseDetailFragment.setPosition(position);
        }
    }

    /**
     * One-time player setup called from onCreated: screen stays on, theme and looping are set, and
     * every player listener is installed here.
     */
    public void initAliYunPlayerView() {
        //保持屏幕敞亮
        mAliYunVodPlayerView.setKeepScreenOn(true);
        //设置缓存配置，缓存路径为sd卡根目录下的save_cache
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/save_cache";
        // The first argument is false, so the path and limits are passed but caching is not
        // switched on.
        mAliYunVodPlayerView.setPlayingCache(false, savePath, 60 * 60, 300);
        //设置主题
        mAliYunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        //设置视频循环播放
        mAliYunVodPlayerView.setCirclePlay(true);
        //首帧显示监听器
        mAliYunVodPlayerView.setOnFirstFrameStartListener(() -> {
            // Starts playback when the first frame appears if the player has not begun playing
            // yet.
            if (!mAliYunVodPlayerView.isPlaying()) {
                mAliYunVodPlayerView.start();
            }
        });

        //播放完成监听器
        mAliYunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //横竖屏切换监听
        mAliYunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        //显示更多
        mAliYunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickListener(this));
        //收藏
        mAliYunVodPlayerView.setOnCollectClickListener(new MyCollectClickListener(this));

        //返回按钮点击监听
        mAliYunVodPlayerView.setOnClickBackListener(new MyOnClickBackListener());
        // Picks the header layout from the video's shape; a square video (width == height) counts
        // as landscape.
        mAliYunVodPlayerView.setOnVideoSizeChangedListener(new IAliyunVodPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                video_Width = width;
                video_Height = height;
                Timber.e("onVideoSizeChanged width " + width);
                Timber.e("onVideoSizeChanged height " + height);
                Timber.e("Screen width " + QMUIDisplayHelper.getScreenWidth(mController));
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) fl_course_head.getLayoutParams();
                // Landscape: the header stops scrolling (flags 0) and the player height follows
                // the aspect ratio at screen width. Example: 1920x1080 on a 1080-px screen gives
                // 1080 / 1920 * 1080 = 607.5, truncated to 607.
                if (width >= height) {
                    mAliYunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    layoutParams.setScrollFlags(0);
                    int screenWidth = QMUIDisplayHelper.getScreenWidth(mController);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mAliYunVodPlayerView.getLayoutParams();
                    int realHeight = (int) ((((float) height / width) * (screenWidth)));
                    lp.height = (int) realHeight;
                    mAliYunVodPlayerView.setLayoutParams(lp);
                    ViewGroup.LayoutParams layoutParams1 = video_c.getLayoutParams();
                    layoutParams1.height = realHeight;
                    mAliYunVodPlayerView.setHorizalHeight(realHeight);
                } else {
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                    int screenHeight = (int) (QMUIDisplayHelper.getScreenHeight(mController) - 0 * 2.5f);
                    // The zero terms drop out, so the header is the screen height minus 300 px;
                    // for example 2340 becomes 2040.
                    initHeight = (screenHeight + 0) - 300;
                    ViewGroup.LayoutParams layoutParams1 = mAliYunVodPlayerView.getLayoutParams();
                    layoutParams1.height = initHeight;
                    ViewGroup.LayoutParams layoutParams2 = video_c.getLayoutParams();
                    layoutParams2.height = initHeight;
                    int minHeight = QMUIDisplayHelper.dp2px(mController, 238);
                    // The header stops collapsing at 238 dp, so some of the video always stays
                    // visible.
                    fl_course_head.setMinimumHeight(minHeight + 0);
                    mAliYunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mAliYunVodPlayerView.setCirclePlay(true);
                    // Lays out the surface for an uncollapsed header, then installs the offset
                    // listener that redoes this on every scroll.
                    setScrimAlpha(0);
                    setOffset();
                }
            }
        });
        mAliYunVodPlayerView.disableNativeLog();
    }

    /**
     * Registers the app-bar offset listener at most once, however many size callbacks arrive.
     */
    private void setOffset() {
        if (offsetListener != null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(offsetListener = new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Full-screen mode keeps its own layout, so offsets are ignored there.
                if (mAliYunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                    return;
                }
                // The app bar reports collapse as a negative offset; the absolute value is the
                // number of pixels collapsed.
                i = Math.abs(i);
                setScrimAlpha(i);
            }
        });
    }

    /**
     * Fits the surface to the visible height (height - i) while keeping the video's aspect ratio,
     * centred horizontally. Example: height 2040, i 0, video 720x1280, width 1080 gives unit
     * 1.59375, realWidth 1148, left -34 and right 1114.
     */
    private void setScrimAlpha(int i) {
        int height = mAliYunVodPlayerView.getHeight();
        int width = mAliYunVodPlayerView.getWidth();
        TextureView surface = mAliYunVodPlayerView.getmSurfaceView();
        float unit = ((float) (height - i)) / this.video_Height;
        int realWidth = Math.round(this.video_Width * unit);
        float marginLeft = (width - realWidth) / 2;
        float marginRight = realWidth + marginLeft;
        // Works out to the player height, so the surface always reaches the bottom of the player.
        float marginBottom = (height - i) + i;
        surface.layout((int) marginLeft, i, (int) marginRight, (int) marginBottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface.getLayoutParams();
        layoutParams.setMargins((int) marginLeft, i, (int) marginRight, (int) marginBottom);
        ViewGroup.LayoutParams layoutParams1 = video_c.getLayoutParams();
        // The container shrinks one pixel for each pixel the header collapses.
        layoutParams1.height = initHeight - i;
        CoordinatorLayout parent = (CoordinatorLayout) appBarLayout.getParent();
        int parentHeight = parent.getHeight();
        // The container is laid out to the parent height minus the offset and the new container
        // height.
        parentHeight = parentHeight - i - layoutParams1.height;
        video_c.layout(0, 0, width, parentHeight);
    }

    /**
     * Hides the control bar and shows the course cover image; classDetailEntry must already be
     * set.
     */
    public void showHeader() {
        mAliYunVodPlayerView.setControlBarCanShow(false);
        mAliYunVodPlayerView.setCoverUri(classDetailEntry.getClassCover());
    }

    /**
     * In full mode, calls fullScreen on the player and returns true. In any other mode it returns
     * false and does not touch the player.
     */
    public Boolean isVideoModeFull() {
        if (mAliYunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            mAliYunVodPlayerView.fullScreen();
            return true;
        }
        return false;
    }

    public void setCollect(boolean isCollect) {
        mAliYunVodPlayerView.setCollectStatus(isCollect);
    }

    /**
     * Does nothing before data arrives. A collect value of 0 asks the activity to collect; any
     * other value asks it to cancel.
     */
    private void clickCollect() {
        if (classDetailEntry == null) {
            return;
        }
        if (classDetailEntry.getCollect() == 0) {
            mController.collectCourse();
        } else {
            mController.cancelCollectCourse();
        }
    }


    /**
     * 屏幕方向变化时，如果更多设置面板是开着的且切换到小屏模式，将它关闭
     *
     * @param isLand true:横屏 false:竖屏
     * @param mode   当前横竖屏模式
     */
    private void hideShowMoreDialog(boolean isLand, AliyunScreenMode mode) {
        //横竖屏切换的时候，如果在弹出窗口，则隐藏
        if (showMoreDialog != null && mode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
        }

    }


    public void updatePlayerViewMode() {
        if (mAliYunVodPlayerView != null) {
            int orientation = mController.getResources().getConfiguration().orientation;
        }
    }


    /**
     * Passes the key to the player, and saves progress only when the player reports it handled the
     * key. Needs data with at least one video.
     */
    public void saveProgress(int keyCode, KeyEvent event) {
        if (mAliYunVodPlayerView != null && classDetailEntry != null && classDetailEntry.getVideos().size() > 0) {
            if (mAliYunVodPlayerView.onKeyDown(keyCode, event)) {
                // Saves the class id as a string, the current video's id, the player position and
                // the video index.
                mController.savePlayProgress(String.valueOf(classDetailEntry.getClassId()), classDetailEntry.getVideos().get(currentVideoPosition).getVideoId(), mAliYunVodPlayerView.getCurrentPosition(), currentVideoPosition);
            }
        }
    }


    /**
     * Back button on the player.
     */
    private class MyOnClickBackListener implements AliyunVodPlayerView.OnClickBackListener {

        @Override
        public void back() {
            // With no data or an empty video list the activity is finished right away. Otherwise
            // it saves progress and leaves finishing to the activity.
            if (classDetailEntry == null || classDetailEntry.getVideos().size() <= 0) {
                mController.finish();
            } else {
                mController.savePlayProgress(String.valueOf(classDetailEntry.getClassId()), classDetailEntry.getVideos().get(currentVideoPosition).getVideoId(), mAliYunVodPlayerView.getCurrentPosition(), currentVideoPosition);
            }
        }
    }


    /**
     * 播放器切换半屏，全屏的监听
     */
    private class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        /**
         * Weak references in these listeners point at this view instead of holding it directly.
         */
        private final WeakReference<CourseDetailsView> weakReference;

        public MyOrientationChangeListener(CourseDetailsView cycleList) {
            this.weakReference = new WeakReference<>(cycleList);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {

            // Passes on both the landscape flag and the new mode; only the mode decides whether
            // the dialog closes.
            weakReference.get().hideShowMoreDialog(from, currentMode);
        }
    }


    private class MyShowMoreClickListener implements ControlView.OnShowMoreClickListener {

        WeakReference<CourseDetailsView> weakReference;

        MyShowMoreClickListener(CourseDetailsView activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            CourseDetailsView courseDetailsView = weakReference.get();
            // Opens a new settings dialog each time the player's more button is pressed.
            courseDetailsView.showMore();
        }
    }

    /**
     * 收藏点击
     */
    private class MyCollectClickListener implements ControlView.OnCollectClickListener {
        WeakReference<CourseDetailsView> weakReference;

        MyCollectClickListener(CourseDetailsView playViewActivity) {
            weakReference = new WeakReference<>(playViewActivity);
        }

        @Override
        public void onCollectClick() {
            CourseDetailsView courseDetailsView = weakReference.get();
            // Toggles collection based on the stored collect flag of the course.
            courseDetailsView.clickCollect();
        }
    }


    /**
     * Shows the given text in the player's upgrade tip view.
     */
    public void showVipTipView(String tips) {
        mAliYunVodPlayerView.showVipUpdateTipView(tips);
    }

    /**
     * Shows the login prompt and the player tip together. Confirming clears the
     * "memory_is_login_main" cache flag and opens LoginActivity for a result with request code
     * 1001.
     */
    public void showDialogLogin(String description) {
        AlertDialogUtils.showDialogLoginTip(mController, (dialog, which) -> {
            MemoryCacheHelper.put("memory_is_login_main", false);
            mController.startActivityForResult(new Intent(mController, LoginActivity.class), 1001);

        });
        mAliYunVodPlayerView.showVipUpdateTipView(description);
    }

    /**
     * Creates a fresh dialog whose controls start from the player's current speed, volume and
     * brightness, so it always opens in sync with the player.
     */
    private void showMore() {
        showMoreDialog = new AlivcShowMoreDialog(mController);
        AliyunShowMoreValue value = new AliyunShowMoreValue();
        value.setSpeed(mAliYunVodPlayerView.getCurrentSpeed());
        value.setVolume(mAliYunVodPlayerView.getCurrentVolume());
        value.setScreenBrightness(mAliYunVodPlayerView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(mController, value);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        //设置倍速播放Group的点击监听
        showMoreView.setOnSpeedCheckedChangedListener((radioGroup, checkedId) -> {
            // Each radio id maps to one speed value; an id not listed leaves the speed unchanged.
            if (checkedId == R.id.rb_speed_normal) {
                mAliYunVodPlayerView.changeSpeed(SpeedValue.One);
            } else if (checkedId == R.id.rb_speed_onequartern) {
                mAliYunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);

            } else if (checkedId == R.id.rb_speed_onehalf) {
                mAliYunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
            } else if (checkedId == R.id.rb_speed_twice) {
                mAliYunVodPlayerView.changeSpeed(SpeedValue.Twice);
            }
        });


        //设置亮度滑动Seek的监听
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar progress is passed straight to the player as the brightness value.
                mAliYunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        //设置声音滑动Seek的监听
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar progress is passed straight to the player as the volume.
                mAliYunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * Stops the player if it still exists; after onDestroy the field is null and this does
     * nothing.
     */
    public void videoPause() {
        if (mAliYunVodPlayerView != null) {
            mAliYunVodPlayerView.onStop();
        }
    }

    /**
     * 播放完成监听器实现
     */
    private class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<CourseDetailsView> activityWeakReference;

        public MyCompletionListener(CourseDetailsView activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            // Stops the player when playback ends while this view is still referenced.
            if (activityWeakReference.get() != null) {
                mAliYunVodPlayerView.onStop();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the view mode, then resumes the player if it has not been destroyed.
        updatePlayerViewMode();
        if (mAliYunVodPlayerView != null) {
            mAliYunVodPlayerView.onResume();
        }

    }

    @Override
    public void onPause() {
        // Stops playback whenever the screen is paused.
        super.onPause();
        if (mAliYunVodPlayerView != null) {
            mAliYunVodPlayerView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the player and clears the field before super.onDestroy; the null checks in the
        // other methods then skip the player.
        if (mAliYunVodPlayerView != null) {
            mAliYunVodPlayerView.onDestroy();
            mAliYunVodPlayerView = null;
        }

        super.onDestroy();
    }

    @Override
    public int setContentLayout() {
        // Layout resource inflated for this screen; its ids must match the @BindView fields above.
        return R.layout.coruse_details_activity;
    }
}
