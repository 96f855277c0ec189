/*
 * Connects CourseCollectView to its layout: the constructor looks up the top bar, list, refresh
 * layout and cancel button by ID, assigns them to the view's fields, and routes clicks on the
 * cancel button to onViewClicked. unbind clears those fields and the click listener, and may be
 * called only once.
 */
package com.mitezo.classes.page.main.home.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCollectView_ViewBinding implements Unbinder {
    private CourseCollectView target;

    private View tvCancelCollectView;

    @UiThread
    public CourseCollectView_ViewBinding(CourseCollectView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or has the wrong type, so a layout
        // change breaks binding at once.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.msg_lv, "field 'mListView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        View view;
        // The cancel button is also kept as a plain View so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_cancel_collect, "field 'tvCancelCollect' and method 'onViewClicked'");
        target.tvCancelCollect = Utils.castView(view, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
        tvCancelCollectView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCollectView target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.mListView = null;
        target.mRefresh = null;
        target.tvCancelCollect = null;

        // The listener holds the target, so removing it lets the view be released.
        tvCancelCollectView.setOnClickListener(null);
        tvCancelCollectView = null;
    }
}
