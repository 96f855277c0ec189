/*
 * Runs a search request for a given text and passes the results to its view, with a loading
 * indicator shown while it waits. An empty result list also tells the hosting activity to switch
 * back to the tag fragment.
 */
package com.mitezo.classes.page.main.question.search;

import com.mitezo.classes.entity.QstListBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class QuestionSearchResultFragment extends BaseFragmentController<QuestionSearchResultView> {


    public static QuestionSearchResultFragment newInstance() {
        return new QuestionSearchResultFragment();
    }

    /**
     * Nothing loads at startup, and work starts only when the activity calls setData.
     */
    @Override
    protected void initData() {

    }

    public void setData(String searchTag, int matchType) {
        view.showLoading("搜索中...");
        Model.getQstSearchResult(searchTag).subscribe(new ApiCallback<List<QstListBean>>() {
            @Override
            public void onResult(List<QstListBean> list) {
                view.hideLoding();
                if(list.size()==0){
                    // getActivity is null once the fragment is detached, so it is checked before
                    // the cast.
                    if(getActivity()!=null){
                        ((QuestionSearchActivity)getActivity()).showResultEmpty();
                    }
                }
                // Runs even for an empty list, so earlier results are cleared from the view.
                view.setData(searchTag,list);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable throwable) {
                super.onResultError(info, throwable);
                // On failure only the loading indicator is hidden, and the earlier results stay on
                // screen.
                view.hideLoding();

            }
        });
    }

}
