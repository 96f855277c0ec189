// Stand-in for the app framework com.yzk.lightweightmvc (not served): the view half of a fragment screen; makes the fragment's layout, gets its controller in mController and its resume/pause.
package com.yzk.lightweightmvc.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

public abstract class BaseFragmentView<C extends BaseFragmentController> {

    /** The fragment that owns this view, set before the layout is made. */
    protected C mController;

    private Dialog loadingDialog;

    /** Inflates and returns the fragment's root view. */
    protected abstract View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container);

    /** Called once the layout is made, bound and its top bar configured, before initData. */
    protected void initView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Whether the controller applies ActivityConfigMode's top bar setting to the layout. */
    public boolean isConfigToolbar() {
        return true;
    }

    public void showLoading(String message) {
        loadingDialog = ViewSupport.showLoading(mController.getActivity(), loadingDialog, message);
    }

    public void hideLoding() {
        ViewSupport.hideLoading(loadingDialog);
    }

    public void showMessage(String message) {
        ViewSupport.showMessage(mController.getActivity(), ViewSupport.TIPS, message);
    }

    public void showErrorMessage(String message) {
        ViewSupport.showMessage(mController.getActivity(), ViewSupport.ERROR, message);
    }

    public void showWarningMessage(String message) {
        ViewSupport.showMessage(mController.getActivity(), ViewSupport.WARNING, message);
    }

    public void showToastShort(String message) {
        ViewSupport.showToast(mController.getActivity(), message, Toast.LENGTH_SHORT);
    }
}
