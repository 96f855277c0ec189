/*
 * Connects VipActivityView to its layout. The constructor looks up each view by id, stores it in
 * the matching field of the target, and puts a debouncing click listener on six views that
 * forwards to the target's onViewClicked handlers. Those six views are also kept in their own
 * fields so unbind can later remove their listeners. The constructor must run before the target
 * uses any bound field, and unbind clears every field and listener and may be called only once.
 */
package com.mitezo.classes.page.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class VipActivityView_ViewBinding implements Unbinder  {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VipActivityView target;

    /**
     * These six fields hold the clicked views (three tier tabs, start button, upgrade link, back
     * button) only so their listeners can be removed in unbind.
     */
    private View view2131231595;
    private View view2131231594;
    private View view2131231596;
    private View view2131231742;
    private View view2131231720;
    private View view2131231119;

    @UiThread
    public VipActivityView_ViewBinding(final VipActivityView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time rather than later.
        target.ivUserCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserCover'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserVipTime = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_time, "field 'tvUserVipTime'", TextView.class);
        // Views that are both a field and a click target are found once, cast into the field, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_checked_vip_gold, "field 'tvCheckedVipGold' and method 'onViewClicked'");
        target.tvCheckedVipGold = Utils.castView(view, R.id.tv_checked_vip_gold, "field 'tvCheckedVipGold'", TextView.class);
        view2131231595 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checked_vip_diamond, "field 'tvCheckedVipDiamond' and method 'onViewClicked'");
        target.tvCheckedVipDiamond = Utils.castView(view, R.id.tv_checked_vip_diamond, "field 'tvCheckedVipDiamond'", TextView.class);
        view2131231594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checked_vip_king, "field 'tvCheckedVipKing' and method 'onViewClicked'");
        target.tvCheckedVipKing = Utils.castView(view, R.id.tv_checked_vip_king, "field 'tvCheckedVipKing'", TextView.class);
        view2131231596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_vip, "field 'tvStartVip' and method 'onViewClicked'");
        target.tvStartVip = Utils.castView(view, R.id.tv_start_vip, "field 'tvStartVip'", TextView.class);
        view2131231742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llTopCheck = Utils.findRequiredViewAsType(source, R.id.ll_top_check, "field 'llTopCheck'", LinearLayout.class);
        target.rvVipItem = Utils.findRequiredViewAsType(source, R.id.rv_vip_item, "field 'rvVipItem'", RecyclerView.class);
        target.ivGoldEquity = Utils.findRequiredViewAsType(source, R.id.iv_gold_equity, "field 'ivGoldEquity'", ImageView.class);
        target.wvVipImg = Utils.findRequiredViewAsType(source, R.id.wv_vip_img, "field 'wvVipImg'", WebView.class);
        // The upgrade link and the back button have no field; they are looked up only to attach
        // their clicks.
        view = Utils.findRequiredView(source, R.id.tv_update_vip, "method 'onViewClicked'");
        view2131231720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back button uses the no-argument overload, which just finishes the screen.
                target.onViewClicked();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        VipActivityView target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserCover = null;
        target.tvUserName = null;
        target.tvUserVipTime = null;
        target.tvCheckedVipGold = null;
        target.tvCheckedVipDiamond = null;
        target.tvCheckedVipKing = null;
        target.tvStartVip = null;
        target.tvDesc = null;
        target.llTopCheck = null;
        target.rvVipItem = null;
        target.ivGoldEquity = null;
        target.wvVipImg = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released target.
        view2131231595.setOnClickListener(null);
        view2131231595 = null;
        view2131231594.setOnClickListener(null);
        view2131231594 = null;
        view2131231596.setOnClickListener(null);
        view2131231596 = null;
        view2131231742.setOnClickListener(null);
        view2131231742 = null;
        view2131231720.setOnClickListener(null);
        view2131231720 = null;
        view2131231119.setOnClickListener(null);
        view2131231119 = null;

    }

}
