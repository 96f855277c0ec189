/*
 * Controller for the guide screen; it loads no data, so GuideView's onCreated does all the setup.
 */
package com.mitezo.classes.page.guide;

import com.yzk.lightweightmvc.base.BaseController;

public class GuideActivity extends BaseController<GuideView> {
    @Override
    protected void initData() {
    }

}
