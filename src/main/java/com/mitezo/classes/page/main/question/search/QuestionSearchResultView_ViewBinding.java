/*
 * Butter Knife binding that fills the result list's RecyclerView field from the inflated layout
 * and clears it on unbind. The lookup fails with the field name if the view is missing or has the
 * wrong type.
 */
package com.mitezo.classes.page.main.question.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class QuestionSearchResultView_ViewBinding implements Unbinder {
    private QuestionSearchResultView target;

    @UiThread
    public QuestionSearchResultView_ViewBinding(QuestionSearchResultView target, View source) {
        this.target = target;

        target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionSearchResultView target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHotSearch = null;
    }
}
