/*
 * ButterKnife binding for TaoBaoLeagueView: the constructor finds each required view in the
 * fragment's layout by id and assigns it to the matching field, and unbind sets those fields back
 * to null.
 */
package com.mitezo.classes.page.main.mine.binddy.tao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class TaoBaoLeagueView_ViewBinding implements Unbinder {
  private TaoBaoLeagueView target;

  @UiThread
  public TaoBaoLeagueView_ViewBinding(TaoBaoLeagueView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain all five views.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tbBindIcon = Utils.findRequiredViewAsType(source, R.id.iv_tb_bind_icon, "field 'tbBindIcon'", ImageView.class);
    target.tbBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tbBindTitle'", TextView.class);
    target.tbContent = Utils.findRequiredViewAsType(source, R.id.rv_tb_data, "field 'tbContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoLeagueView target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.tvHeadTitle = null;
    target.tbBindIcon = null;
    target.tbBindTitle = null;
    target.tbContent = null;
  }
}
