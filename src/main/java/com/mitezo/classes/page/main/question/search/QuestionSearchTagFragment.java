/*
 * Drives the tag panel of the question search screen. On initData it requests the list of search
 * choices from Model and passes each result to its view. The other public methods let outside code
 * reach the search history layout and switch between the history row and the no-result panel.
 */
package com.mitezo.classes.page.main.question.search;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.entity.QstSearchChoiceBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class QuestionSearchTagFragment extends BaseFragmentController<QuestionSearchTagView> {

    @Override
    protected void initData() {
        getChoiceData();
    }

    public void getChoiceData(){
        // The list reaches the view only inside onResult, and it replaces the whole current set of
        // choices, so each call gives a full refresh.
        Model.getQstSearchChoices().subscribe(new ApiCallback<List<QstSearchChoiceBean>>() {
            @Override
            public void onResult(List<QstSearchChoiceBean> qstSearchChoiceBeans) {
                view.setQstSearchChoicesData(qstSearchChoiceBeans);
            }
        });
    }

    public static QuestionSearchTagFragment newInstance(){
        return new QuestionSearchTagFragment();
    }

    public DragFlowLayout getDragFlowLayout(){
        return view.dflSearchHistory;
    }

    /**
     * Calls the view with false, which hides the no-result panel and shows the history title row.
     */
    public void setDragVisiable(){
        view.setNoResultIsVisiable(false);
    }

    public void showEmptyResult(){
        view.setNoResultIsVisiable(true);
    }
}
