/*
 * Drives the "my questions" screen. It loads the user's submitted questions page by page into a
 * list that the view's adapter renders. It also marks an answered question as read before opening
 * its detail page. pageNum starts at 1 and advances only after a successful load, so a failed
 * request is retried for the same page on the next load-more.
 */
package com.mitezo.classes.page.main.question.myqst;

import com.mitezo.classes.entity.QstMyCommitBean;
import com.mitezo.classes.entity.QstMyCommitTotalBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseController<MyQuestionView> {

    private int pageSize = 20;
    private int pageNum = 1;

    /**
     * This is the list the view's adapter is built on, so appending here and then calling
     * notifyContentDataChanged is what updates the rows.
     */
    public List<QstMyCommitBean> qstMyCommitBeanList = new ArrayList<>();

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        loadData();
    }

    public void loadData() {
        Model.getMyQstListData(pageNum, pageSize)
                .subscribe(new ApiCallback<QstMyCommitTotalBean>() {
                    @Override
                    public void onResult(QstMyCommitTotalBean result) {
                        // A page shorter than pageSize is treated as the last one. For example, 7
                        // items with pageSize 20 on page 1 finishes the refresh and marks no more
                        // data.
                        if (result.getList().size() < pageSize) {
                            if (pageNum == 1) {
                                view.srlLoadMore.finishRefresh();
                                view.srlLoadMore.finishRefreshWithNoMoreData();
                            } else {
                                view.srlLoadMore.finishLoadMore();
                                view.srlLoadMore.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Runs on every successful page, so the load-more footer stops spinning
                        // even when more pages remain.
                        view.srlLoadMore.finishLoadMore();
                        qstMyCommitBeanList.addAll(result.getList());

                        view.notifyContentDataChanged();
                        pageNum++;
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable throwable) {
                        super.onResultError(info, throwable);
                        view.srlLoadMore.finishRefresh();
                        view.srlLoadMore.finishLoadMore();
                    }
                });
    }

    /**
     * Navigation happens only when the server returns true. answerRead is then set to 1 locally,
     * so the adapter drops the unread marker on redraw without reloading the list.
     */
    public void readQst(QstMyCommitBean bean) {
        Model.readMyQst(bean.getId()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean t) {
                if (t) {
                    WebViewActivity.fnTurnQstDetail(MyQuestionActivity.this,bean.getQuestionId(),bean.getQuestionTitle());
                    bean.setAnswerRead(1);
                    view.notifyContentDataChanged();
                }
            }
        });
    }
}
