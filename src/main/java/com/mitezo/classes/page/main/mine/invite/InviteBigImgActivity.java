/*
 * Controller for the poster screen; all of its work happens in InviteBigImgView.
 */
package com.mitezo.classes.page.main.mine.invite;

import com.yzk.lightweightmvc.base.BaseController;

public class InviteBigImgActivity extends BaseController<InviteBigImgView> {
    @Override
    protected void initData() {

    }
}
