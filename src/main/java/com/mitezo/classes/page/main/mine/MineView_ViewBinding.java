/*
 * Connects a MineView to the widgets of its inflated layout and sends taps on them to its single
 * handler. The constructor finds each required view under source, casts and stores seventeen of
 * them into the target's fields, and gives nineteen views a debouncing click listener that calls
 * target.onViewClicked with the tapped view. Those nineteen views are also kept in private fields
 * so that unbind can detach them later. unbind may run only once after construction: it nulls the
 * target's fields, removes every listener and drops the held views, and a second call throws
 * IllegalStateException.
 */
package com.mitezo.classes.page.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Owns one target for its lifetime; all state needed to undo the binding lives in the fields
 * below.
 */
public class MineView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and unbind uses it as the flag that
     * binding is still active.
     */
    private MineView target;

    /**
     * view88c2 and the eighteen fields after it are set once in the constructor and read only by
     * unbind, which needs them to clear listeners on views the target may not hold.
     */
    private View view88c2;
    private View view8920;
    private View view8921;
    private View view8905;
    private View view8954;
    private View view8932;
    private View view8931;
    private View view8903;
    private View view890b;
    private View view890c;
    private View view88d8;
    private View view88a6;
    private View view8908;
    private View view8933;
    private View view8916;
    private View view890d;
    private View view890e;
    private View view8953;
    private View view893b;

    @UiThread
    public MineView_ViewBinding(final MineView target, View source) {
        this.target = target;

        View view;
        // Each clickable field follows the same four steps: find, cast into the target field,
        // remember the view for unbind, attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_user_cover, "field 'userCover' and method 'onViewClicked'");
        target.userCover = Utils.castView(view, R.id.iv_user_cover, "field 'userCover'", ImageView.class);
        view88c2 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click's re-enable has run on the main thread, so a double tap triggers onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so onViewClicked can tell the many sources
                // apart, most likely by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'userName' and method 'onViewClicked'");
        target.userName = Utils.castView(view, R.id.tv_user_name, "field 'userName'", TextView.class);
        view8920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_type, "field 'userType' and method 'onViewClicked'");
        target.userType = Utils.castView(view, R.id.iv_user_type, "field 'userType'", ImageView.class);
        view8921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields use findRequiredViewAsType, which finds and casts in one call; these
        // get no listener and no held view.
        target.tvUserVipTime = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_time, "field 'tvUserVipTime'", TextView.class);
        target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'tvCopyId' and method 'onViewClicked'");
        target.tvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
        view8905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_vip, "field 'tvGoStartVip' and method 'onViewClicked'");
        target.tvGoStartVip = Utils.castView(view, R.id.tv_update_vip, "field 'tvGoStartVip'", TextView.class);
        view8954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bound, "field 'tvBound' and method 'onViewClicked'");
        target.tvBound = Utils.castView(view, R.id.tv_bound, "field 'tvBound'", TextView.class);
        view8932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bound_tao_bao, "field 'tvBoundTaoBao' and method 'onViewClicked'");
        target.tvBoundTaoBao = Utils.castView(view, R.id.tv_bound_tao_bao, "field 'tvBoundTaoBao'", TextView.class);
        view8931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_management, "field 'tvTeamManage' and method 'onViewClicked'");
        target.tvTeamManage = Utils.castView(view, R.id.tv_team_management, "field 'tvTeamManage'", TextView.class);
        view8903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_management_level, "field 'teamManagementLevel' and method 'onViewClicked'");
        target.teamManagementLevel = Utils.castView(view, R.id.tv_team_management_level, "field 'teamManagementLevel'", TextView.class);
        view890b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_teacher, "field 'tvContactTeacher' and method 'onViewClicked'");
        target.tvContactTeacher = Utils.castView(view, R.id.tv_contact_teacher, "field 'tvContactTeacher'", TextView.class);
        view890c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTeacherArrow is bound without a listener, so taps on it do not reach onViewClicked.
        target.tvTeacherArrow = Utils.findRequiredViewAsType(source, R.id.tv_teacher_arrow, "field 'tvTeacherArrow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.tv_login_out, "field 'login'", TextView.class);
        view88d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The unread count, unread icon and banner are display-only as well; only the views bound
        // with a listener react to taps.
        target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_my_qst_unread_num, "field 'tvUnreadNum'", TextView.class);
        target.unReadMessage = Utils.findRequiredViewAsType(source, R.id.iv_unread_message, "field 'unReadMessage'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'banner'", XBanner.class);
        // From here on the views have a listener but no target field, so the private view field is
        // the only reference the binding has to them.
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        view88a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        view8908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_dou_yin, "method 'onViewClicked'");
        view8933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
        view8916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_attention, "method 'onViewClicked'");
        view890d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_tao_bao, "method 'onViewClicked'");
        view890e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_source_talk, "method 'onViewClicked'");
        view8953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_qst, "method 'onViewClicked'");
        view893b = view;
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
        MineView target = this.target;
        // Guards against a second unbind, when the held views are already null and clearing them
        // again would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before anything else, so a later call sees null and throws.
        this.target = null;

        // Nulling the fields drops the target's references to the views, so the view hierarchy can
        // be freed while the target is still alive.
        target.userCover = null;
        target.userName = null;
        target.userType = null;
        target.tvUserVipTime = null;
        target.tvVipDesc = null;
        target.tvCopyId = null;
        target.tvGoStartVip = null;
        target.tvBound = null;
        target.tvBoundTaoBao = null;
        target.tvTeamManage = null;
        target.teamManagementLevel = null;
        target.tvContactTeacher = null;
        target.tvTeacherArrow = null;
        target.login = null;
        target.tvUnreadNum = null;
        target.unReadMessage = null;
        target.banner = null;

        // Each listener captures target, so it is removed before the view reference is dropped;
        // otherwise the views would keep the target reachable and taps would still reach it.
        view88c2.setOnClickListener(null);
        view88c2 = null;
        view8920.setOnClickListener(null);
        view8920 = null;
        view8921.setOnClickListener(null);
        view8921 = null;
        view8905.setOnClickListener(null);
        view8905 = null;
        view8954.setOnClickListener(null);
        view8954 = null;
        view8932.setOnClickListener(null);
        view8932 = null;
        view8931.setOnClickListener(null);
        view8931 = null;
        view8903.setOnClickListener(null);
        view8903 = null;
        view890b.setOnClickListener(null);
        view890b = null;
        view890c.setOnClickListener(null);
        view890c = null;
        view88d8.setOnClickListener(null);
        view88d8 = null;
        view88a6.setOnClickListener(null);
        view88a6 = null;
        view8908.setOnClickListener(null);
        view8908 = null;
        view8933.setOnClickListener(null);
        view8933 = null;
        view8916.setOnClickListener(null);
        view8916 = null;
        view890d.setOnClickListener(null);
        view890d = null;
        view890e.setOnClickListener(null);
        view890e = null;
        view8953.setOnClickListener(null);
        view8953 = null;
        view893b.setOnClickListener(null);
        view893b = null;
    }
}
