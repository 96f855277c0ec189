/*
 * Builds the About screen from activity_about_us, sets its title and version label, and forwards
 * user actions to the AboutUsActivity controller. A tap on the update row calls
 * mController.doUpdate. Taps on agreement, privacy and log-off reach onClick, which opens a web
 * page or starts WeChatCustomerActivity. The controller calls showUpdateView and hideUpdateView,
 * which switch the hint text and its dot together so they never differ.
 */
package com.mitezo.classes.page.main.mine.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class AboutUsView extends BaseView<AboutUsActivity> {

    @BindView(R.id.qtb_about)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_app_version)
    TextView appVersion;
    @BindView(R.id.tv_could_update)
    TextView tv_could_update;
    @BindView(R.id.point)
    View point;
    @BindView(R.id.rl_update)
    View rl_update;

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("关于我们");
        // The version label is fixed text and is not read from the installed package.
        appVersion.setText("1.4.0版本");
        // Attached here rather than through @OnClick, so AboutUsView_ViewBinding.unbind does not
        // remove this listener.
        rl_update.setOnClickListener(v -> mController.doUpdate());
    }

    /**
     * GONE rather than INVISIBLE, so the hidden hint and dot also give up their layout space.
     */
    public void hideUpdateView(){
        tv_could_update.setVisibility(View.GONE);
        point.setVisibility(View.GONE);
    }
    public void showUpdateView(){
        tv_could_update.setVisibility(View.VISIBLE);
        point.setVisibility(View.VISIBLE);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_about_us;
    }

    /**
     * The ids here must match those the binding registers. Any other view reaching this method
     * falls through to default and is ignored.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_privacy, R.id.rl_logoff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                WebViewActivity.fnTurnUserAgreement(mController);
                break;
            case R.id.tv_privacy:
                WebViewActivity.fnTurnPrivacy(mController);
                break;
            case R.id.rl_logoff:
                // mController is the activity, so it serves both as the Intent's context and as
                // the starter.
                Intent logoffIntent = new Intent(mController, WeChatCustomerActivity.class);
                logoffIntent.putExtra("page",3);
                mController.startActivity(logoffIntent);
                break;
            default:
                break;
        }
    }
}
