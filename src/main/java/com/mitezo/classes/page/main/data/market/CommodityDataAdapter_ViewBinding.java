/*
 * Connects the seven header TextView fields of a CommodityDataAdapter to views found by id inside
 * a given source view, and clears them again on unbind.
 */
package com.mitezo.classes.page.main.data.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class CommodityDataAdapter_ViewBinding implements Unbinder {
    private CommodityDataAdapter target;

    @UiThread
    public CommodityDataAdapter_ViewBinding(CommodityDataAdapter target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view or is not a TextView, so
        // the header layout must contain all seven views.
        target.priceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total_data, "field 'priceTotal'", TextView.class);
        target.preTotal = Utils.findRequiredViewAsType(source, R.id.tv_pre_total_data, "field 'preTotal'", TextView.class);
        target.refundRate = Utils.findRequiredViewAsType(source, R.id.tv_refund_rate_data, "field 'refundRate'", TextView.class);
        target.feeTotal = Utils.findRequiredViewAsType(source, R.id.tv_fee_total_data, "field 'feeTotal'", TextView.class);
        target.refund = Utils.findRequiredViewAsType(source, R.id.tv_refund_data, "field 'refund'", TextView.class);
        target.unPayRate = Utils.findRequiredViewAsType(source, R.id.tv_unPay_rate_data, "field 'unPayRate'", TextView.class);
        target.unPayCount = Utils.findRequiredViewAsType(source, R.id.tv_unPay_count_data, "field 'unPayCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDataAdapter target = this.target;
        // unbind may run only once. A second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the adapter's references to the header views.
        target.priceTotal = null;
        target.preTotal = null;
        target.refundRate = null;
        target.feeTotal = null;
        target.refund = null;
        target.unPayRate = null;
        target.unPayCount = null;
    }
}
