/*
 * Connects an AboutUsView to the views of its inflated layout and sends three taps to its onClick.
 * The constructor stores five views into the target's fields. It then gives the agreement, privacy
 * and log-off views a debouncing listener that calls target.onClick with the tapped view, and
 * keeps those three views privately for unbind. unbind may run once: it nulls the five fields,
 * removes the three listeners and drops the held views. A second call throws
 * IllegalStateException.
 */
package com.mitezo.classes.page.main.mine.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutUsView_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind; unbind uses a null value to detect a repeated call.
     */
    private AboutUsView target;

    /**
     * The three views that get a listener are held only here, because the target has no field for
     * them.
     */
    private View view892c;
    private View view8988;
    private View view8985;

    @UiThread
    public AboutUsView_ViewBinding(final AboutUsView target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view class makes these calls throw, naming the field in the
        // message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.qtb_about, "field 'topBar'", QMUITopBarLayout.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'appVersion'", TextView.class);
        target.tv_could_update = Utils.findRequiredViewAsType(source, R.id.tv_could_update, "field 'tv_could_update'", TextView.class);
        // point and rl_update are typed as plain View on the target, so they are looked up without
        // a cast.
        target.point = Utils.findRequiredView(source, R.id.point,"field 'point'");
        // rl_update gets no listener from this binding; AboutUsView attaches its own in onCreated.
        target.rl_update = Utils.findRequiredView(source, R.id.rl_update,"field 'rl_update'");
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        view892c = view;
        // The debouncing listener ignores a second tap that arrives before the first one's
        // re-enable has run on the main thread, so a fast double tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is forwarded so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        view8988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logoff, "method 'onClick'");
        view8985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsView target = this.target;
        // Stops a second unbind, when the held views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the layout be freed while the view object lives on.
        target.topBar = null;
        target.appVersion = null;
        target.tv_could_update = null;
        target.point = null;
        target.rl_update = null;

        // Listeners hold the target, so they are removed before the views are dropped; rl_update
        // keeps the lambda set in onCreated.
        view892c.setOnClickListener(null);
        view892c = null;
        view8988.setOnClickListener(null);
        view8988 = null;
        view8985.setOnClickListener(null);
        view8985 = null;
    }
}
