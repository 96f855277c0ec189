/*
 * View half of the question detail screen: it supplies the layout resource for the controller to
 * inflate. It also declares the top bar, list and refresh container that
 * QuestionDetailView_ViewBinding assigns from that layout.
 */
package com.mitezo.classes.page.main.question.detail;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class QuestionDetailView extends BaseView<QuestionDetailActivity> {
    @Override
    public int setContentLayout() {
        return R.layout.activity_question_detail;
    }

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_question_detail)
    RecyclerView rvQuestionDetail;
    @BindView(R.id.srl_question_detail)
    SmartRefreshLayout srlQuestionDetail;


}
