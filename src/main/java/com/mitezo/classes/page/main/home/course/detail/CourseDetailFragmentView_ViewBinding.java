/*
 * Connects a CourseDetailFragmentView to its layout. The constructor finds each required view in
 * source, stores it in the matching field of the target, and sends clicks on the copy-link view to
 * target.onViewClicked(). unbind() undoes this once: it nulls those fields and removes the
 * listener. The constructor must run first, and a second unbind() throws.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.mitezo.classes.widget.RichTextView;

public class CourseDetailFragmentView_ViewBinding implements Unbinder {
    private CourseDetailFragmentView target;

    /**
     * Kept only so unbind() can remove the click listener it set.
     */
    private View tvCopyLinkView;

    @UiThread
    public CourseDetailFragmentView_ViewBinding(final CourseDetailFragmentView target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from
        // source, so a layout missing any of these views fails here.
        target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
        // Bound as a plain View, with no type check.
        target.richTextView_root = Utils.findRequiredView(source,R.id.richTextView_root, "field 'richTextView_root'" );
        target.pay_vip = Utils.findRequiredViewAsType(source, R.id.pay_vip, "field 'pay_vip'", TextView.class);


        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvVideoSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_video_subtitle, "field 'tvVideoSubtitle'", TextView.class);
        target.flSubVideo = Utils.findRequiredViewAsType(source, R.id.fl_sub_video, "field 'flSubVideo'", FrameLayout.class);
        target.rvSubvideo = Utils.findRequiredViewAsType(source, R.id.rv_subvideo, "field 'rvSubvideo'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onViewClicked'");
        tvCopyLinkView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailFragmentView target = this.target;
        // Because target is cleared first, a second call fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.richTextView = null;
        target.richTextView_root = null;
        target.pay_vip = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvVideoSubtitle = null;
        target.flSubVideo = null;
        target.rvSubvideo = null;
        tvCopyLinkView.setOnClickListener(null);
        tvCopyLinkView = null;
    }
}
