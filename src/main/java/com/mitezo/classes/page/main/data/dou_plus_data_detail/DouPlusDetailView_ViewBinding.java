/*
 * Butter Knife binding for DouPlusDetailView. The constructor looks up each annotated view in
 * source, checks its type and assigns it to the target's field. For the three clickable views it
 * also installs a debounced listener that forwards to onViewClicked, and it keeps those views so
 * unbind can detach the listeners. unbind nulls the target's view fields and its own references,
 * and a second call throws IllegalStateException.
 */
package com.mitezo.classes.page.main.data.dou_plus_data_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DouPlusDetailView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private DouPlusDetailView target;

    /**
     * Kept only so that unbind can remove the click listeners installed on these views.
     */
    private View tvDataStatusWithImgView;
    private View tvShareView;
    private View tvDateView;

    @UiThread
    public DouPlusDetailView_ViewBinding(final DouPlusDetailView target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
        target.tvDataStatus = Utils.findRequiredViewAsType(source, R.id.tv_data_status, "field 'tvDataStatus'", TextView.class);
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView then checks the expected type.
        view = Utils.findRequiredView(source, R.id.tv_data_status_with_img, "field 'tvDataStatusWithImg' and method 'onViewClicked'");
        target.tvDataStatusWithImg = Utils.castView(view, R.id.tv_data_status_with_img, "field 'tvDataStatusWithImg'", TextView.class);
        tvDataStatusWithImgView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on share or on the
        // date runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
        target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DouPlusDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;

        target.topbar = null;
        target.tvMoneyNum = null;
        target.tvDataStatus = null;
        target.tvDataStatusWithImg = null;
        target.tvShare = null;
        target.tvDate = null;
        target.chart = null;
        target.tvOut = null;
        target.tvIn = null;
        target.llChart = null;

        // Listeners are removed through the stored views, which still hold the views after the
        // target's fields are nulled.
        tvDataStatusWithImgView.setOnClickListener(null);
        tvDataStatusWithImgView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
    }
}
