/*
 * Connects BindTeamContentView to its inflated children: the constructor finds the code field and
 * submit button by id, stores them in the target's fields, and routes the button's clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.mitezo.classes.page.main.mine.team.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class BindTeamContentView_ViewBinding implements Unbinder {
    private BindTeamContentView target;

    /**
     * Holds the submit button so unbind can detach its click listener after the target's fields
     * are cleared.
     */
    private View view7f080096;

    @UiThread
    public BindTeamContentView_ViewBinding(BindTeamContentView target) {
        this(target, target);
    }

    @UiThread
    public BindTeamContentView_ViewBinding(final BindTeamContentView target, View source) {
        this.target = target;

        View view;
        target.invitationCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'invitationCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
        view7f080096 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked is
        // reached.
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
        BindTeamContentView target = this.target;
        // Clearing target first makes a second call fail here instead of touching the
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invitationCodeEdit = null;
        target.btSubmission = null;

        view7f080096.setOnClickListener(null);
        view7f080096 = null;
    }
}
