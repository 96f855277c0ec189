/*
 * Connects TeamBindView's fields to views found by id in the given source layout. The constructor
 * assigns all eleven fields; unbind sets them all back to null and fails if called twice. No
 * listeners are attached here, so clearing the fields is all unbind has to undo.
 */
package com.mitezo.classes.page.main.mine.team.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TeamBindView_ViewBinding implements Unbinder {
    private TeamBindView target;

    @UiThread
    public TeamBindView_ViewBinding(TeamBindView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", QMUITopBarLayout.class);
        target.unBindView = Utils.findRequiredViewAsType(source, R.id.view_unbind, "field 'unBindView'", BindTeamContentView.class);
        target.bindingView = Utils.findRequiredViewAsType(source, R.id.ll_binding, "field 'bindingView'", LinearLayout.class);
        target.boundView = Utils.findRequiredViewAsType(source, R.id.rl_bound, "field 'boundView'", RelativeLayout.class);
        target.teamId = Utils.findRequiredViewAsType(source, R.id.tv_team_id, "field 'teamId'", TextView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'groupName'", TextView.class);
        target.playerName = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'playerName'", TextView.class);
        target.text_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'text_info'", TextView.class);
        target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'groupAvatar'", ImageView.class);
        target.groupAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar_right, "field 'groupAvatarRight'", ImageView.class);
        // The unbind button is stored as a plain View, since only its click listener is used.
        target.bt_unbind = Utils.findRequiredView(source, R.id.bt_unbind, "field 'bt_unbind'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamBindView target = this.target;
        // Clearing target first makes a second call fail here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that reaches these fields sees null, as the onDestroy null check on
        // unBindView allows for.
        target.appBar = null;
        target.unBindView = null;
        target.bindingView = null;
        target.boundView = null;
        target.teamId = null;
        target.groupName = null;
        target.playerName = null;
        target.text_info = null;
        target.groupAvatar = null;
        target.groupAvatarRight = null;
        target.bt_unbind = null;
    }
}
