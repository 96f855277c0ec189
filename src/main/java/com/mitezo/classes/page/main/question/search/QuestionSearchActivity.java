/*
 * Hosts question search with two fragments stacked in one container, a tag fragment for history
 * and manual search and a result fragment, only one shown at a time. Search history is read from
 * stored preferences at start. It is kept newest first, without duplicates and capped at six. Each
 * saved search persists the list and pushes it into the tag fragment's drag layout. An empty
 * result sends the user back to the tag fragment.
 */
package com.mitezo.classes.page.main.question.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitezo.classes.R;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionSearchActivity extends BaseController<QuestionSearchView> {

    public QuestionSearchTagFragment tagFragment;
    public QuestionSearchResultFragment resultFragment;
    public List<String> historyTagBeans = new ArrayList<>();

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        List<String> list = (List<String>) SPUtils.getObj("sp_qst_search_history");
        if(list!=null){
            historyTagBeans.addAll(list);
        }
        tagFragment = QuestionSearchTagFragment.newInstance();
        resultFragment = QuestionSearchResultFragment.newInstance();

        // Both fragments are added once here, so later switches only hide and show them and each
        // keeps its state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.search_fm_content, tagFragment)
                .add(R.id.search_fm_content, resultFragment)
                .commitAllowingStateLoss();

        // Starts with the tag fragment visible and the result fragment hidden.
        changeFragment(tagFragment, null,0);
    }

    /**
     * 切换显示
     */
    public void changeFragment(Fragment fragment, String data, int matchType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(tagFragment);
        ft.hide(resultFragment);
        ft.show(fragment);
        ft.commitAllowingStateLoss();

        // Only the result fragment uses data: the text is put into the search input and the search
        // request starts.
        if (fragment == resultFragment) {
            view.autoInput.setText(data);
            resultFragment.setData(data, matchType);
        }
    }

    /**
     * 如果搜索结果为空，显示手动搜索
     */
    public void showResultEmpty() {
        changeFragment(tagFragment, null,0);
        tagFragment.showEmptyResult();
    }


    /**
     * 清空历史搜索
     */
    public void clear() {
        // Empties the in-memory history, and the stored copy is overwritten the next time
        // saveHistoryTags runs.
        historyTagBeans.clear();
    }

    /**
     * 保存搜索历史
     *
     * @param tag 历史记录
     */
    public void saveHistoryTags(String tag) {
        // An empty tag skips reordering, but the current list is still saved and pushed to the tag
        // fragment below.
        if (!tag.isEmpty()) {
            List<String> temp = new ArrayList<>();
            temp.addAll(historyTagBeans);
            // Loops over the original list while removing from the copy, which avoids modifying
            // the list being iterated.
            for (String bean : historyTagBeans) {
                if (tag.equals(bean)) {
                    //去重
                    temp.remove(bean);
                }
            }
            //固定搜索历史item数量（去重以后）
            historyTagBeans.clear();
            historyTagBeans.addAll(temp);
            // Example: history [a,b,c] and tag b give temp [a,c], then [b,a,c]. With six entries
            // and a new tag the size becomes 7, and index 6, the oldest, is removed.
            historyTagBeans.add(0, tag);
            if(historyTagBeans.size()>6){
                historyTagBeans.remove(6);
            }
        }
        //保存
        SPUtils.saveObj("sp_qst_search_history",historyTagBeans);

        // The drag layout is null until the tag fragment has built its view, and the update is
        // skipped in that case.
        if (tagFragment.getDragFlowLayout() != null) {
            tagFragment.getDragFlowLayout().getDragItemManager().replaceAll(historyTagBeans);
            tagFragment.setDragVisiable();
        }
    }

}
