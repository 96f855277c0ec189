// Stand-in for the app framework com.yzk.lightweightmvc (not served): the view half of an activity screen; owns the layout, gets its controller in mController and the controller's life cycle.
package com.yzk.lightweightmvc.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public abstract class BaseView<C extends BaseController> {

    private static final String DEFAULT_LOADING_MESSAGE = "加载中...";

    /** The activity that owns this view, set before the layout is made. */
    protected C mController;

    private Dialog loadingDialog;

    /** The layout resource id of the screen. */
    public abstract int setContentLayout();

    /** Called once the layout is set, bound and its top bar configured, before initData. */
    public void onCreated() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    /** Whether the controller applies ActivityConfigMode's top bar setting to the layout. */
    public boolean isConfigToolbar() {
        return true;
    }

    public void showLoading() {
        showLoading(DEFAULT_LOADING_MESSAGE);
    }

    public void showLoading(String message) {
        loadingDialog = ViewSupport.showLoading(mController, loadingDialog, message);
    }

    public void hideLoding() {
        ViewSupport.hideLoading(loadingDialog);
    }

    public void showMessage(String message) {
        ViewSupport.showMessage(mController, ViewSupport.TIPS, message);
    }

    public void showErrorMessage(String message) {
        ViewSupport.showMessage(mController, ViewSupport.ERROR, message);
    }

    public void showWarningMessage(String message) {
        ViewSupport.showMessage(mController, ViewSupport.WARNING, message);
    }

    public void showToastMessage(String message) {
        ViewSupport.showToast(mController, message, Toast.LENGTH_SHORT);
    }

    public void showLongToastMessage(String message) {
        ViewSupport.showToast(mController, message, Toast.LENGTH_LONG);
    }

    /** Hides the soft keyboard. */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) mController.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mController.getCurrentFocus();
        if (focus == null) {
            focus = mController.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
