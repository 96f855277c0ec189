/*
 * Shows one pager page per resource category, with a matching row of custom tabs. initView sets up
 * a pager adapter that reads the controller's category list directly, and links the pager and the
 * tab bar in both directions. refreshTag uses pagerAdapter, so it must run after initView and
 * after the list has been filled. Each page is a ResourceSubFragment built from one category's id,
 * and selecting a tab enlarges and bolds its label.
 */
package com.mitezo.classes.page.main.home.resource;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.PicDepositoryClassify;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.List;

public class ResourceFragmentView extends BaseFragmentView<ResourceFragment> {

    @BindView(R.id.tl_data_label)
    TabLayout tabLabel;

    @BindView(R.id.vp_data)
    ViewPager vpData;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Pages keyed by category id, filled in as getItem creates each one.
     */
    private ArrayMap<Integer, BaseFragmentController> fragments = new ArrayMap<>();
    private List<PicDepositoryClassify> tagBeans;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_pic_depository_layout, container, false);
    }

    @Override
    protected void initView() {
        // This is the controller's own list object, so categories appended there later are seen
        // here without copying.
        tagBeans = mController.tagBeans;
        // With this behaviour only the page on screen reaches the resumed state; neighbouring
        // pages that the pager keeps alive stay started.
        pagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tagBeans.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter names and finds the fragment it created earlier by this id,
                // so a page is tied to its category name's hash rather than to its position.
                return tagBeans.get(position).getClassifyName().hashCode();
            }

            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager has no fragment yet for this item id, so
                // each category's page is built with its own classify id.
                ResourceSubFragment codeFragment = ResourceSubFragment.newInstance(tagBeans.get(position).getClassifyId());
                fragments.put(tagBeans.get(position).getClassifyId(), codeFragment);
                return codeFragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return ((tagBeans.get(position)).getClassifyName());
            }

            @Override
            public int getItemPosition(Object object) {
                // No page keeps its old position, so each notifyDataSetChanged removes the current
                // pages and instantiates them again against the updated list.
                return POSITION_NONE;
            }
        };
        vpData.setAdapter(pagerAdapter);
        // Swipes move the tab indicator; the listener below covers the other direction, where
        // tapping a tab moves the pager.
        vpData.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLabel));
        tabLabel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpData.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                // Styling applies only when the custom view is a RelativeLayout, and then its
                // child at index 1 is cast to TextView; selected labels become 17 sp and bold, and
                // unselected ones go back to 16 sp and regular.
                if(view instanceof RelativeLayout) {
                    TextView textView = (TextView)((RelativeLayout)view).getChildAt(1);
                    textView.setTextSize(17);
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if(view instanceof RelativeLayout) {
                    TextView textView = (TextView)((RelativeLayout)view).getChildAt(1);
                    textView.setTextSize(16);
                    textView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void refreshTag() {
        // getCount reads tagBeans.size(), so this call makes the pager pick up the new pages before
        // the first tab added selects its page.
        pagerAdapter.notifyDataSetChanged();
        // Tabs are added in list order, so tab i lines up with pager page i.
        for (PicDepositoryClassify itemBean : tagBeans) {
            TabLayout.Tab tab = tabLabel.newTab();
            // Inflated with no parent, so the root's layout params from XML are not applied;
            // setCustomView takes the view as it is.
            View rootView = LayoutInflater.from(mController.getContext()).inflate(R.layout.widget_choose_icon_tab_bg, null);
            TextView tv = rootView.findViewById(R.id.choose_icon_tab_tv);
            TextView iv = rootView.findViewById(R.id.iv_tab_icon);
            tv.setText(itemBean.getClassifyName());
            iv.setText(itemBean.getClassifyName());
            // The tag is the category's index in the list, meaning the first element equal to it.
            rootView.setTag(tagBeans.indexOf(itemBean));
            tab.setCustomView(rootView);
            tabLabel.addTab(tab);
        }
    }

}
