// Stand-in for the app framework com.yzk.lightweightmvc (not served): the fragment half of a screen; makes the view named by its type argument, binds its layout, configures the top bar and forwards resume/pause.
package com.yzk.lightweightmvc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yzk.lightweightmvc.config.ActivityConfigMode;
import com.yzk.lightweightmvc.config.ButterknifeConfigMode;

public abstract class BaseFragmentController<V extends BaseFragmentView> extends RxFragment {

    /** The view object named by the type argument. */
    protected V view;

    /** The root made by the view, kept so that a re-created fragment view shows the same one. */
    private View rootView;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        view = (V) ViewSupport.newView(getClass(), BaseFragmentController.class);
        if (view == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        view.mController = this;
        rootView = view.setContentLayout(inflater, container);
        ButterknifeConfigMode.ButterknifeDefaultSetting binding = ButterknifeConfigMode.getDefaultSetting();
        if (binding != null) {
            binding.bindView(view, rootView);
        }
        ActivityConfigMode.DefaultToolBarSetting toolBar = ActivityConfigMode.getDefaultToolBarSetting();
        if (view.isConfigToolbar() && toolBar != null && rootView instanceof ViewGroup) {
            toolBar.configToolbar(rootView, getActivity());
        }
        view.initView();
        initData();
        return rootView;
    }

    /** Called once the view is created, after its initView. */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            view.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            ButterknifeConfigMode.ButterknifeDefaultSetting binding = ButterknifeConfigMode.getDefaultSetting();
            if (binding != null) {
                binding.unbindView(view.hashCode());
            }
        }
        super.onDestroy();
    }
}
