/*
 * Fills the five header fields of a ListFragmentUniversalAdpater from the header view passed as
 * source. It sets no click listeners. unbind nulls the fields and may run only once.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.mitezo.classes.widget.UMExpandLayout;

public class ListFragmentUniversalAdpater_ViewBinding implements Unbinder {
  private ListFragmentUniversalAdpater target;

  @UiThread
  public ListFragmentUniversalAdpater_ViewBinding(ListFragmentUniversalAdpater target,
      View source) {
    this.target = target;

    // tipsView, pay_vip and header_sort_layout are plain View fields, so they need no type check;
    // the other two are checked against their classes.
    target.tipsView = Utils.findRequiredView(source, R.id.header, "field 'tipsView'");
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'tipTextView'", TextView.class);
    target.umeLayout = Utils.findRequiredViewAsType(source, R.id.ume_layout, "field 'umeLayout'", UMExpandLayout.class);
    target.pay_vip = Utils.findRequiredView(source, R.id.pay_vip, "field 'pay_vip'");
    target.header_sort_layout = Utils.findRequiredView(source, R.id.header_sort_layout, "field 'header_sort_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragmentUniversalAdpater target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsView = null;
    target.tipTextView = null;
    target.umeLayout = null;
    target.pay_vip = null;
    target.header_sort_layout = null;
  }
}
