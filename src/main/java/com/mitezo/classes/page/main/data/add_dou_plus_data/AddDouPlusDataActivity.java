/*
 * Activity controller for the add-entry form. addDouPlusData combines two timestamps, a type and
 * three numeric strings from the view with five values read from a cached map, then sends them
 * through Model.addDouPlusData. The request is bound to the activity lifecycle. On a result it
 * shows a toast, sets result code 111 and finishes.
 */
package com.mitezo.classes.page.main.data.add_dou_plus_data;

import android.widget.Toast;

import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.Map;

public class AddDouPlusDataActivity extends BaseController<AddDouPlusDataView> {
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void addDouPlusData(String verifyDate, String overDate, int type, String pm, String nm, String wm) {
        // Reads the map cached in memory under the key add_dou_plus_data. It has to hold dyAutoId,
        // itemId, title, cover and videoId before this is called.
        Map<String, String> params = (Map<String, String>) MemoryCacheHelper.getObject("add_dou_plus_data", Map.class);
        Model.addDouPlusData(params.get("dyAutoId"),
                params.get("itemId"),
                params.get("title"),
                params.get("cover"),
                verifyDate,
                overDate,
                type,
                pm,
                nm,
                wm,
                params.get("videoId")
        ).compose(this.bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    // The Boolean value is not inspected; reaching onResult is enough to report
                    // success and close the screen.
                    @Override
                    public void onResult(Boolean success) {
                        Toast.makeText(AddDouPlusDataActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        AddDouPlusDataActivity.this.setResult(111);
                        AddDouPlusDataActivity.this.finish();
                    }
                });
    }
}
