/*
 * Controller for the About screen that decides whether to show an update hint. On initData it
 * either first fetches version data through Model.version(), passes it to
 * UpdateDialog.dispUpdateData and then refreshes the hint, or refreshes at once when
 * "UPDATE_STATE" is already cached. Shake detection is registered on resume and released on pause.
 */
package com.mitezo.classes.page.main.mine.about;

import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.mine.activitydialog.UpdateDialog;
import com.mitezo.classes.page.main.mine.shake.ShakeActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.Map;

public class AboutUsActivity extends BaseController<AboutUsView> {
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Only the key's presence is checked, never its value; the fetch is skipped once any
        // earlier call has cached it.
        if (!MemoryCacheHelper.containsKey("UPDATE_STATE")) {
            Model.version().subscribe(new ApiCallback<Map<String, String>>() {
                @Override
                public void onResult(Map<String, String> map) {
                    UpdateDialog.dispUpdateData(map);
                    // dispUpdate re-reads the cache after dispUpdateData runs, so the hint
                    // reflects whatever that call left in the cache.
                    dispUpdate();
                }
            });
        }else {
            dispUpdate();
        }

    }

    private void dispUpdate(){
        if (MemoryCacheHelper.containsKey("UPDATE_STATE")) {
            view.showUpdateView();
        }else{
            view.hideUpdateView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShakeActivity.registerShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShakeActivity.unRegisterShake();
    }

    /**
     * Does nothing when "UPDATE_STATE" is absent, even though the update row stays clickable.
     */
    public void doUpdate(){
        if (MemoryCacheHelper.containsKey("UPDATE_STATE")) {
            UpdateDialog.goToMarket(this,getPackageName());
        }
    }
}
