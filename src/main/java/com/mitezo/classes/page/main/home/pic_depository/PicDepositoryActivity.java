/*
 * Shows one picture-library item and steps to the previous or next item from the server. initData
 * takes the starting bean from the launching intent. getPreviousOrNext queries by the current
 * bean's classify id and sort value, moves currentBean and records it in list. imageDownload
 * reports a download and broadcasts the image id so list screens can mark that item.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import com.mitezo.classes.entity.PicDepositoryBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PicDepositoryActivity extends BaseController<PicDepositoryAcView> {
    /**
     * Always the item on screen; both the previous/next query and the download read it.
     */
    public PicDepositoryBean currentBean;
    private List<PicDepositoryBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        currentBean = (PicDepositoryBean) getIntent().getSerializableExtra("bean");
        list.add(currentBean);
        // isFirst comes from the list screen, true when the tapped item was at position 0, and
        // defaults to true. So the second argument is false for the first item and true otherwise.
        view.updateUI(currentBean, !getIntent().getBooleanExtra("isFirst", true),true);
    }

    public List<PicDepositoryBean> getList() {
        return list;
    }

    /**
     * type 0 asks for the previous item; any other value asks for the next one.
     */
    public void getPreviousOrNext(int type) {
        view.setBitmapNull();
        Model.getPicDepositoryPreviousOrNext(currentBean.getClassifyId(), currentBean.getImageSort(), type).subscribe(new ApiCallback<PicDepositoryBean>() {
            @Override
            public void onResult(PicDepositoryBean picDepositoryBean) {
                // A null result means there is no item in that direction, so currentBean and list
                // stay unchanged.
                if (picDepositoryBean == null) {
                    if (type == 0) {
                        view.noPrevious();
                    }else{
                        view.noNext();
                    }
                    view.showMessage(type == 0 ? "没有上一个了" : "没有下一个了");
                }else{
                    currentBean = picDepositoryBean;
                    if (type==0){
                        // Earlier items go to the front and later ones to the end, so list stays
                        // in viewing order: from [B], a previous A gives [A, B], and from [B], a
                        // next C gives [B, C].
                        list.add(0, currentBean);
                    }else{
                        list.add(currentBean);
                    }
                    view.updateUI(currentBean, true, true);
                }
            }
        });
    }

    public void imageDownload() {
        Model.imageDownload(currentBean.getImageId()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // The tag must match the @Subscriber tag in PicDepositorySubFragment, which sets
                // that image's download flag to 1 and redraws its list.
                EventBus.getDefault().post(currentBean.getImageId(),"event_update_pic_download_flag");
            }
            
            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable e) {
            }
        });
    }
}
