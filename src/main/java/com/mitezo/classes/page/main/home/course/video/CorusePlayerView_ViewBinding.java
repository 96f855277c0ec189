/*
 * Binds the title bar, play button and TextureView of a CorusePlayerView from a source view, wires
 * the button's clicks to onClickPlayButton, and undoes both on unbind.
 */
package com.mitezo.classes.page.main.home.course.video;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CorusePlayerView_ViewBinding implements Unbinder {
  private CorusePlayerView target;

  /**
   * Kept so that unbind can still remove the click listener after the target's own fields have
   * been nulled.
   */
  private View centerButtonView;

  @UiThread
  public CorusePlayerView_ViewBinding(CorusePlayerView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.center_button, "field 'center_button' and method 'onClickPlayButton'");
    target.center_button = Utils.castView(view, R.id.center_button, "field 'center_button'", ImageView.class);
    centerButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlayButton(clicked);
      }
    });
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorusePlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.center_button = null;
    target.video_view = null;

    // Removing the listener stops a later click from calling onClickPlayButton on a view whose
    // bindings are gone.
    centerButtonView.setOnClickListener(null);
    centerButtonView = null;
  }
}
