/*
 * Runs a paged market search for NewSearchView. search stores the keyword and requests page 1.
 * loadMore requests the page held in pageNum with that keyword, and reset clears both. A response
 * of 30 or more items advances pageNum. A shorter page or a null body sets pageNum to -1 and tells
 * the view there is no more data, and an error also tells the view there is no more data. Requests
 * are bound to the controller's lifecycle, and results return through view calls that replace or
 * append the list.
 */
package com.mitezo.classes.page.main.data.search;

import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.List;

public class NewSearchActivity extends BaseController<NewSearchView> {
    /**
     * Keyword of the last search; loadMore sends it again, and reset sets it to null.
     */
    private String name;
    /**
     * Next page to request: 1 after search or reset, advanced after each full page, and -1 once a
     * short page or a null body has been seen.
     */
    int pageNum;

    public void search(String s) {
        view.showLoading("加载中~");
        name = s;
        pageNum = 1;
        // The literal 1 matches the pageNum just set, so the first request never depends on
        // earlier paging state.
        Model.getMarketList(1, s)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<MarketBean>() {
                    @Override
                    public void onResult(MarketBean marketBean) {
                        view.hideKeyboud();
                        if (null != marketBean) {
                            List<MarketBean.MarketListBean> list = marketBean.getList();
                            // 30 items counts as a full page, so more may follow: a full first
                            // page leaves pageNum at 2 for the next loadMore.
                            if (null != list && list.size() >= 30) {
                                pageNum++;
                                view.setListData(list);
                            } else if (null != list && list.size() > 0) {
                                view.setListData(list);
                                pageNum = -1;
                                view.setNoMore();
                            } else {
                                // A null or empty list empties the shown list and shows the no-results message.
                                view.setEmptyText();
                            }
                        } else {
                            pageNum = -1;
                            view.setNoMore();
                        }
                        // Loading is hidden only after the list has been updated; the error path
                        // hides it on its own.
                        view.hideLoding();
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable e) {
                        view.hideLoding();
                        view.setNoMore();
                        // The view is reset before the base callback's own error handling runs.
                        super.onResultError(responseInfo, e);
                    }
                });
    }

    public void reset() {
        pageNum = 1;
        name = null;
    }

    @Override
    protected void initData() {
    }


    public void loadMore() {
        view.showLoading("加载中~");
        // Sends whatever pageNum holds, for example 2 after a full first page and 3 after a full
        // second one.
        Model.getMarketList(pageNum, name).compose(bindToLifecycle())
                .subscribe(new ApiCallback<MarketBean>() {
                    @Override
                    public void onResult(MarketBean marketBean) {
                        view.hideLoding();
                        if (null != marketBean) {
                            List<MarketBean.MarketListBean> list = marketBean.getList();
                            // Another full page is appended and moves pageNum on; anything shorter
                            // appends what arrived and stops paging.
                            if (null != list && list.size() >= 30) {
                                pageNum++;
                                view.addListData(list);
                            } else {
                                // A short page or no list ends paging.
                                if (null != list) {
                                    view.addListData(list);
                                }
                                pageNum = -1;
                                view.setNoMore();
                            }
                        } else {
                            pageNum = -1;
                            view.setNoMore();
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable e) {
                        view.hideLoding();
                        view.setNoMore();
                        super.onResultError(responseInfo, e);
                    }
                });
    }
}
