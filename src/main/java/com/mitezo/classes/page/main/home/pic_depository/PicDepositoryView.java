/*
 * Shows picture-library categories as tabs over a ViewPager of PicDepositorySubFragment pages. The
 * pager adapter reads tagBeans, which is the controller's own list. Once PicDepositoryFragment
 * fills that list, refreshTag updates the pages and adds a custom tab for each category. Tab
 * selection and page selection are kept in step in both directions, and the selected tab's label
 * is enlarged and bolded. fragments maps each category id to the page created for it.
 */
package com.mitezo.classes.page.main.home.pic_depository;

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
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.PicDepositoryClassify;
import com.mitezo.classes.page.main.question.home.QuestionSubFragment;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.List;

public class PicDepositoryView extends BaseFragmentView<PicDepositoryFragment> {
  @BindView(R.id.tl_data_label)
  TabLayout tabLabel;
  @BindView(R.id.vp_data)
  ViewPager vpData;
  private List<PicDepositoryClassify> tagBeans;
  private FragmentPagerAdapter pagerAdapter;
  private ArrayMap<Integer, BaseFragmentController> fragments = new ArrayMap<>();

  @Override
  protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(R.layout.fragment_pic_depository_layout, container, false);
  }
  
  @Override
  protected void initView() {
    // This is the same list object as the controller's, not a copy, so the counts read here follow
    // its additions.
    tagBeans = mController.tagBeans;
    // With this behaviour only the visible page is resumed, and the other pages go no further than
    // started.
    pagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @Override
      public int getCount() {
        return tagBeans.size();
      }

      @Override
      public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments with this id, so a page is found again by the
        // hash of its category name rather than by its position.
        return tagBeans.get(position).getClassifyName().hashCode();
      }
      
      @Override
      public Fragment getItem(int position) {
        // Called only when no fragment is stored yet for this item id. The new page is also
        // recorded under its category id for notifySubFragmentAd.
        PicDepositorySubFragment questionSubFragment = PicDepositorySubFragment.newInstance(tagBeans.get(position).getClassifyId());
        fragments.put(tagBeans.get(position).getClassifyId(), questionSubFragment);
        return questionSubFragment; 
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        return tagBeans.get(position).getClassifyName();
      }
      
      @Override
      public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // refreshTag always re-checks the pages against the current tagBeans.
        return POSITION_NONE;
      }
    };
    vpData.setAdapter(pagerAdapter);
    // Swiping between pages moves the tab selection; the listener below does the reverse.
    vpData.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLabel));

    tabLabel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        vpData.setCurrentItem(tab.getPosition());
        View tabCustomView = tab.getCustomView();
        if (tabCustomView instanceof RelativeLayout) {
          RelativeLayout tabCustomLayout = (RelativeLayout) tabCustomView;
          // The custom tab view must be a RelativeLayout whose child at index 1 is the TextView to
          // style; any other view is left as it is.
          TextView name = (TextView) tabCustomLayout.getChildAt(1);
          name.setTextSize(17f);
          name.getPaint().setFakeBoldText(true);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        View tabCustomView = tab.getCustomView();
        if (tabCustomView instanceof RelativeLayout) {
          RelativeLayout tabCustomLayout = (RelativeLayout) tabCustomView;
          TextView name = (TextView) tabCustomLayout.getChildAt(1);
          name.setTextSize(16f);
          name.getPaint().setFakeBoldText(false);
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    
  }

  /**
   * Each call refreshes the pages to match the tags, then appends one tab per tag (the first tab
   * added selects its page, which must exist by then).
   */
  public void refreshTag() {
    pagerAdapter.notifyDataSetChanged();
    for (PicDepositoryClassify bean : tagBeans) {
      TabLayout.Tab tab = tabLabel.newTab();
      View tabLayout = LayoutInflater.from(mController.getContext()).inflate(R.layout.widget_choose_icon_tab_bg, null);
      TextView title = tabLayout.findViewById(R.id.choose_icon_tab_tv);
      TextView name = tabLayout.findViewById(R.id.iv_tab_icon);
      title.setText(bean.getClassifyName());
      name.setText(bean.getClassifyName());
      // The tag holds the category's position in tagBeans.
      tabLayout.setTag(tagBeans.indexOf(bean));
      tab.setCustomView(tabLayout);
      tabLabel.addTab(tab);
    }

  }

  /**
   * Looks up the page that getItem stored for tagId and hands it the course, so that page must
   * already have been created.
   */
  public void notifySubFragmentAd(CourseBean courseBean, int tagId) {
    QuestionSubFragment questionSubFragment = (QuestionSubFragment) fragments.get(tagId);
    questionSubFragment.addCourseAd(courseBean);
  }
}
