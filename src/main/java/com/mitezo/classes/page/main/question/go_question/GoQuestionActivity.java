/*
 * Controller for the ask-a-question screen: it sets a light status bar and sends the typed
 * question to the server, then asks GoQuestionView to show the success dialog once the reply
 * arrives.
 */
package com.mitezo.classes.page.main.question.go_question;

import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class GoQuestionActivity extends BaseController<GoQuestionView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    public void confirmCommit(String text) {
        // Lifecycle binding drops the subscription when the screen's lifecycle ends, so a late
        // reply does not reach a finished view.
        Model.qstAsk(text)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean sta) {
                        view.showSuccessDialog();
                    }
                });
    }
}
