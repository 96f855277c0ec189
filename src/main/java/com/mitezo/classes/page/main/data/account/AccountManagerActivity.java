/*
 * Hosts one ManageDyFragment set up from the intent extras accountType, dyType and tagId, then
 * turns the fragment's pick into an outcome and finishes. With accountType 0 it posts the bean
 * under "update_tb_account". With any other accountType and an "isCommody" extra it returns result
 * code 200 carrying the id, the bean and isShareAccount. Otherwise it posts under
 * "update_dy_account" when dyType is 0 and under "update_dy_special" for any other dyType.
 */
package com.mitezo.classes.page.main.data.account;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.page.main.data.account.douyin.ManageDyFragment;
import com.yzk.lightweightmvc.base.BaseController;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class AccountManagerActivity extends BaseController<AccountManagerView> {

    /**
     * Defaults to 0 and is passed to the fragment as its type, which decides which list it loads.
     */
    private int accountType;
    /**
     * Only used to choose the event tag when no "isCommody" extra is present.
     */
    private int dyType;
    private ManageDyFragment dyFragment;

    @Override
    protected void initData() {
        accountType = getIntent().getIntExtra("accountType", 0);
        dyType = getIntent().getIntExtra("dyType", 0);
        // The account that was selected before, handed to the fragment so it can be pre-checked;
        // it is null when the extra is absent.
        DouYinScreenBean tagId = (DouYinScreenBean) getIntent().getSerializableExtra("tagId");
        dyFragment = ManageDyFragment.newInstance();
        dyFragment.setType(accountType);
        if (null != dyFragment) dyFragment.setSelect(tagId);

        initFragment();
    }

    private void initFragment() {

        // Registered before the fragment is added so that every pick reaches this routing.
        dyFragment.setOnScreenItemAccountListener(new OnScreenItemAccountListener() {
            @Override
            public void onSelectItem(DouYinScreenBean dyBean, int pos) {

                Timber.e(String.valueOf(pos));

                if (accountType != 0) {
                    if (getIntent().hasExtra("isCommody")){
                        Intent intent = new Intent();
                        intent.putExtra("douyin_id", String.valueOf(dyBean.getDyId()));
                        intent.putExtra("douyin_bean", dyBean);
                        // pos is the section index: 0 is the first section, and any other index
                        // marks a share account.
                        intent.putExtra("isShareAccount", pos != 0);
                        setResult(200,intent);
                        finish();
                    }else {
                        // Stores the section index on the bean so receivers of the event know
                        // where the account came from.
                        dyBean.setPosition(pos);
                        if (dyType == 0) {
                            EventBus.getDefault().post(dyBean, "update_dy_account");
                        } else {
                            EventBus.getDefault().post(dyBean, "update_dy_special");
                        }
                        finish();
                    }

                } else {
                    dyBean.setPosition(pos);

                    EventBus.getDefault().post(dyBean, "update_tb_account");

                    finish();
                }
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_account_manage, dyFragment)
                .commitAllowingStateLoss();
        // With only one fragment, this hides and then shows the same fragment, so it ends up
        // visible.
        changeFragment(dyFragment);
    }

    /**
     * Both operations are in one transaction and applied in order, so when targetFragment is
     * dyFragment the later show wins.
     */
    public void changeFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(dyFragment);
        fragmentTransaction.show(targetFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
