/*
 * Loads the picture-library categories once in initData and appends them to tagBeans, the list
 * PicDepositoryView uses for its pages and tabs. It then asks the view to rebuild those pages and
 * tabs.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.PicDepositoryClassify;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

public class PicDepositoryFragment extends BaseFragmentController<PicDepositoryView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {
  /**
   * PicDepositoryView keeps this same list object, so it must be filled in place and not replaced.
   */
  public List<PicDepositoryClassify> tagBeans = new ArrayList<>();

  @Override
  protected void initData() {
    getTabData();

  }

  private void getTabData() {
    Model.getPicDepositoryClassifyList().subscribe(new ApiCallback<List<PicDepositoryClassify>>() {
      @Override
      public void onResult(List<PicDepositoryClassify> picDepositoryClassifys) {
        // The categories are appended before refreshTag, because refreshTag reads the list to
        // build the pages and tabs.
        tagBeans.addAll(picDepositoryClassifys);
        view.refreshTag();
      }
    });
  }

  @Override
  public void onFragmentResume() {

  }
  
  @Override
  public void onFragmentPause() {

  }
}
