/*
 * Fills and controls two drag flow layouts on the tag panel: one holds history strings and the
 * other holds suggested QstSearchChoiceBean items. Each item view keeps its data in its view tag,
 * so the adapters' getData and the click listeners can read it back. A click passes the item's
 * text to the hosting QuestionSearchActivity, which switches to its result fragment. History
 * clicks also save the tag again. The history title row and the no-result panel are shown and
 * hidden only through the two visibility methods.
 */
package com.mitezo.classes.page.main.question.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.QstSearchChoiceBean;
import com.mitezo.classes.page.main.question.go_question.GoQuestionActivity;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.List;

public class QuestionSearchTagView extends BaseFragmentView<QuestionSearchTagFragment> {
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchTitle;
    @BindView(R.id.rl_no_result)
    RelativeLayout rlNoResult;
    @BindView(R.id.dfl_search_history)
    DragFlowLayout dflSearchHistory;
    @BindView(R.id.dfl_search_tag_choice)
    DragFlowLayout dflSearchTagChoice;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_tag, container, false);
    }

    @Override
    protected void initView() {
        initDflHistory();
        initDflChoice();
        // Assumes the fragment is attached to a QuestionSearchActivity. The starting history is
        // read from that activity's historyTagBeans field and is not loaded here.
        List<String> historyTagData = ((QuestionSearchActivity)mController.getActivity()).historyTagBeans;
        // A null or empty history list hides the history title row instead of showing an empty
        // layout.
        if (historyTagData != null && historyTagData.size() > 0){
            dflSearchHistory.getDragItemManager().addItems(historyTagData);
            setSearchHistoryTagVisiable(true);
        } else {
            setSearchHistoryTagVisiable(false);
        }
    }


    //创建历史记录tag布局管理器  --- 需要保存tag
    private void initDflHistory() {
        dflSearchHistory.setDragAdapter(new DragAdapter<String>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow_qst;
            }

            @Override
            public void onBindData(View itemView, int position, String itemData) {
                // A null item is left unbound and gets no tag, so getData returns null for that
                // view.
                if (itemData == null){
                    return;
                }
                TextView tvTag = itemView.findViewById(R.id.tv_text);
                tvTag.setText(itemData);
                // The tag is the only link back to the string, used by getData and by the click
                // listener below.
                itemView.setTag(itemData);
            }

            @Override
            @NonNull
            public String getData(View v) {
                return (String) v.getTag();
            }
        });
        dflSearchHistory.setOnItemClickListener((parent, view, event, position) -> {
            QuestionSearchActivity searchActivity = (QuestionSearchActivity) mController.getActivity();
            // Opens the result fragment with the tapped text first, then saves that text through
            // saveHistoryTags.
            searchActivity.changeFragment(searchActivity.resultFragment, (String)view.getTag(), 0);
            searchActivity.saveHistoryTags((String)view.getTag());
            return false;
        });
    }

    //创建tag布局管理器
    private void initDflChoice() {
        dflSearchTagChoice.setDragAdapter(new DragAdapter<QstSearchChoiceBean>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow_qst;
            }

            @Override
            public void onBindData(View itemView, int position, QstSearchChoiceBean itemData) {
                if (itemData == null){
                    return;
                }
                TextView tvTag = itemView.findViewById(R.id.tv_text);
                // The whole bean is stored, not just the title, so getData returns the same object
                // that was bound.
                itemView.setTag(itemData);
                if (itemData.getFire() == 1){
                    // 在标题前留出位置，放置火焰图标
                    String tag = "   "+itemData.getQuestionTitle();
                    SpannableString spannableString = new SpannableString(tag);
                    Drawable drawable = mController.getResources().getDrawable(R.mipmap.fire);
                    // A Drawable with no bounds set has empty bounds and would draw nothing inside
                    // the ImageSpan, so its minimum size is used.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // Only the first of the three leading spaces is replaced by the icon, and the
                    // other two act as a gap. For the title "abc", the text "   abc" shows the
                    // icon at index 0 and the letters at indices 3 to 5.
                    spannableString.setSpan(imageSpan,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTag.setText(spannableString);
                } else {
                    tvTag.setText(itemData.getQuestionTitle());
                }
            }
            @Override
            @NonNull
            public QstSearchChoiceBean getData(View v) {
                return (QstSearchChoiceBean) v.getTag();
            }
        });
        dflSearchTagChoice.setOnItemClickListener((parent, view, event, position) -> {
            QuestionSearchActivity searchActivity = (QuestionSearchActivity) mController.getActivity();
            // A choice click searches by the bean's title only. Unlike a history click, it does
            // not call saveHistoryTags.
            searchActivity.changeFragment(searchActivity.resultFragment, ((QstSearchChoiceBean)view.getTag()).getQuestionTitle(), 0);
            return false;
        });
    }

    @OnClick({R.id.iv_search_delete, R.id.tv_change_tag, R.id.tv_qst_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qst_edit:
               mController.startActivity(new Intent(mController.getContext(), GoQuestionActivity.class));
                break;
            case R.id.tv_change_tag:
                // Asks for the choices again, and the response replaces the displayed list through
                // setQstSearchChoicesData.
                mController.getChoiceData();
                break;
            case R.id.iv_search_delete:
                QuestionSearchActivity searchActivity = (QuestionSearchActivity) mController.getActivity();
                // getActivity can be null when the fragment is detached. In that case the stored
                // history is left as it is, but the row below is still hidden.
                if (searchActivity != null){
                    searchActivity.clear();
                    searchActivity.saveHistoryTags("");
                }
                setSearchHistoryTagVisiable(false);
                break;
            default:
                break;
        }
    }

    /**
     * 历史记录的显示和隐藏
     */
    public void setSearchHistoryTagVisiable(boolean isVisiable){
        // The no-result panel is hidden in both cases, so showing or hiding the history also
        // dismisses a no-result state.
        rlSearchTitle.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        rlNoResult.setVisibility(View.GONE);
    }

    /**
     * Keeps the two panels mutually exclusive: the history title row is visible exactly when the
     * no-result panel is not.
     */
    public void setNoResultIsVisiable(boolean isVisiable){
        rlSearchTitle.setVisibility(isVisiable ? View.GONE : View.VISIBLE);
        rlNoResult.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    public void setQstSearchChoicesData(List<QstSearchChoiceBean> list){
        // replaceAll drops the previous items. replaceSearchChoiceData below does the same thing.
        dflSearchTagChoice.getDragItemManager().replaceAll(list);
    }

    public void replaceSearchChoiceData(List<QstSearchChoiceBean> list){
        dflSearchTagChoice.getDragItemManager().replaceAll(list);
    }
}
