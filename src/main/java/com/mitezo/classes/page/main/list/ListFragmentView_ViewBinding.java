/*
 * ButterKnife binding for ListFragmentView. The constructor looks up the indicator, the pager and
 * the back button in the inflated layout and routes back-button clicks to onViewClicked; unbind
 * undoes all of it.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ListFragmentView_ViewBinding implements Unbinder {
    private ListFragmentView target;

    /**
     * Kept so that unbind can remove the click listener installed on this view.
     */
    private View view7f08018f;

    @UiThread
    public ListFragmentView_ViewBinding(final ListFragmentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'magicIndicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f08018f = view;
        // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so
        // a double tap closes the page only once.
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
        ListFragmentView target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.view_pager = null;

        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
    }
}
