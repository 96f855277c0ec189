/*
 * Controller for an account-selection screen. It keeps the bean passed to setSelect in a public
 * field that the view reads. setListener forwards a bean to the registered listener with index 0.
 * initData does nothing. A listener has to be registered first, or setListener drops the call
 * silently.
 */
package com.mitezo.classes.page.main.data.account.taobao;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.page.main.data.account.OnScreenItemAccountListener;
import com.yzk.lightweightmvc.base.BaseFragmentController;

public class ManageTbFragment extends BaseFragmentController<ManageTbView> {
    private OnScreenItemAccountListener mOnScreenItemAccountListener;
    /**
     * Stays null until setSelect is called, and the view's confirm button does nothing while it is
     * null.
     */
    public DouYinScreenBean douYinScreenBean;

    public static ManageTbFragment newInstance() {
        return new ManageTbFragment();
    }

    @Override
    protected void initData() {


    }

    public void setSelect(DouYinScreenBean douYinScreenBean) {
        this.douYinScreenBean = douYinScreenBean;
    }

    /**
     * The bean is passed in by the caller rather than taken from the field; the view's confirm
     * button passes the field.
     */
    public void setListener(DouYinScreenBean douYinScreenBean) {
        if (mOnScreenItemAccountListener != null) {
            mOnScreenItemAccountListener.onSelectItem(douYinScreenBean, 0);
        }
    }

    public void setOnScreenItemAccountListener(OnScreenItemAccountListener onScreenItemAccountListener) {
        mOnScreenItemAccountListener = onScreenItemAccountListener;
    }
}
