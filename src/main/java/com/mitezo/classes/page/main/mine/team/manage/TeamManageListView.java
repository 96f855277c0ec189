/*
 * Builds the team management screen: a top bar with a share button, an invite-code row with a copy
 * action, and a two-page ViewPager of TeamManageListFragment pages whose tab titles come from
 * MyCommonNavigatorAdapter and follow the pager through MagicIndicator. The controller sets the
 * invite code through setGroupCode. It can raise an expiry dialog whose positive choice calls
 * disGroup on the activity, and it can ask every tracked fragment to reload through
 * TeamManageListActivity(). An unread count is kept in count and drawn as the index badge, placed
 * beside the adapter's title view once that view has a size and a position in the window.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import timber.log.Timber;

public class TeamManageListView extends BaseView<TeamManageListActivity> implements ViewTreeObserver.OnGlobalLayoutListener{
    FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Filled from both getItem and instantiateItem, so pages the FragmentManager restores by tag
     * (which skip getItem) can still be reloaded.
     */
    ArrayList<TeamManageListFragment> teamManageListFragments = new ArrayList<>();
    @BindView(R.id.toobar)
    QMUITopBarLayout topbar;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.index)
    TextView index;
    private CommonNavigator commonNavigator;
    private MyCommonNavigatorAdapter myCommonNavigatorAdapter;

    /**
     * Last unread count passed in; it is stored even when the badge can't be placed yet, so a
     * later setUnReadMessage call can draw it.
     */
    private int count;
    @Override
    public int setContentLayout() {
        return R.layout.team_manage_activity;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Uses the controller's support FragmentManager and always reports two pages; the position
        // is passed to TeamManageListFragment.getInstance.
        fragmentPagerAdapter  =  new FragmentPagerAdapter(mController.getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                TeamManageListFragment teamManageListFragment = TeamManageListFragment.getInstance(position);
                teamManageListFragments.add(teamManageListFragment);
                return teamManageListFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // The contains check keeps a fragment that getItem already added from being listed
                // twice.
                if (item instanceof TeamManageListFragment && !teamManageListFragments.contains(item)) {
                    teamManageListFragments.add((TeamManageListFragment) item);
                }
                return item;
            }
        };
        topbar.setTitle("团队管理");
        // Takes the group share template from the cached settings and replaces every '#' with the
        // shown invite code, e.g. template "join #" and code "AB12" give "join AB12"; nothing is
        // shared if settings are missing or the template is empty.
        topbar.addRightImageButton(R.mipmap.share_from_team_manage,R.id.index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingBean settingBean = MemoryCacheHelper.getObject("settings",SettingBean.class);
                if(settingBean!=null){
                    String share = settingBean.getGroupShare();
                    if(!TextUtils.isEmpty(share)){
                        share = share.replace("#",code.getText().toString());
                        ShareDialog.shareText(share,"标题");
                    }
                }
            }
        });
        // Wires the tab strip in order: navigator and its adapter, then the pager's adapter, then
        // ViewPagerHelper.bind so the indicator follows page scrolls; the two titles are supplied
        // last.
        commonNavigator = new CommonNavigator(mController);
        myCommonNavigatorAdapter = new MyCommonNavigatorAdapter(this);
        commonNavigator.setAdapter(myCommonNavigatorAdapter);
        myCommonNavigatorAdapter.setViewPager(viewPager);
        magic_indicator.setNavigator(commonNavigator);
        viewPager.setAdapter(fragmentPagerAdapter);
        ViewPagerHelper.bind(magic_indicator, viewPager);
        myCommonNavigatorAdapter.setDatas(new String[]{"入团申请","团队成员"});

        // Copies the shown invite code to the clipboard as plain text and shows a confirmation; an
        // empty code does nothing.
        copy.setOnClickListener(v -> {
            String content = code.getText().toString();
            if(!TextUtils.isEmpty(content)){
                ClipboardManager cm = (ClipboardManager) mController.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", content);
                cm.setPrimaryClip(clipData);
                showMessage("已复制邀请码到剪贴板~");
            }
        });
    }


    public void setGroupCode(String code){
        this.code.setText(code);
    }
    /**
     * The negative button only closes the dialog, and the positive one closes it and calls
     * disGroup on the controller activity.
     */
    public void showDisGroupDialog(){
        AlertDialogUtils.showDialogCommon(mController, "到期提示",
                "团队会员已到期，如不再续费团队将解散，是否续费", "", "否", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((TeamManageListActivity)mController).disGroup();
                    }
                });
    }

    /**
     * Reloads each fragment through initData; a page that has not been created yet is not in the
     * list and is skipped.
     */
    public void TeamManageListActivity(){
        for(TeamManageListFragment teamManageListFragment:teamManageListFragments){
            teamManageListFragment.initData();
        }
    }

    /**
     * Returns without storing anything if the adapter or its title view is missing. If the title
     * has zero width or height, or sits at y 0 in the window, only the count is kept, because the
     * badge position comes from those values. Otherwise it draws the badge at once.
     */
    public void setUnreadMessageCount(int count){
        if(this.myCommonNavigatorAdapter==null||this.myCommonNavigatorAdapter.getColorTransitionPagerTitleView()==null){
            return ;
        }
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = this.myCommonNavigatorAdapter.getColorTransitionPagerTitleView();
        int[]location=new int[2];
        colorTransitionPagerTitleView.getLocationInWindow(location);
        int width = colorTransitionPagerTitleView.getWidth();
        int height = colorTransitionPagerTitleView.getHeight();
        // Title not laid out yet: only remember the count
        if(width==0||height==0||location[1]==0){
            this.count = count;
            return ;
        }
        this.count = count;
        setUnReadMessage();
    }

    private void setUnReadMessage() {
        // Unregisters this object as a layout listener on the title view, so one registration
        // leads to at most one redraw through onGlobalLayout.
        this.myCommonNavigatorAdapter.getColorTransitionPagerTitleView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = this.myCommonNavigatorAdapter.getColorTransitionPagerTitleView();
        int[]location=new int[2];
        colorTransitionPagerTitleView.getLocationInWindow(location);
        Timber.e(location[0]+" "+location[1]+" "+colorTransitionPagerTitleView.getWidth()+" "+colorTransitionPagerTitleView.getHeight());
        // A zero count hides the badge with INVISIBLE, which keeps its space, and still updates
        // its text.
        if(this.count==0){
            index.setVisibility(View.INVISIBLE);
            index.setText(String.valueOf(this.count));

        }else{
            index.setVisibility(View.VISIBLE);
            index.setText(String.valueOf(this.count));
            // Positioning waits for the badge's own layout pass because topMargin uses
            // index.getHeight(), which is 0 before layout.
            index.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    index.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int right_padding_value =colorTransitionPagerTitleView.getPaddingRight();
                    int right_padding_width = colorTransitionPagerTitleView.getWidth();
                    // Place the badge next to the top-right corner of the tab title
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The badge's left edge sits at the title's right edge minus its right
                    // padding; e.g. title x 100, width 80 and padding 10 give margin 170. The top
                    // margin is the title's y plus half the badge height, using the location read
                    // before the callback.
                    layoutParams.leftMargin = location[0]+right_padding_width-right_padding_value;
                    layoutParams.topMargin = location[1]+index.getHeight()/2;
                    index.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Layout callback route into setUnReadMessage for when the title view has been laid out.
     */
    @Override
    public void onGlobalLayout() {
        setUnReadMessage();
    }
}
