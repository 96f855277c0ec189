/*
 * Connects SpecialAttentionView to its inflated layout. Each field is looked up by id in the
 * source view and checked against its type, failing at once if the view is missing or of another
 * class. The header's attention button gets a debouncing click listener that forwards to
 * onViewClicked. unbind undoes all of this: it clears the target reference first, nulls every view
 * field and removes the listener. The view must not be used after unbind, and a second call
 * throws.
 */
package com.mitezo.classes.page.main.data.attention;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialAttentionView_ViewBinding implements Unbinder {
    private SpecialAttentionView target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View view7f09024d;

    @UiThread
    public SpecialAttentionView_ViewBinding(final SpecialAttentionView target, View source) {
        this.target = target;

        View view;
        target.rvSpecialAttention = Utils.findRequiredViewAsType(source, R.id.rv_special_attention, "field 'rvSpecialAttention'", RecyclerView.class);
        target.refreshSpecial = Utils.findRequiredViewAsType(source, R.id.refresh_special, "field 'refreshSpecial'", SmartRefreshLayout.class);
        target.specialHead = Utils.findRequiredViewAsType(source, R.id.rl_screen_special_head, "field 'specialHead'", RelativeLayout.class);
        target.specialName = Utils.findRequiredViewAsType(source, R.id.tv_screen_today, "field 'specialName'", TextView.class);
        target.specialMonitor = Utils.findRequiredViewAsType(source, R.id.fl_special_monitor, "field 'specialMonitor'", FrameLayout.class);
        target.emptyErrorIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyErrorIcon'", ImageView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyData'", TextView.class);
        target.emptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyContent'", TextView.class);
        target.reClick = Utils.findRequiredViewAsType(source, R.id.bt_reClick, "field 'reClick'", Button.class);
        target.btBuyVip = Utils.findRequiredViewAsType(source, R.id.bt_buy_vip, "field 'btBuyVip'", Button.class);
        // The third argument names the method for the failure message used if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_screen_attention, "method 'onViewClicked'");
        view7f09024d = view;
        // DebouncingOnClickListener ignores taps that arrive too soon after a previous one, so a
        // quick double tap opens the account manager only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialAttentionView target = this.target;
        // Because target is cleared before the fields, this check catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSpecialAttention = null;
        target.refreshSpecial = null;
        target.specialHead = null;
        target.specialName = null;
        target.specialMonitor = null;
        target.emptyErrorIcon = null;
        target.emptyData = null;
        target.emptyContent = null;
        target.reClick = null;
        target.btBuyVip = null;

        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
    }
}
