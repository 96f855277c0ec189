/*
 * Fetches the commodity tag list when the controller initializes its data and passes the result to
 * CommodityParentFragmentView.setTags; errors go only to the base ApiCallback handling.
 */
package com.mitezo.classes.page.main.home.commodity;

import com.mitezo.classes.entity.TagBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class CommodityParentFragment extends BaseFragmentController<CommodityParentFragmentView> {
    @Override
    protected void initData() {
        getTags();
    }

    /**
     * 获取tab数据
     */
    public void getTags() {
        Model.getCommodityTags().subscribe(new ApiCallback<List<TagBean>>() {
            @Override
            public void onResult(List<TagBean> result) {
                view.setTags(result);
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable error) {
                // Adds nothing beyond the base handling, so the view is not told about a failed
                // tag load.
                super.onResultError(responseInfo, error);
            }
        });
    }


}
