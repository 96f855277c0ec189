/*
 * Lays out the data page: a search entry that opens NewSearchActivity, a help icon that opens a
 * help dialog, and a TabLayout synced to a ViewPager. The pages come from the fragment's tab
 * labels, and each page's fragment is chosen by label text. The video page instance is cached on
 * this view, and the help icon shows only on the third page.
 */
package com.mitezo.classes.page.main.data;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.page.main.data.attention.SpecialAttentionFragment;
import com.mitezo.classes.page.main.data.market.MarketFragment;
import com.mitezo.classes.page.main.data.search.NewSearchActivity;
import com.mitezo.classes.page.main.data.video.VideoDataFragment;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.List;

public class DataView extends BaseFragmentView<DataFragment> {
    @BindView(R.id.search_data_input)
    TextView search;
    @BindView(R.id.iv_help_notes)
    ImageView helpNotes;
    @BindView(R.id.tl_data_label)
    TabLayout tabLabel;
    @BindView(R.id.vp_data)
    ViewPager vpData;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data_layout, container, false);
    }

    @Override
    protected void initView() {
        search.setOnClickListener(v -> mController.startActivity(new Intent(mController.getActivity(), NewSearchActivity.class)));
        helpNotes.setOnClickListener(v -> AlertDialogUtils.showDialogHelpDesc(mController.getActivity()));
        List<String> tab = mController.getTab();
        for (int i = 0; i < tab.size(); i++) {
            tabLabel.addTab(tabLabel.newTab().setText(tab.get(i)));
        }
        // Using the child fragment manager ties the pages to the hosting fragment rather than to
        // the activity.
        pagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tab.size();
            }

            @Override
            public long getItemId(int position) {
                // Item ids come from the label's hash, so each page's fragment is keyed by its
                // label instead of by its position.
                return tab.get(position).hashCode();
            }

            @Override
            public Fragment getItem(int position) {
                // Pages are matched by label, not index. The 出单明细 page gets a new MarketFragment
                // on each call, the 视频监控 page reuses one cached instance, and any other label
                // falls back to SpecialAttentionFragment.
                if ("出单明细".equals(tab.get(position))) {
                    return MarketFragment.newInstance();
                } else if ("视频监控".equals(tab.get(position))) {
                    if (videoDataFragment == null) {
                        videoDataFragment = VideoDataFragment.newInstance();
                    }
                    return videoDataFragment;
                }
                return SpecialAttentionFragment.newInstance();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tab.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as changed means a data-set change rebuilds all pages.
                return POSITION_NONE;
            }
        };
        vpData.setAdapter(pagerAdapter);
        vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // In getTab's order, index 2 is the 出单明细 page, so the help icon appears only
                // there; selecting page 0, for example, hides it.
                helpNotes.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab titles then follow getPageTitle, and tab taps and page swipes keep each other
        // selected.
        tabLabel.setupWithViewPager(vpData);
    }

    /**
     * The adapter creates this on its first request, and it is kept for as long as this view
     * exists.
     */
    private VideoDataFragment videoDataFragment;
}
