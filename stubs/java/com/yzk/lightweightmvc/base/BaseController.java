// Stand-in for the app framework com.yzk.lightweightmvc (not served): the activity half of a screen; makes the view named by its type argument, sets and binds its layout, configures the top bar and forwards its life cycle.
package com.yzk.lightweightmvc.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yzk.lightweightmvc.config.ActivityConfigMode;
import com.yzk.lightweightmvc.config.ButterknifeConfigMode;

public abstract class BaseController<V extends BaseView> extends RxAppCompatActivity {

    /** The view object named by the type argument; null for a raw subclass. */
    protected V view;

    private boolean resume;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperApp.addActivity(this);
        view = (V) ViewSupport.newView(getClass(), BaseController.class);
        if (view != null) {
            view.mController = this;
            setContentView(view.setContentLayout());
            View rootView = findViewById(android.R.id.content);
            ButterknifeConfigMode.ButterknifeDefaultSetting binding = ButterknifeConfigMode.getDefaultSetting();
            if (binding != null) {
                binding.bindView(view, rootView);
            }
            ActivityConfigMode.DefaultToolBarSetting toolBar = ActivityConfigMode.getDefaultToolBarSetting();
            if (view.isConfigToolbar() && toolBar != null) {
                toolBar.configToolbar(rootView, this);
            }
            view.onCreated();
        }
        initData();
    }

    /** Called once the view is created, after its onCreated. */
    protected abstract void initData();

    /** Whether this activity is between onResume and onPause. */
    public boolean isResume() {
        return resume;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume = true;
        if (view != null) {
            view.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resume = false;
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (view != null) {
            view.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        if (view != null) {
            view.onDestroy();
            ButterknifeConfigMode.ButterknifeDefaultSetting binding = ButterknifeConfigMode.getDefaultSetting();
            if (binding != null) {
                binding.unbindView(view.hashCode());
            }
        }
        SuperApp.removeActivity(this);
        super.onDestroy();
    }
}
