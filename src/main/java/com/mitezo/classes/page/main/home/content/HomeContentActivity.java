/*
 * Controller for the home content screen; its only setup switches the status bar to light mode.
 */
package com.mitezo.classes.page.main.home.content;

import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class HomeContentActivity extends BaseController<HomeContentView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
}
