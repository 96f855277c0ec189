/*
 * Looks up the header views of AccountListAdpater by id, assigns them to its annotated fields and
 * clears them again on unbind. Each lookup throws when its id is missing from the inflated header.
 * A second unbind throws because the target is already null.
 */
package com.mitezo.classes.page.main.list.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.mitezo.classes.widget.UMExpandLayout;

public class AccountListAdpater_ViewBinding implements Unbinder {
    private AccountListAdpater target;

    @UiThread
    public AccountListAdpater_ViewBinding(AccountListAdpater target, View source) {
        this.target = target;

        target.tipsView = Utils.findRequiredView(source, R.id.header, "field 'tipsView'");
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'tipTextView'", TextView.class);
        target.umeLayout = Utils.findRequiredViewAsType(source, R.id.ume_layout, "field 'umeLayout'", UMExpandLayout.class);
        target.pay_vip = Utils.findRequiredView(source, R.id.pay_vip, "field 'pay_vip'");
        target.header_sort_layout = Utils.findRequiredView(source, R.id.header_sort_layout, "field 'header_sort_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountListAdpater target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes any later unbind call the one that fails.
        this.target = null;

        target.tipsView = null;
        target.tipTextView = null;
        target.umeLayout = null;
        target.pay_vip = null;
        target.header_sort_layout = null;
    }
}
