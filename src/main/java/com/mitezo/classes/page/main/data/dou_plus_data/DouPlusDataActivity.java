/*
 * Controller for the paged DOU+ list screen. It fetches pages of 10 items through Model and hands
 * each result to the view, which decides whether to replace or append. Failures stop the view's
 * spinners, and coming back from the add screen reloads page 1.
 */
package com.mitezo.classes.page.main.data.dou_plus_data;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.mitezo.classes.entity.DouPlusDataListBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseController;

public class DouPlusDataActivity extends BaseController<DouPlusDataView> {

    @Override
    protected void initData() {

    }

    public void getDouPlusDataList(int pageNum) {
        Model.getDouPlusDataList(pageNum, 10).compose(bindToLifecycle()).subscribe(new ApiCallback<DouPlusDataListBean>() {
            @Override
            public void onResult(DouPlusDataListBean douPlusDataListBean) {
               // Page 1 counts as a refresh and replaces the list. Any other page number is passed
               // as load-more and appended.
               view.setDouPlusData(pageNum == 1 ? false : true, douPlusDataListBean);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable e) {
                super.onResultError(info, e);
                // The failed call may have been either a refresh or a load-more, so both spinners
                // are stopped.
                view.srlDouPlus.finishRefresh();
                view.srlDouPlus.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by the view's add button. Only result code 111 reloads
        // from page 1.
        if (requestCode == 1001) {
            if (resultCode == 111) {
                getDouPlusDataList(1);
            }
        }
    }
}
