/*
 * Shows search results in a vertical list whose adapter highlights the characters of the search
 * text, and tapping a row opens that question's detail page. It also offers a dialog that leads to
 * the VIP screen with a selection type passed along.
 */
package com.mitezo.classes.page.main.question.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.QstListBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class QuestionSearchResultView extends BaseFragmentView<QuestionSearchResultFragment> {

    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;

    private QuestionSearchRstAdapter adapter;
    /**
     * The adapter is built on this list, and setData refills it in place, so the adapter and the
     * click handler index the same items.
     */
    private List<QstListBean> data = new ArrayList<>();

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_tag, container, false);
    }

    @Override
    protected void initView() {

        adapter = new QuestionSearchRstAdapter(data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mController.getContext());
        rvHotSearch.setLayoutManager(layoutManager);
        rvHotSearch.setHasFixedSize(true);
        rvHotSearch.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped item from data by the clicked position.
            WebViewActivity.fnTurnQstDetail(mController.getActivity(),data.get(position).getQuestionId(),data.get(position).getQuestionTitle());
        });

    }

    /**
     * 提问权限限制
     */
    public void showVipLimitDialog(String title, String content, int type) {

        AlertDialogUtils.showDialogVipLimit(mController.getContext(), title, content, (dialogInterface, i) -> {
            // The type is sent as an intent extra to the VIP screen.
            Intent intent = new Intent(mController.getContext(), VipActivity.class);
            intent.putExtra("intent_vip_select_type", type);
            mController.startActivity(intent);
        });
    }


    public void setData(String searchTag, List<QstListBean> result) {
        // The search text is set before notifying, so rebound rows use the new highlight
        // characters.
        adapter.setSearchStr(searchTag);
        data.clear();
        data.addAll(result);
        adapter.notifyDataSetChanged();
    }
}
