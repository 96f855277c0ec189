/*
 * Controller paired with QuestionDetailView; its initData hook performs no loading or setup.
 */
package com.mitezo.classes.page.main.question.detail;

import com.yzk.lightweightmvc.base.BaseController;

public class QuestionDetailActivity extends BaseController<QuestionDetailView> {

    @Override
    protected void initData() {

    }
}
