/*
 * Hosts the course search screen and owns the search history that its two fragments share.
 * initData loads the saved history, adds the tag fragment and the result fragment to the same
 * container, and shows the tag one. changeFragment then toggles between them, and switching to
 * results also writes the query into the input box and starts the request. saveHistoryTags keeps
 * the history most-recent-first, without duplicates and at most six entries long, persists it, and
 * pushes it into the tag fragment's flow layout.
 */
package com.mitezo.classes.page.main.home.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchActivity extends BaseController<CourseSearchView> {

    public CourseSearchTagFragment tagFragment;
    public CourseSearchResultFragment resultFragment;
    public List<String> historyTagBeans = new ArrayList<>();

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The history is stored as one list object under a single key; when nothing is stored the
        // list stays empty.
        List<String> historyData = (List<String>) SPUtils.getObj("sp_search_history");
        if (historyData != null) {
            historyTagBeans.addAll(historyData);
        }
        tagFragment = CourseSearchTagFragment.newInstance();
        resultFragment = CourseSearchResultFragment.newInstance();
        // Both fragments must be added before changeFragment, which hides and shows them by
        // reference.
        getSupportFragmentManager().beginTransaction().add(R.id.search_fm_content,tagFragment).add(R.id.search_fm_content,resultFragment).commitAllowingStateLoss();
        changeFragment(tagFragment,null ,0);
    }

    /**
     * 切换标签fragment和搜索结果fragment
     * @param fragment
     */
    public void changeFragment(Fragment fragment, String text,int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(tagFragment);
        transaction.hide(resultFragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // text and type are used only for the result fragment; callers pass null and 0 when
        // returning to the tags.
        if(fragment == resultFragment){
            view.autoInput.setText(text);
            resultFragment.setData(text,type);
        }
    }

    public void clear(){
        historyTagBeans.clear();
    }

    public void saveHistoryTags(String text){
        if(!text.isEmpty()){
            // Entries are removed from a copy because removing from historyTagBeans while
            // iterating over it would throw ConcurrentModificationException.
            List<String> list = new ArrayList<>();
            list.addAll(historyTagBeans);
            for (String str : historyTagBeans){
                if(text.equals(str)){
                    list.remove(str);
                }
            }
            historyTagBeans.clear();
            historyTagBeans.addAll(list);
            historyTagBeans.add(0,text);

            // Each call adds one entry, so dropping index 6 is enough: [a,b,c,d,e,f] plus "g"
            // becomes [g,a,b,c,d,e,f], and f is removed; searching "c" again gives [c,a,b,d,e,f]
            // with nothing trimmed.
            if(historyTagBeans.size()>6){
                historyTagBeans.remove(6);
            }
        }
        // This also runs for empty text, which is how clearing the history persists an empty list
        // and shows it.
        SPUtils.saveObj("sp_search_history",historyTagBeans);
        DragFlowLayout dragFlowLayout = tagFragment.getDragFlowLayout();
        // The flow layout is null until the tag fragment's header view has been built.
        if(dragFlowLayout != null){
            dragFlowLayout.getDragItemManager().replaceAll(historyTagBeans);
            tagFragment.setDragVisiable();
        }
    }

}
