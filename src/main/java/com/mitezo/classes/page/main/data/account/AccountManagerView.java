/*
 * Gives the account manager controller its layout.
 */
package com.mitezo.classes.page.main.data.account;

import com.mitezo.classes.R;
import com.yzk.lightweightmvc.base.BaseView;

public class AccountManagerView extends BaseView<AccountManagerActivity> {

    @Override
    public int setContentLayout() {
        return R.layout.activity_account_manager;
    }
}
