/*
 * Butter Knife binding that fills the three annotated view fields of MyQuestionView from the
 * inflated layout and clears them on unbind. findRequiredViewAsType fails with the field name in
 * its message if a view id is missing or has the wrong type.
 */
package com.mitezo.classes.page.main.question.myqst;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionView_ViewBinding implements Unbinder {
    private MyQuestionView target;

    @UiThread
    public MyQuestionView_ViewBinding(MyQuestionView target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.attention_appbar_layout, "field 'appBarLayout'", QMUITopBarLayout.class);
        target.rvMyQuestion = Utils.findRequiredViewAsType(source, R.id.rv_my_question, "field 'rvMyQuestion'", RecyclerView.class);
        target.srlLoadMore = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'srlLoadMore'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQuestionView target = this.target;
        // Unbinding works once: target is cleared next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view's references to the layout's widgets after unbinding.
        target.appBarLayout = null;
        target.rvMyQuestion = null;
        target.srlLoadMore = null;
    }
}
